/*
 * Builds a plain Dialog in code that holds, top to bottom, a title, the link, a copied note, a
 * comment and a share button. Callers set the texts with setContent and the click with
 * setOnShareClickListener, then call showDialog. Any line given no text is hidden. The views are
 * created once in the constructor and reused across shows.
 */
package com.brilalin.bizplay.collabo.create.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a new invite link before it is shared: title, the link, a note that it was copied, a
 * comment, and the button that opens the app to share it with (the share click listener).
 */
public class CreateProjectInviteDialog {

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView linkView;
    private final TextView copiedView;
    private final TextView commentView;
    private final Button shareButton;

    public CreateProjectInviteDialog(Activity activity) {
        dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 20 dp converted to pixels for the current screen, e.g. 40 px at a density of 2.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        // Views are added in call order, which fixes their order in the dialog.
        titleView = add(root, new TextView(activity));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        linkView = add(root, new TextView(activity));
        copiedView = add(root, new TextView(activity));
        commentView = add(root, new TextView(activity));
        shareButton = add(root, new Button(activity));
        dialog.setContentView(root);
    }

    /**
     * Adds the view and returns it with its own type, so each field is created and placed in one
     * line.
     */
    private static <T extends View> T add(LinearLayout root, T view) {
        root.addView(view);
        return view;
    }

    public void setOnShareClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener; with no listener set, the button does nothing.
        shareButton.setOnClickListener(listener);
    }

    /** A null text leaves its line out. */
    public void setContent(String link, String copiedText, String title, String comment, String shareText) {
        set(linkView, link);
        set(copiedView, copiedText);
        set(titleView, title);
        set(commentView, comment);
        set(shareButton, shareText);
    }

    /**
     * An empty string hides the line too, not just null. Button is a TextView, so the share button
     * also goes through here.
     */
    private static void set(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        // Checking isShowing first makes this harmless when the dialog is closed or was never
        // shown.
        if (dialog.isShowing()) dialog.dismiss();
    }
}
