/*
 * Draws a horizontal row of page dots. createCircles rebuilds one ImageView per page with 4.5dp
 * side padding, then selectPosition gives the chosen dot the selected drawable and every other dot
 * the default one.
 */
package com.brilalin.bizplay.collabo.config

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout

class CircleIndicator : LinearLayout {
    private var context: Context
    private val circles: MutableList<ImageView> = ArrayList()
    /**
     * 4.5dp is converted to pixels once per instance and truncated to Int when applied as left and
     * right padding.
     */
    private val circlePaddingPx: Float
    private var defaultCircleRes = 0
    private var selectCircleRes = 0

    constructor(context: Context) : super(context) {
        circlePaddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4.5f,
            resources.displayMetrics
        )
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        circlePaddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4.5f,
            resources.displayMetrics
        )
        this.context = context
    }

    fun createCircles(
        circleSize: Int,
        defaultCircleRes: Int,
        selectCircleRes: Int,
        initialPosition: Int
    ) {
        // Clearing the views and the list first lets createCircles be called again with a new
        // count without leaving old dots behind.
        removeAllViews()
        circles.clear()
        this.defaultCircleRes = defaultCircleRes
        this.selectCircleRes = selectCircleRes
        for (i in 0 until circleSize) {
            circles.add(ImageView(this.context))
            circles[i].setPadding(circlePaddingPx.toInt(), 0, circlePaddingPx.toInt(), 0)
            addView(circles[i])
        }
        selectPosition(initialPosition)
    }

    /**
     * Any position outside 0 until size, such as -1, leaves every dot on the default drawable;
     * before createCircles the list is empty and nothing changes.
     */
    fun selectPosition(position: Int) {
        val size = circles.size
        for (i in 0 until size) {
            if (i === position) {
                circles[i].setImageResource(selectCircleRes)
            } else {
                circles[i].setImageResource(defaultCircleRes)
            }
        }
    }
}
