package com.brilalin.bizplay.collabo.comm.ui.customProgress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The app's spinning progress indicator (an indeterminate circle unless the layout says otherwise). */
public class CustomMaterialProgressBar extends ProgressBar {

    public CustomMaterialProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public CustomMaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
