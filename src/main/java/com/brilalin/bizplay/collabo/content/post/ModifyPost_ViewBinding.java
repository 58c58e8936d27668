/*
 * Connects a ModifyPost screen to its layout. The two-argument constructor stores fourteen views
 * found by id in the screen's fields. It then gives six views a debounced click listener that
 * forwards to the screen's single onViewClick(View), which must tell the sources apart by view id.
 * unbind() reverses both steps and throws if it is called a second time.
 */
package com.brilalin.bizplay.collabo.content.post;

import android.view.View;
import com.brilalin.bizplay.collabo.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.linkedin.android.spyglass.ui.wrappers.PostEditorView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds ModifyPost's @BindView fields and @OnClick views (what ButterKnife's processor generates). */
public class ModifyPost_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value means the binding has already
     * been released.
     */
    private ModifyPost target;
    /**
     * These view fields are held only so that unbind can detach listeners; fl_Attach, fl_Gallery
     * and rl_Back have no field of their own in the screen.
     */
    private View view_fl_Attach;
    private View view_fl_Gallery;
    private View view_rl_Back;
    private View view_rl_Save;
    private View view_fl_Camera;
    private View view_tv_Title;

    @UiThread
    public ModifyPost_ViewBinding(ModifyPost target) {
        // Searches from the decor view, so setContentView must already have been called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPost_ViewBinding(final ModifyPost target, View source) {
        this.target = target;
        // A missing id, or a view that is not of the requested class, throws, with the quoted text
        // naming the member.
        target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", PostEditorView.class);
        target.dropLinkPreview = Utils.findRequiredViewAsType(source, R.id.ll_DropLinkPreview, "field 'dropLinkPreview'", LinearLayout.class);
        target.ll_BottomButton = Utils.findRequiredViewAsType(source, R.id.ll_BottomButton, "field 'll_BottomButton'", LinearLayout.class);
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
        target.fl_Camera = Utils.findRequiredViewAsType(source, R.id.fl_Camera, "field 'fl_Camera'", FrameLayout.class);
        // The attach and gallery icons and their badge texts are bound here, but clicks are taken
        // on their enclosing fl_Attach and fl_Gallery frames below.
        target.iv_Attach = Utils.findRequiredViewAsType(source, R.id.iv_Attach, "field 'iv_Attach'", ImageView.class);
        target.tv_AttachBadge = Utils.findRequiredViewAsType(source, R.id.tv_AttachBadge, "field 'tv_AttachBadge'", TextView.class);
        target.iv_Gallery = Utils.findRequiredViewAsType(source, R.id.iv_Gallery, "field 'iv_Gallery'", ImageView.class);
        target.tv_GalleryBadge = Utils.findRequiredViewAsType(source, R.id.tv_GalleryBadge, "field 'tv_GalleryBadge'", TextView.class);
        // The layout must have a RelativeLayout at ll_TitleBar, since the lookup casts to that
        // class.
        target.ll_TitleBar = Utils.findRequiredViewAsType(source, R.id.ll_TitleBar, "field 'll_TitleBar'", RelativeLayout.class);
        // Bound to the contentScrollView id as a ScrollView.
        target.resizeView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'resizeView'", ScrollView.class);
        target.rl_Save = Utils.findRequiredViewAsType(source, R.id.rl_Save, "field 'rl_Save'", RelativeLayout.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.activityRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'activityRootView'", LinearLayout.class);
        // Every click listener here calls onViewClick; the debouncing listener drops taps that
        // come before it re-enables on the next main-thread message.
        view_fl_Attach = Utils.findRequiredView(source, R.id.fl_Attach, "method 'onViewClick'");
        view_fl_Attach.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view_fl_Gallery = Utils.findRequiredView(source, R.id.fl_Gallery, "method 'onViewClick'");
        view_fl_Gallery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view_rl_Back = Utils.findRequiredView(source, R.id.rl_Back, "method 'onViewClick'");
        view_rl_Back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // rl_Save is both a stored field and a click source.
        view_rl_Save = Utils.findRequiredView(source, R.id.rl_Save, "method 'onViewClick'");
        view_rl_Save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view_fl_Camera = Utils.findRequiredView(source, R.id.fl_Camera, "method 'onViewClick'");
        view_fl_Camera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The title text is clickable too and reaches the same onViewClick.
        view_tv_Title = Utils.findRequiredView(source, R.id.tv_Title, "method 'onViewClick'");
        view_tv_Title.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPost target = this.target;
        // A second unbind throws here, before any state is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields releases the views; the screen must not use them after unbind.
        target.editor = null;
        target.dropLinkPreview = null;
        target.ll_BottomButton = null;
        target.tv_Title = null;
        target.fl_Camera = null;
        target.iv_Attach = null;
        target.tv_AttachBadge = null;
        target.iv_Gallery = null;
        target.tv_GalleryBadge = null;
        target.ll_TitleBar = null;
        target.resizeView = null;
        target.rl_Save = null;
        target.tvSave = null;
        target.activityRootView = null;
        // Detaching each listener frees the activity reference held through the anonymous class.
        view_fl_Attach.setOnClickListener(null);
        view_fl_Attach = null;
        view_fl_Gallery.setOnClickListener(null);
        view_fl_Gallery = null;
        view_rl_Back.setOnClickListener(null);
        view_rl_Back = null;
        view_rl_Save.setOnClickListener(null);
        view_rl_Save = null;
        view_fl_Camera.setOnClickListener(null);
        view_fl_Camera = null;
        view_tv_Title.setOnClickListener(null);
        view_tv_Title = null;
    }
}
