// Stand-in for the custom UI library's SwipeBackCallbackInterface (not served): told when the user swipes the screen away.
package com.custom.library.ui.SwipeBack;

public interface SwipeBackCallbackInterface {
    void onSwipeBack();
}
