package com.brilalin.bizplay.collabo.chatting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

/**
 * The chat list's unread badge: the app's unread chat count, shown while new messages arrive on the
 * chat list; hidden when the list is left for another screen or cleared when it is seen again.
 */
public class ChattingBadgeView extends AppCompatTextView {
    private boolean shown;

    public ChattingBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void show() {
        shown = true;
        refresh();
    }

    public void hide() {
        shown = false;
        setVisibility(View.GONE);
    }

    /** Redraws the count the app holds; zero (or hidden) shows nothing. */
    public void refresh() {
        String count = getContext().getApplicationContext() instanceof Collabo
                ? ((Collabo) getContext().getApplicationContext()).getChatBadgeCount() : "0";
        UIUtils.setBadgeText(this, CommonUtil.formatPositiveCountMax999(count));
        if (!shown) setVisibility(View.GONE);
    }

    public void clear() {
        shown = false;
        setText("");
        setVisibility(View.GONE);
    }
}
