package com.brilalin.bizplay.collabo.comm.util;

import android.app.Activity;

import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

/**
 * The bottom menu bar of a list screen; it starts in its resting place, fully shown.
 */
public class BottomMenuBarAnimation {
    private final Activity activity;
    private final BottomMenuBar bottomMenuBar;

    public BottomMenuBarAnimation(Activity activity, BottomMenuBar bottomMenuBar) {
        this.activity = activity;
        this.bottomMenuBar = bottomMenuBar;
        bottomMenuBar.setTranslationY(0f);
    }
}
