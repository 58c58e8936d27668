/*
 * Tracks the soft keyboard showing and hiding for a layout by watching the screen position of the
 * layout's bottom edge. The constructor collects every EditText under the layout, sets itself as
 * their focus listener, and starts a background thread that sleeps until focus or showKeyboard
 * records the current bottom and wakes it. The thread then polls until the bottom moves and
 * reports onKeyboardShown. It reports onKeyboardHidden once the bottom returns to the recorded
 * value, then resets keyboardShown and posts a focus-clearing message to the handler. destroy
 * stops the thread.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChatSoftKeyboard implements View.OnFocusChangeListener {
    public interface SoftKeyboardChanged {

        void onKeyboardShown();

        void onKeyboardHidden();
    }

    /**
     * Bottom edge in screen pixels, recorded when a detection cycle starts. The thread compares
     * each poll against it.
     */
    private int keyboardBottom;

    private ViewGroup rootView;
    private View focusedView;
    private List<EditText> editTexts;
    private SoftKeyboardChangesThread changesThread;
    private InputMethodManager inputMethodManager;

    /**
     * One reusable buffer for getLocationOnScreen, so polling allocates nothing.
     */
    private int[] screenLocation;

    /**
     * volatile because the UI thread and the watcher thread both write it.
     */
    private volatile boolean keyboardShown;

    private static final int CLEAR_FOCUS_MSG = 0;
    /**
     * The no-argument Handler binds to the constructing thread's Looper and throws without one.
     * Focus is cleared here because clearFocus must run on that thread, not on the watcher thread.
     */
    private final Handler clearFocusHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CLEAR_FOCUS_MSG) {
                if (focusedView != null) {
                    focusedView.clearFocus();
                    focusedView = null;
                }
            }
        }
    };

    public ChatSoftKeyboard(ViewGroup layout, InputMethodManager im) {
        rootView = layout;
        makeFocusable();
        collectEditTexts(layout);
        inputMethodManager = im;
        screenLocation = new int[2];
        keyboardShown = false;
        changesThread = new SoftKeyboardChangesThread();
        changesThread.start();
    }

    private int getViewBottom() {
        rootView.getLocationOnScreen(screenLocation);

        // Screen top plus height. For example, a top at y=100 with height 1500 gives 1600.
        return screenLocation[1] + rootView.getHeight();
    }

    /**
     * Depth-first walk. Each EditText found at any depth gets this focus listener and a visible
     * cursor.
     */
    private void collectEditTexts(ViewGroup parent) {

        if (editTexts == null) editTexts = new ArrayList<>();

        int q = parent.getChildCount() - 1;

        for (int i = 0; i <= q; i++) {

            View v = parent.getChildAt(i);

            if (v instanceof ViewGroup) {
                collectEditTexts((ViewGroup) v);
            }

            if (v instanceof EditText) {
                EditText edittext = (EditText) v;
                edittext.setOnFocusChangeListener(this);
                edittext.setCursorVisible(true);
                editTexts.add(edittext);
            }

        }

    }

    private void makeFocusable() {
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
    }

    public void hideKeyboard() {
        if (keyboardShown) {
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            keyboardShown = false;
        }
    }

    public void showKeyboard() {
        if (!keyboardShown) {
            // The bottom is recorded before the IME is asked to show, so the thread compares
            // against the position without the keyboard.
            keyboardBottom = getViewBottom();
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            changesThread.wakeUp();
            keyboardShown = true;
        }
    }

    public void setKeyboardChangedListener(SoftKeyboardChanged listener) {
        changesThread.setListener(listener);
    }

    public void destroy() {
        changesThread.stopThread();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Gaining focus starts a detection cycle like showKeyboard but doesn't toggle the IME.
        // Losing focus does nothing.
        if (hasFocus) {
            focusedView = v;
            if (!keyboardShown) {
                keyboardBottom = getViewBottom();
                changesThread.wakeUp();
                keyboardShown = true;
            }
        }
    }

    private class SoftKeyboardChangesThread extends Thread {

        private AtomicBoolean running;

        private SoftKeyboardChanged keyboardChangedListener;

        public SoftKeyboardChangesThread() {
            running = new AtomicBoolean(true);
        }

        public void wakeUp() {
            synchronized (this) {
                notify();
            }
        }

        public void setListener(SoftKeyboardChanged listener) {
            keyboardChangedListener = listener;
        }

        public void stopThread() {
            synchronized (this) {
                // running is cleared inside the monitor and notify wakes a thread blocked in
                // wait(), so the thread can see the flag and leave its loops.
                running.set(false);
                notify();
            }
        }

        @Override
        public void run() {
            while (running.get()) {
                // 'Idles' the thread until it is used

                synchronized (this) {
                    try {
                        // Blocks until wakeUp or stopThread calls notify. A notify sent while the
                        // thread isn't waiting is not remembered.
                        wait();
                    }
                    catch (InterruptedException ex) {
                        PrintLog.printException(getClass().getCanonicalName(), ex);
                    }
                }

                // Poll until the layout's bottom leaves its recorded position
                int currentBottomLocation = getViewBottom();

                // Polls without sleeping until the bottom differs from the recorded value.
                while (currentBottomLocation == keyboardBottom && running.get()) {

                    currentBottomLocation = getViewBottom();
                }

                // When we reach this, the keyboard just opened. So we call the respective
                // listeners

                if (running.get()) {
                    keyboardChangedListener.onKeyboardShown();
                }

                // Keep polling while the bottom is not above the recorded position
                while (currentBottomLocation >= keyboardBottom && running.get()) {
                    currentBottomLocation = getViewBottom();
                }

                // Check every 500 ms until the bottom is back at the recorded position
                while (currentBottomLocation != keyboardBottom && running.get()) {
                    synchronized (this) {
                        try {
                            // Sleeps up to 500 ms between checks. A notify ends the wait early.
                            wait(500);
                        }
                        catch (InterruptedException ex) {
                            PrintLog.printException(getClass().getCanonicalName(), ex);
                        }
                    }
                    currentBottomLocation = getViewBottom();
                }
                // When we reach this, the keyboard just hid. So we notify the listeners
                if (running.get()) {
                    keyboardChangedListener.onKeyboardHidden();
                }

                // Resetting keyboardShown lets the next focus or showKeyboard call start a new
                // cycle.
                if (keyboardShown && running.get()) keyboardShown = false;

                // The message is posted to clearFocusHandler so the focused view is cleared on
                // that handler's thread.
                if (running.get()) clearFocusHandler.obtainMessage(CLEAR_FOCUS_MSG).sendToTarget();
            }
        }
    }

}
