/*
 * Feeds touch events to a GestureDetector and calls onSwipe when a fling is both long and fast
 * enough; subclasses override onSwipe to act on it.
 */
package com.brilalin.bizplay.collabo.comm.ui.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Calls onSwipe when the touched view is flung (swiped) in any direction far and fast enough. */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouch return true for it, so the view keeps
                // receiving the gesture and a fling can be seen.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The start event can be null when the detector did not see the gesture's down.
                if (e1 == null || e2 == null) return false;
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Either axis may meet each threshold, e.g. dx 150 px with velocityY 300 px/s
                // counts as a swipe; distances are in pixels and velocities in pixels per second.
                boolean far = Math.abs(dx) > SWIPE_DISTANCE || Math.abs(dy) > SWIPE_DISTANCE;
                boolean fast = Math.abs(velocityX) > SWIPE_VELOCITY || Math.abs(velocityY) > SWIPE_VELOCITY;
                if (far && fast) {
                    onSwipe();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /** Called on a swipe; the popup closes itself here. */
    public void onSwipe() {
    }
}
