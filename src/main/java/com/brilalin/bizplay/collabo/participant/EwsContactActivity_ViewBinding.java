/*
 * Connects EwsContactActivity's fields to the views, drawables and strings of its layout, and
 * routes clicks on the group selector and the invite bar to onViewClick. The constructor looks up
 * each view by id and fails with an exception if a required view is absent or has the wrong type.
 * It keeps the two clickable views so unbind can detach their listeners. unbind nulls the view
 * fields and clears the listeners, and a second call throws IllegalStateException.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class EwsContactActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private EwsContactActivity target;

    /**
     * Kept only so unbind can remove the click listener later.
     */
    private View llContactGroupView;
    private View rlInviteView;

    @UiThread
    public EwsContactActivity_ViewBinding(EwsContactActivity target) {
        // Binds against the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EwsContactActivity_ViewBinding(final EwsContactActivity target, View source) {
        this.target = target;

        // The toolbar id comes from team.flow.ktflow.R, the same id as the activity's toolbar
        // binding. Every other id comes from com.brilalin.bizplay.collabo.R.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        View llContactGroupView = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llContactGroup, "field 'llContactGroup' and method 'onViewClick'");
        target.llContactGroup = Utils.castView(llContactGroupView, com.brilalin.bizplay.collabo.R.id.llContactGroup, "field 'llContactGroup'", LinearLayout.class);
        this.llContactGroupView = llContactGroupView;
        // The debouncing listener keeps rapid repeat taps from running onViewClick twice.
        llContactGroupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.tvContactFolder = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvContactFolder, "field 'tvContactFolder'", TextView.class);
        target.contactContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.contactContainer, "field 'contactContainer'", RecyclerView.class);
        View rlInviteView = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.rlInvite, "field 'rlInvite' and method 'onViewClick'");
        target.rlInvite = Utils.castView(rlInviteView, com.brilalin.bizplay.collabo.R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
        this.rlInviteView = rlInviteView;
        // Same routing as the group selector; onViewClick tells the two apart by view id.
        rlInviteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.tvInvite = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvInvite, "field 'tvInvite'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.tvEmptyViewDescription = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvEmptyViewDescription, "field 'tvEmptyViewDescription'", TextView.class);
        target.tvEmptyViewButton = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvEmptyViewButton, "field 'tvEmptyViewButton'", TextView.class);

        // Drawables and strings are read through the source view's context, so they follow the
        // activity's current configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.lightArrow = ContextCompat.getDrawable(context, com.brilalin.bizplay.collabo.R.drawable.ico_arrow_007);
        target.darkArrow = ContextCompat.getDrawable(context, com.brilalin.bizplay.collabo.R.drawable.ico_arrow_007_bk);
        target.inviteOne = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_one);
        target.inviteThem = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_them);
    }

    @Override
    @CallSuper
    public void unbind() {
        EwsContactActivity target = this.target;
        // The target is cleared first, so a second unbind fails here instead of touching
        // already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared; the drawables and strings stay on the activity.
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.llContactGroup = null;
        target.tvContactFolder = null;
        target.contactContainer = null;
        target.rlInvite = null;
        target.tvInvite = null;
        target.emptyView = null;
        target.tvEmptyViewDescription = null;
        target.tvEmptyViewButton = null;

        // Removing the listeners drops the anonymous listeners' references to the activity held by
        // these views.
        llContactGroupView.setOnClickListener(null);
        llContactGroupView = null;

        rlInviteView.setOnClickListener(null);
        rlInviteView = null;
    }
}
