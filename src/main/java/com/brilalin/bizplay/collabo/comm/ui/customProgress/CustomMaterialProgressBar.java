package com.brilalin.bizplay.collabo.comm.ui.customProgress;

import android.content.Context;
import android.util.AttributeSet;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/** The app's spinning progress indicator (material look on every API level). */
public class CustomMaterialProgressBar extends MaterialProgressBar {

    public CustomMaterialProgressBar(Context context) {
        super(context);
    }

    public CustomMaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
