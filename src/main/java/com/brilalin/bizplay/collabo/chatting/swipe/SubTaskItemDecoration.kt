/*
 * Paints a drawable just below each visible RecyclerView child, spanning the parent's width inside
 * its left and right padding. The drawable is set by one of the secondary constructors, and any
 * exception during drawing is logged and swallowed.
 */
package com.brilalin.bizplay.collabo.chatting.swipe

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.sws.comm.debug.PrintLog

class SubTaskItemDecoration() : RecyclerView.ItemDecoration() {

    /**
     * Stays null with the no-argument constructor, and then the safe calls below draw nothing.
     */
    private var divider: Drawable? = null


    constructor(context:Context) : this() {
        divider = ContextCompat.getDrawable(context, R.drawable.sub_task_vertical_divider)
    }

    constructor(context: Context, resId: Int) : this() {
        divider = ContextCompat.getDrawable(context, resId)
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.onDraw(c, parent, state)
        try {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount

            // Draw the divider right below each visible child
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The strip starts past the child's bottom margin: child.bottom 200 with
                // bottomMargin 8 gives top 208.
                val top = child.bottom + params.bottomMargin
                // The drawable's intrinsic height sets the thickness, and 0 is used when the
                // drawable is null.
                val bottom = top + (divider?.intrinsicHeight?: 0 )

                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)

            }
        } catch (e: Exception) {
            PrintLog.printException(SubTaskItemDecoration::class.java.canonicalName, e)
        }


    }

}
