package com.brilalin.bizplay.collabo.comm.util;

import android.text.TextUtils;
import android.widget.TextView;

/** Fits a title into a width: text that would run wider is cut with an ellipsis at the end. */
public class CharacterWrapUtils {

    public static CharSequence getWrappedText(TextView textView, String text, float maxWidth) {
        if (text == null) return "";
        return TextUtils.ellipsize(text, textView.getPaint(), maxWidth, TextUtils.TruncateAt.END);
    }
}
