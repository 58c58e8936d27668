/*
 * Shows a dialog with a close icon and a detail button that opens a fixed web page in a browser.
 */
package com.brilalin.bizplay.collabo.comm.ui.customDialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.util.CommonUtil

class CustomMaterialDialog(context: Context) : Dialog(context) {
    fun buildAndShow() {
        setContentView(R.layout.custom_material_dialog)

        // The safe call means that if the layout lacks this view, no listener is set and nothing
        // fails.
        findViewById<ImageView>(R.id.iv_Close)?.setOnClickListener {
            cancel()
        }

        findViewById<Button>(R.id.btn_ShowDetail)?.setOnClickListener {
            // Opens the page first and then cancels the dialog.
            CommonUtil.openBrowser(context , "https://cloud.kt.com/bizstore")
            cancel()
        }

        show()
    }
}
