/*
 * An alert dialog with a custom title, content text and one confirm button, inflated from its own
 * layout. The setters fill the bound text views, and showDialog or showWithCancelable displays it.
 * Tapping confirm only calls the listener given to setClickListener; the dialog does not close
 * itself.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;

public class SimpleDialog extends AlertDialog {

    @BindView(team.flow.ktflow.R.id.tvTitle)                       TextView tvTitle;
    @BindView(R.id.tvContent)                       TextView tvContent;

    private View.OnClickListener clickListener;

    public SimpleDialog(@NonNull Context context) {
        super(context);
        // Bound before setView, so the text setters work even before the dialog is shown.
        View view				= View.inflate(context, R.layout.simple_dialog_view, null);
        ButterKnife.bind(this, view);
        setView(view);
    }

    @OnClick({R.id.tvConfirm})
    public void onViewClick(View view)
    {
        // If no listener has been set, a tap on confirm does nothing, and the dialog stays open.
        if(clickListener != null)
            clickListener.onClick(view);
    }

    /**
     * Overrides the built-in title so the text goes into the custom title view.
     */
    @Override
    public void setTitle(int titleRes)
    {
        tvTitle.setText(titleRes);
    }

    public void setContentRes(int titleRes)
    {
        tvContent.setText(titleRes);
    }

    public void setContentSpannable(SpannableStringBuilder spannable)
    {
        tvContent.setText(spannable);
    }

    public void setContentText(String messageText)
    {
        tvContent.setText(messageText);
    }

    public void setClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public void setTitleText(String title)
    {
        tvTitle.setText(title);
    }

    public void showDialog()
    {
        // Cancelable, so the back button and taps outside the dialog can close it.
        showWithCancelable(true);
    }

    public void showWithCancelable(boolean cancelable)
    {
        setCancelable(cancelable);
        show();
    }
}
