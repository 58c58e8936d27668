/*
 * Popup notice built from public fields: callers set the title, content, button text, image URL
 * and the two listeners, then call showNotice. showNotice inflates the layout, loads the image,
 * fills the text, attaches the listeners and shows the dialog. Fields changed after showNotice
 * have no effect on the views already filled.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;

public class NoticeDialog extends Dialog {

    public String title;
    public String content;
    public String buttonText;
    public String imageUrl;
    public boolean dontShowAgain = false;
    public View.OnClickListener goListener;
    public View.OnClickListener closeListener;

    public NoticeDialog(@NonNull Context context) {
        super(context);
    }

    protected NoticeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public NoticeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showNotice() {
        // Must precede setContentView; requesting a window feature after content is set throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // View 를 설정한다
        setContentView(R.layout.create_notice_dialog);

        // Notice Image
        ImageView ivNoticeImage = (ImageView)findViewById(R.id.iv_NoticeImage);
        // DATA caches the downloaded source bytes, so reopening the notice skips the network but
        // decodes the image again.
        Glide.with(getContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(ivNoticeImage);


        // Close
        ImageView ivNoticeClose = (ImageView)findViewById(R.id.iv_NoticeClose);
        // The dialog does not dismiss itself on these clicks; closeListener and goListener must
        // dismiss it if they should.
        ivNoticeClose.setOnClickListener(closeListener);

        // Title
        TextView tvTitle = (TextView)findViewById(R.id.tv_Notice_Title);
        tvTitle.setText(title);

        // Content
        TextView tvContent = (TextView)findViewById(R.id.tv_Notice_Content);
        // Turns the two-character sequence backslash-n into a real line break, so text
        // "Line1\nLine2" received literally shows on two lines. content must be non-null here.
        tvContent.setText(content.replace("\\n", "\n"));

        // Go Button
        Button btnGoNotice = (Button)findViewById(R.id.btn_GoNotice);
        btnGoNotice.setOnClickListener(goListener);
        btnGoNotice.setText(buttonText);

        // Back press and touches outside the window both cancel the notice.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        show();
    }
}
