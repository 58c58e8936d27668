/*
 * Connects a PostDetailView screen to its layout. The two-argument constructor fills seventeen
 * fields, including custom views, by id lookup. It then gives seven views a debounced click
 * listener that forwards to the screen's single onViewClick(View), which must tell the sources
 * apart by view id. unbind() clears the fields, detaches the listeners and throws if it runs
 * twice.
 */
package com.brilalin.bizplay.collabo.content.post;

import android.view.View;
import com.brilalin.bizplay.collabo.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.linkedin.android.spyglass.ui.wrappers.ReplyEditorView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds PostDetailView's @BindView fields and @OnClick views (what ButterKnife's processor generates). */
public class PostDetailView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks a released binding.
     */
    private PostDetailView target;
    /**
     * These view fields are kept only so that unbind can detach listeners; rl_Back, btn_Send and
     * ll_Attach are click sources with no field in the screen.
     */
    private View view_rl_Back;
    private View view_btn_Send;
    private View view_btn_Share;
    private View view_ll_Attach;
    private View view_tvMoreViewPreReply;
    private View view_llSubTaskTitleGroup;
    private View view_tvMoveProject;

    @UiThread
    public PostDetailView_ViewBinding(PostDetailView target) {
        // Searches from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostDetailView_ViewBinding(final PostDetailView target, View source) {
        this.target = target;
        // The layout must hold a BottomMenuBar, a ReplyEditorView and a PostViewLayout at these
        // ids; a missing id or a different class throws, with the quoted text naming the member.
        target.bottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
        target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", ReplyEditorView.class);
        target.headerViewByPost = Utils.findRequiredViewAsType(source, R.id.headerViewByPost, "field 'headerViewByPost'", PostViewLayout.class);
        target.tvSubTaskTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTaskTitle, "field 'tvSubTaskTitle'", TextView.class);
        target.tvMoveProject = Utils.findRequiredViewAsType(source, R.id.tvMoveProject, "field 'tvMoveProject'", TextView.class);
        target.btn_Share = Utils.findRequiredViewAsType(source, R.id.btn_Share, "field 'btn_Share'", Button.class);
        target.llSubTaskTitleGroup = Utils.findRequiredViewAsType(source, R.id.llSubTaskTitleGroup, "field 'llSubTaskTitleGroup'", LinearLayout.class);
        target.rl_TitleBar = Utils.findRequiredViewAsType(source, R.id.rl_TitleBar, "field 'rl_TitleBar'", RelativeLayout.class);
        target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
        // The swipe container, reply list and nested scroll view are bound here for the screen to
        // drive; this binding only stores them.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvReplyList = Utils.findRequiredViewAsType(source, R.id.rvReplyList, "field 'rvReplyList'", RecyclerView.class);
        target.tvMoreViewPreReply = Utils.findRequiredViewAsType(source, R.id.tvMoreViewPreReply, "field 'tvMoreViewPreReply'", TextView.class);
        target.tv_ProjectName = Utils.findRequiredViewAsType(source, R.id.tv_ProjectName, "field 'tv_ProjectName'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // Bound to the lv_attachList id as a plain ListView.
        target.attachListView = Utils.findRequiredViewAsType(source, R.id.lv_attachList, "field 'attachListView'", ListView.class);
        target.llScrollPostDetailContent = Utils.findRequiredViewAsType(source, R.id.llScrollPostDetailContent, "field 'llScrollPostDetailContent'", LinearLayout.class);
        // Every listener forwards to onViewClick; the debouncing listener drops taps that arrive
        // before it re-enables on the next main-thread message.
        view_rl_Back = Utils.findRequiredView(source, R.id.rl_Back, "method 'onViewClick'");
        view_rl_Back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The send button is bound for clicks only, with no field.
        view_btn_Send = Utils.findRequiredView(source, R.id.btn_Send, "method 'onViewClick'");
        view_btn_Send.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // btn_Share, tvMoreViewPreReply, llSubTaskTitleGroup and tvMoveProject are each both a
        // field above and a click source here.
        view_btn_Share = Utils.findRequiredView(source, R.id.btn_Share, "method 'onViewClick'");
        view_btn_Share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // ll_Attach takes clicks while the attachment list view itself is the separate
        // attachListView field.
        view_ll_Attach = Utils.findRequiredView(source, R.id.ll_Attach, "method 'onViewClick'");
        view_ll_Attach.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view_tvMoreViewPreReply = Utils.findRequiredView(source, R.id.tvMoreViewPreReply, "method 'onViewClick'");
        view_tvMoreViewPreReply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view_llSubTaskTitleGroup = Utils.findRequiredView(source, R.id.llSubTaskTitleGroup, "method 'onViewClick'");
        view_llSubTaskTitleGroup.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view_tvMoveProject = Utils.findRequiredView(source, R.id.tvMoveProject, "method 'onViewClick'");
        view_tvMoveProject.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PostDetailView target = this.target;
        // A second unbind throws before anything changes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding stops holding the screen.
        this.target = null;
        // After these lines the screen's view fields read null, so any code that runs later must
        // not use them.
        target.bottomMenuBar = null;
        target.editor = null;
        target.headerViewByPost = null;
        target.tvSubTaskTitle = null;
        target.tvMoveProject = null;
        target.btn_Share = null;
        target.llSubTaskTitleGroup = null;
        target.rl_TitleBar = null;
        target.iv_Back = null;
        target.tv_Title = null;
        target.mSwipeRefreshLayout = null;
        target.rvReplyList = null;
        target.tvMoreViewPreReply = null;
        target.tv_ProjectName = null;
        target.nestedScrollView = null;
        target.attachListView = null;
        target.llScrollPostDetailContent = null;
        // Detaching the listeners frees the reference to the screen that each anonymous listener
        // holds.
        view_rl_Back.setOnClickListener(null);
        view_rl_Back = null;
        view_btn_Send.setOnClickListener(null);
        view_btn_Send = null;
        view_btn_Share.setOnClickListener(null);
        view_btn_Share = null;
        view_ll_Attach.setOnClickListener(null);
        view_ll_Attach = null;
        view_tvMoreViewPreReply.setOnClickListener(null);
        view_tvMoreViewPreReply = null;
        view_llSubTaskTitleGroup.setOnClickListener(null);
        view_llSubTaskTitleGroup = null;
        view_tvMoveProject.setOnClickListener(null);
        view_tvMoveProject = null;
    }
}
