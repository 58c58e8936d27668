// Stand-in for the custom UI library's SwipeBackLayout (not served): a layout whose content can be dragged (or flung) down to leave the screen.
package com.custom.library.ui.SwipeBack;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private boolean enableBack = true;
    private boolean enablePullToBack = true;
    private boolean enableFlingBack = true;
    private SwipeBackCallbackInterface callback;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocity;
    private final int touchSlop;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableBack(boolean enable) {
        this.enableBack = enable;
    }

    public void setEnablePullToBack(boolean enable) {
        this.enablePullToBack = enable;
    }

    public void setEnableFlingBack(boolean enable) {
        this.enableFlingBack = enable;
    }

    public void setSwipeBackCallbackListener(SwipeBackCallbackInterface callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableBack || !enablePullToBack) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getRawY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getRawY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableBack || !enablePullToBack) {
            return super.onTouchEvent(event);
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        float dy = Math.max(0, event.getRawY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationY(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                boolean flung = enableFlingBack
                        && velocity.getYVelocity() > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 4;
                velocity.recycle();
                velocity = null;
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && (dy > getHeight() / 4f || flung)) {
                    swipedBack();
                } else {
                    animate().translationY(0).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void swipedBack() {
        if (callback != null) {
            callback.onSwipeBack();
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
