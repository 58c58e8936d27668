/*
 * Dialog for choosing the image quality setting. The choice is kept as the codes "1" (normal), "2"
 * (high) or "3" (original) in BizPref.Config. The dialog highlights the stored choice, updates a
 * pending choice on each tap and commits it only through the select button. Builder creates the
 * dialog, and showDialog displays it.
 */
package com.brilalin.bizplay.collabo.imagepicker

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.sws.comm.debug.PrintLog

class SelectImageQualityDialog(mContext: Context) : Dialog(mContext) {

    /**
     * The pending choice starts as the stored value, so pressing select without tapping an option
     * saves the same value again.
     */
    private var selectedQuality: String = BizPref.Config.getImageQuality(mContext)

    /**
     * Any failure while inflating or binding is logged, and the dialog is kept, possibly without
     * working listeners.
     */
    init {
        try{
            setContentView(R.layout.select_image_quality_dialog)
            bindQualityOptions(mContext)
        } catch (e: Exception) {
            PrintLog.printException(SelectImageQualityDialog::class.java.canonicalName, e)
        }
    }

    /**
     * Colors the three options so that the one whose code matches the stored preference gets the
     * selected color. For example, a stored "2" highlights only tv_high. If the stored value is
     * none of the three codes, no option is highlighted. The method then attaches the listeners.
     */
    fun bindQualityOptions(context: Context) {
        try{
            val tv_normal = findViewById< TextView>(R.id.tv_normal)!!
            tv_normal.setTextColor(if("1" == BizPref.Config.getImageQuality(context)) context.resources.getColor(R.color.text_color_number_picker_selected) else context.resources.getColor(R.color.text_color_number_picker_not_selected))
            val tv_high = findViewById< TextView>(R.id.tv_high)!!
            tv_high.setTextColor(if("2" == BizPref.Config.getImageQuality(context)) context.resources.getColor(R.color.text_color_number_picker_selected) else context.resources.getColor(R.color.text_color_number_picker_not_selected))
            val tv_original = findViewById< TextView>(R.id.tv_original)!!
            tv_original.setTextColor(if("3" == BizPref.Config.getImageQuality(context)) context.resources.getColor(R.color.text_color_number_picker_selected) else context.resources.getColor(R.color.text_color_number_picker_not_selected))

            // Each option listener sets the pending code and recolors all three views, so exactly
            // one option looks selected. Nothing is saved until select is pressed.
            tv_normal.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    selectedQuality = "1"
                    findViewById<TextView>(R.id.tv_normal)!!
                        .setTextColor(
                            context.resources.getColor(R.color.text_color_number_picker_selected)
                        )
                    findViewById<TextView>(R.id.tv_high)!!
                        .setTextColor(
                            context.resources.getColor(R.color.text_color_number_picker_not_selected)
                        )
                    findViewById<TextView>(R.id.tv_original)!!
                        .setTextColor(
                            context.resources.getColor(R.color.text_color_number_picker_not_selected)
                        )
                }
            })

            tv_high.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    selectedQuality = "2"
                    findViewById<TextView>(R.id.tv_normal)!!
                        .setTextColor(
                            context.resources.getColor(R.color.text_color_number_picker_not_selected)
                        )
                    findViewById<TextView>(R.id.tv_high)!!
                        .setTextColor(
                            context.resources.getColor(R.color.text_color_number_picker_selected)
                        )
                    findViewById<TextView>(R.id.tv_original)!!
                        .setTextColor(
                            context.resources.getColor(R.color.text_color_number_picker_not_selected)
                        )
                }
            })

            tv_original.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    selectedQuality = "3"
                    findViewById<TextView>(R.id.tv_normal)!!
                        .setTextColor(
                            context.resources.getColor(R.color.text_color_number_picker_not_selected)
                        )
                    findViewById<TextView>(R.id.tv_high)!!
                        .setTextColor(
                            context.resources.getColor(R.color.text_color_number_picker_not_selected)
                        )
                    findViewById<TextView>(R.id.tv_original)!!
                        .setTextColor(
                            context.resources.getColor(R.color.text_color_number_picker_selected)
                        )
                }
            })

            // Saves the pending code, then passes it to the host. The cast needs the dialog's
            // context to be an ImageMultiSelectActivity, and a ClassCastException here is not
            // caught by the surrounding try. Closing the dialog any other way leaves the
            // preference unchanged.
            findViewById<TextView>(R.id.tv_select)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    BizPref.Config.setImageQuality(context, selectedQuality)
                    (context as ImageMultiSelectActivity).onImageQualitySelected(selectedQuality)
                    this@SelectImageQualityDialog.dismiss()
                }
            })
        } catch (e: Exception) {
            PrintLog.printException(SelectImageQualityDialog::class.java.canonicalName, e)
        }
    }

    /**
     * The dialog is built as soon as the Builder is constructed, so its layout is inflated and its
     * preference is read before showDialog is called.
     */
    class Builder(context: Context) {
        private val dialog = SelectImageQualityDialog(mContext = context)

        fun showDialog(): SelectImageQualityDialog {
            dialog.show()
            return dialog
        }
    }
}
