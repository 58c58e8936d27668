package com.brilalin.bizplay.collabo.content.template.task;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.brilalin.sws.comm.debug.PrintLog;

/*
 * Watches for software keyboard state changes.
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /*
     * 소프트 키보드 표시 여부를 판단하기 위한 높이 차 임계치 (px)
     */
    private final int threshold = 200 ;
    /**
     * View that is being observed for size changed.
     */
    private final View view;

    /**
     * Last state used to notify listener.
     * 마지막으로 리스너로 넘겨준 상태값
     */
    private boolean softKeyboardVisible;

    /**
     * Listener to be notified on keyboard state changes.
     * 키보드 상태 변경이 발생하면 호출 해줄 리스너
     */
    private SoftKeyboardStateListener listener;

    /**
     * 내비게이션 바와 상태 바 높이를 계산하기 위해 필요한 Activity
     */
    private Activity activity ;

    /**
     * Constructor.
     *
     * @param view             activity content view.
     */
    public SoftKeyboardStateWatcher(final View view) {
        this(view, false, null);
    }

    /**
     * Constructor.
     *
     * @param view             activity content view.
     * @param softKeyboardVisible initial keyboard state.
     */
    public SoftKeyboardStateWatcher(final View view, final boolean softKeyboardVisible, final Activity activity) {
        this.view = view;
        this.softKeyboardVisible = softKeyboardVisible;
        this.activity = activity ;

        // register global layout listener.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Unregister this {@link SoftKeyboardStateWatcher} from receiving notifications.
     */
    @SuppressWarnings("deprecation")
    public void unregister() {
        // The listener is cleared first, so a layout pass that is already queued returns early in
        // onGlobalLayout.
        listener = null;
        // removeOnGlobalLayoutListener exists from API 16 on. Older platforms only have the
        // deprecated name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    /**
     * Get the last known keyboard state.
     *
     * @return true if visible.
     */
    public boolean isSoftKeyboardVisible() {
        return softKeyboardVisible;
    }

    public void setListener(SoftKeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        // determine keyboard visibility
        if (listener == null)
            return;

        // The content height plus the system bar heights is subtracted from the root height. What
        // remains is taken as the keyboard height.
        int height = view.getHeight();
        Resources resources = activity != null ? activity.getResources() : view.getResources();

        // getIdentifier returns 0 when the platform defines no such dimen, and then that bar adds
        // nothing.
        int id = resources.getIdentifier("navigation_bar_height", "dimen",
                "android");
        if (id > 0) {
            height += resources.getDimensionPixelSize(id);
        }

        id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            height += resources.getDimensionPixelSize(id);
        }

        // Example: root 2000, content 1100, navigation bar 100, status bar 60 gives 2000 - 1260 =
        // 740, which is above 200.
        final int heightDiff = view.getRootView().getHeight() - height;
        PrintLog.printSingleLog("ttt", "onGlobalLayout // heightDiff >> " + heightDiff);
        PrintLog.printSingleLog("ttt", "onGlobalLayout // INVISIBLE_VIEW_SIZE_BY_PX >> " + threshold);
        PrintLog.printSingleLog("ttt", "onGlobalLayout // isSoftKeyboardVisible >> " + softKeyboardVisible);

        // Shown is reported on every layout pass above the threshold, even when the keyboard was
        // already visible.
        if (heightDiff > threshold) {
            PrintLog.printSingleLog("ttt", "isSoftKeyboardVisible 11 >> true");
            softKeyboardVisible = true;
            listener.onSoftKeyboardShown(heightDiff);
        } else if (!softKeyboardVisible == false && heightDiff < threshold){
            PrintLog.printSingleLog("ttt", "isSoftKeyboardVisible 22 >> false");
            softKeyboardVisible = false;
            listener.onSoftKeyboardHidden();
        } else {
            PrintLog.printSingleLog("ttt", "isSoftKeyboardVisible 333 >> else");

        }
    }

    /**
     * Listener for soft keyboard state changes.
     */
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardShown(final int heightDiff);

        void onSoftKeyboardHidden();
    }
}
