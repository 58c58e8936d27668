/*
 * Turns a tapped quality option into a quality code kept in private state. Ids from two R classes
 * are compared: tv_vHigh gives "5", tv_high "2", tv_vNormal "4", tv_normal "1" and tv_original
 * "3".
 */
package com.brilalin.bizplay.collabo.imagepicker

import android.content.Context
import android.widget.TextView
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel
import team.flow.ktflow.R

class SelectImageQualityViewModel : BaseViewModel() {

    private var quality: String? = null

    fun selectQuality(v: TextView, context: Context) {
        when(v.id) {
            com.brilalin.bizplay.collabo.R.id.tv_vHigh -> { quality = "5" }
            R.id.tv_high -> { quality = "2" }
            com.brilalin.bizplay.collabo.R.id.tv_vNormal -> { quality = "4" }
            // Of all the options, only this branch changes a text color, setting the tapped view
            // to the not-selected color.
            R.id.tv_normal -> {
                quality = "1"

                v.setTextColor(context.resources.getColor(com.brilalin.bizplay.collabo.R.color.text_color_number_picker_not_selected))
            }
            R.id.tv_original -> { quality = "3" }
        }
    }
}
