/*
 * Connects an EditPostActivity to its layout. The two-argument constructor looks up sixteen views
 * by id and stores them in the activity's fields. It also attaches a debounced click listener to
 * thirteen views, each forwarding to the activity's single onClick(View), which must tell the
 * sources apart by view id. unbind() clears the fields and listeners again; it may run only once
 * per binding, and the activity must not touch the bound fields afterwards.
 */
package com.brilalin.bizplay.collabo.content.post;

import android.view.View;
import com.brilalin.bizplay.collabo.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds EditPostActivity's @BindView fields and @OnClick views (what ButterKnife's processor generates). */
public class EditPostActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the binding as already
     * released.
     */
    private EditPostActivity target;
    /**
     * These view fields keep each clickable view so that unbind can detach its listener, including
     * rl_Back, which has no field in the activity.
     */
    private View view_fl_Camera;
    private View view_fl_Gallery;
    private View view_fl_Attach;
    private View view_fl_Map;
    private View view_fl_Bold;
    private View view_fl_Italic;
    private View view_fl_UnderLine;
    private View view_fl_Strike;
    private View view_fl_TextMarkUp;
    private View view_fl_TextMarkUpCancel;
    private View view_rl_Back;
    private View view_rl_Save;
    private View view_tv_Title;

    /**
     * Uses the window's decor view as the search root, so it only finds views after setContentView
     * has run.
     */
    @UiThread
    public EditPostActivity_ViewBinding(EditPostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each id is searched under source; the target is captured by the listeners created below.
     */
    @UiThread
    public EditPostActivity_ViewBinding(final EditPostActivity target, View source) {
        this.target = target;
        // The quoted text names the member in the exception that ButterKnife throws when the id is
        // missing or the view is not of the requested type.
        target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rl_titleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rl_titleBar'", RelativeLayout.class);
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
        target.tv_Upload = Utils.findRequiredViewAsType(source, R.id.tv_Upload, "field 'tv_Upload'", TextView.class);
        target.rl_Save = Utils.findRequiredViewAsType(source, R.id.rl_Save, "field 'rl_Save'", RelativeLayout.class);
        target.fl_TextMarkUp = Utils.findRequiredViewAsType(source, R.id.fl_TextMarkUp, "field 'fl_TextMarkUp'", FrameLayout.class);
        target.fl_Camera = Utils.findRequiredViewAsType(source, R.id.fl_Camera, "field 'fl_Camera'", FrameLayout.class);
        target.fl_Gallery = Utils.findRequiredViewAsType(source, R.id.fl_Gallery, "field 'fl_Gallery'", FrameLayout.class);
        target.fl_Attach = Utils.findRequiredViewAsType(source, R.id.fl_Attach, "field 'fl_Attach'", FrameLayout.class);
        target.fl_Map = Utils.findRequiredViewAsType(source, R.id.fl_Map, "field 'fl_Map'", FrameLayout.class);
        target.fl_Bold = Utils.findRequiredViewAsType(source, R.id.fl_Bold, "field 'fl_Bold'", FrameLayout.class);
        target.fl_Italic = Utils.findRequiredViewAsType(source, R.id.fl_Italic, "field 'fl_Italic'", FrameLayout.class);
        target.fl_UnderLine = Utils.findRequiredViewAsType(source, R.id.fl_UnderLine, "field 'fl_UnderLine'", FrameLayout.class);
        target.fl_Strike = Utils.findRequiredViewAsType(source, R.id.fl_Strike, "field 'fl_Strike'", FrameLayout.class);
        target.fl_TextMarkUpCancel = Utils.findRequiredViewAsType(source, R.id.fl_TextMarkUpCancel, "field 'fl_TextMarkUpCancel'", FrameLayout.class);
        // The same view as the fl_Camera field above, looked up again only to attach the click
        // handler.
        view_fl_Camera = Utils.findRequiredView(source, R.id.fl_Camera, "method 'onClick'");
        // ButterKnife's debouncing listener drops a click that arrives before it re-enables on the
        // next main-thread message, so fast double taps reach onClick once.
        view_fl_Camera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_fl_Gallery = Utils.findRequiredView(source, R.id.fl_Gallery, "method 'onClick'");
        view_fl_Gallery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_fl_Attach = Utils.findRequiredView(source, R.id.fl_Attach, "method 'onClick'");
        view_fl_Attach.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_fl_Map = Utils.findRequiredView(source, R.id.fl_Map, "method 'onClick'");
        view_fl_Map.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_fl_Bold = Utils.findRequiredView(source, R.id.fl_Bold, "method 'onClick'");
        view_fl_Bold.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_fl_Italic = Utils.findRequiredView(source, R.id.fl_Italic, "method 'onClick'");
        view_fl_Italic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_fl_UnderLine = Utils.findRequiredView(source, R.id.fl_UnderLine, "method 'onClick'");
        view_fl_UnderLine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_fl_Strike = Utils.findRequiredView(source, R.id.fl_Strike, "method 'onClick'");
        view_fl_Strike.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_fl_TextMarkUp = Utils.findRequiredView(source, R.id.fl_TextMarkUp, "method 'onClick'");
        view_fl_TextMarkUp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_fl_TextMarkUpCancel = Utils.findRequiredView(source, R.id.fl_TextMarkUpCancel, "method 'onClick'");
        view_fl_TextMarkUpCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_Back is bound for clicks only; the activity keeps no field for it.
        view_rl_Back = Utils.findRequiredView(source, R.id.rl_Back, "method 'onClick'");
        view_rl_Back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_Save is both a field and a click source, like fl_Camera and the markup buttons.
        view_rl_Save = Utils.findRequiredView(source, R.id.rl_Save, "method 'onClick'");
        view_rl_Save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title text is clickable as well, and it reaches the same onClick as the toolbar
        // buttons.
        view_tv_Title = Utils.findRequiredView(source, R.id.tv_Title, "method 'onClick'");
        view_tv_Title.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPostActivity target = this.target;
        // A second unbind throws here, before anything is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the activity even if a later
        // step fails.
        this.target = null;
        // Nulling the fields drops the activity's references to the views; any code that reads
        // them after unbind will get null.
        target.iv_Back = null;
        target.mRecyclerView = null;
        target.rl_titleBar = null;
        target.tv_Title = null;
        target.tv_Upload = null;
        target.rl_Save = null;
        target.fl_TextMarkUp = null;
        target.fl_Camera = null;
        target.fl_Gallery = null;
        target.fl_Attach = null;
        target.fl_Map = null;
        target.fl_Bold = null;
        target.fl_Italic = null;
        target.fl_UnderLine = null;
        target.fl_Strike = null;
        target.fl_TextMarkUpCancel = null;
        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // activity, so a later click cannot reach it.
        view_fl_Camera.setOnClickListener(null);
        view_fl_Camera = null;
        view_fl_Gallery.setOnClickListener(null);
        view_fl_Gallery = null;
        view_fl_Attach.setOnClickListener(null);
        view_fl_Attach = null;
        view_fl_Map.setOnClickListener(null);
        view_fl_Map = null;
        view_fl_Bold.setOnClickListener(null);
        view_fl_Bold = null;
        view_fl_Italic.setOnClickListener(null);
        view_fl_Italic = null;
        view_fl_UnderLine.setOnClickListener(null);
        view_fl_UnderLine = null;
        view_fl_Strike.setOnClickListener(null);
        view_fl_Strike = null;
        view_fl_TextMarkUp.setOnClickListener(null);
        view_fl_TextMarkUp = null;
        view_fl_TextMarkUpCancel.setOnClickListener(null);
        view_fl_TextMarkUpCancel = null;
        view_rl_Back.setOnClickListener(null);
        view_rl_Back = null;
        view_rl_Save.setOnClickListener(null);
        view_rl_Save = null;
        view_tv_Title.setOnClickListener(null);
        view_tv_Title = null;
    }
}
