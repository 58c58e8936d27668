// Stand-in for the spyglass fork's ReplyEditorView (not served): the reply box, a mention editor with its attach and send buttons and a write-authority notice.
package com.linkedin.android.spyglass.ui.wrappers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.linkedin.android.spyglass.ui.RichEditorView;

public class ReplyEditorView extends RichEditorView {
    private final Button send;

    public ReplyEditorView(Context context) {
        this(context, null);
    }

    public ReplyEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView notice = new TextView(context);
        notice.setId(R.id.tv_write_auth_comment);
        notice.setVisibility(GONE);
        addView(notice, 0);
        android.widget.LinearLayout attach = new android.widget.LinearLayout(context);
        attach.setId(R.id.ll_Attach);
        attach.setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        attach.setGravity(android.view.Gravity.CENTER_VERTICAL);
        TextView word = new TextView(context);
        word.setText(R.string.posts_attach_add);
        attach.addView(word);
        addView(attach);
        send = new Button(context);
        send.setId(R.id.btn_Send);
        send.setText("Send");
        send.setEnabled(false);
        addView(send);
    }

    /** The reply text with mentions written for the server. */
    public String getMentionFormatMessage() {
        return getOnlyMentionFormatMessage();
    }

    /** Puts the reply being edited into the box, its mentions kept as mentions. */
    public void startEditing(PostViewReplyItem reply) {
        editText.setMentionFormatText(reply.getContents());
    }

    /** Enables the send button while there is something to send. */
    public void setSendEnabled(boolean enabled) {
        send.setEnabled(enabled);
    }

    /** The attach choices of the reply box (camera, photos, a file); the one picked runs. */
    public void showAttachMenu(Runnable camera, Runnable photos, Runnable file) {
        Context c = getContext();
        CharSequence[] items = {c.getString(R.string.posts_attach_camera), c.getString(R.string.posts_attach_photo),
                c.getString(R.string.posts_attach_file)};
        new android.app.AlertDialog.Builder(c)
                .setItems(items, (dialog, which) -> (which == 0 ? camera : which == 1 ? photos : file).run())
                .show();
    }
}
