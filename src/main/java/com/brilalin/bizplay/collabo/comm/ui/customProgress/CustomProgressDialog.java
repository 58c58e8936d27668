package com.brilalin.bizplay.collabo.comm.ui.customProgress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "please wait" dialog: a spinner with an optional message, shown while a request or a file
 * copy runs. Not cancelable unless made so (the two-argument constructor or setCancelable).
 */
public class CustomProgressDialog extends Dialog {

    private final TextView messageView;

    public CustomProgressDialog(Context context) {
        this(context, false);
    }

    public CustomProgressDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new CustomMaterialProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setVisibility(TextView.GONE);
        layout.addView(messageView);
        setContentView(layout);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    public CustomProgressDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
        return this;
    }

    /** Shows the dialog with the message, unless its activity is already finishing. */
    public CustomProgressDialog showProgress(String message) {
        setMessage(message);
        Context context = getContext();
        boolean finishing = context instanceof Activity && ((Activity) context).isFinishing();
        if (!finishing && !isShowing()) show();
        return this;
    }

    public void dismissProgress(String message) {
        if (isShowing()) dismiss();
    }
}
