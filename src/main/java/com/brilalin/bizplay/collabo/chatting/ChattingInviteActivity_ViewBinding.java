/*
 * Connects the activity's title-bar views to its fields and sends clicks on the back area to
 * onViewClick. unbind clears those fields and the click listener, and it may run only once.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ChattingInviteActivity_ViewBinding implements Unbinder {
    private ChattingInviteActivity target;

    private View rlBackView;

    /**
     * Looks the views up under the window's decor view, so it has to run after setContentView.
     */
    @UiThread
    public ChattingInviteActivity_ViewBinding(ChattingInviteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChattingInviteActivity_ViewBinding(final ChattingInviteActivity target, View source) {
        this.target = target;

        View view;
        target.ll_titleBar = Utils.findRequiredViewAsType(source, R.id.ll_titleBar, "field 'll_titleBar'", LinearLayout.class);
        target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_Back, "method 'onViewClick'");
        rlBackView = view;
        // The debouncing listener drops rapid repeat clicks before calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChattingInviteActivity target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_titleBar = null;
        target.iv_Back = null;
        target.tv_Title = null;

        // Detaching the listener stops the back view from keeping a reference to the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
