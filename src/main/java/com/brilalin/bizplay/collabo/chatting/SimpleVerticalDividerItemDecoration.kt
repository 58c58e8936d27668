/*
 * Draws a strip of the divider drawable under each attached child of a RecyclerView, spanning the
 * parent's width inside its left and right padding. The drawable is loaded once in a constructor,
 * and the no-argument constructor leaves it null, so nothing is drawn.
 */
package com.brilalin.bizplay.collabo.chatting

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.sws.comm.debug.PrintLog

class SimpleVerticalDividerItemDecoration: RecyclerView.ItemDecoration {
    private var divider: Drawable? = null
    constructor(){}
    constructor(context: Context){
        divider = ContextCompat.getDrawable(context, R.drawable.simple_vertical_divider)
    }
    constructor(context: Context, resId: Int){
        divider = ContextCompat.getDrawable(context, resId)
    }
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        try {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount

            // Only children currently laid out are visited, so dividers follow the visible rows as
            // they scroll.
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The strip starts below the bottom margin and is as tall as the drawable, for
                // example bottom 200, margin 8 and height 2 give bounds 208 to 210, or zero height
                // with no drawable.
                val top = child.bottom + params.bottomMargin;
                val bottom = top + (divider?.intrinsicHeight ?: 0);
                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)
            }
        }catch (e: Exception){
            PrintLog.printException(SimpleVerticalDividerItemDecoration::class.java.canonicalName, e)
        }
    }
}
