/*
 * Pages a ViewPager forward on the main thread. startAutoScroll schedules a task that repeats
 * itself and moves one page every three seconds. stopAutoScroll and detaching from the window
 * cancel that task, and a touch pauses it until the finger is lifted. The autoScroll flag and the
 * one queued task are the shared state, and the task is removed before each post from outside it,
 * so at most one copy is pending.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to the next page every interval while auto scroll is on; a touch pauses
 * it until the finger is lifted.
 */
public class CustomAutoScrollViewPager extends ViewPager {

    private static final long INTERVAL_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Ends the chain without rescheduling when auto scroll is off, there is no adapter, or
            // there are fewer than two pages; startAutoScroll must be called again to resume.
            if (!autoScroll || getAdapter() == null || getAdapter().getCount() < 2) return;
            setCurrentItem(getCurrentItem() + 1, true);
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public CustomAutoScrollViewPager(Context context) {
        super(context);
    }

    public CustomAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing the task first keeps repeated starts from queuing two copies, which would halve
        // the interval.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL_MS);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Down cancels the pending turn so the page doesn't move under the finger; up or
                // cancel starts the full 3-second wait again.
                handler.removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(next);
                handler.postDelayed(next, INTERVAL_MS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
