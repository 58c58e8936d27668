/*
 * Binds an OrganizationChartActivity's view fields, click handlers and two invite strings from a
 * root view, and releases them later. The constructor looks up each required view by id, casts it
 * to the field's type and stores it on the activity. The two clickable views are also kept here so
 * that unbind can detach their listeners. Both listeners forward to the activity's single
 * onViewClick, which has to tell them apart by view id.
 */
package com.brilalin.bizplay.collabo.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class OrganizationChartActivity_ViewBinding implements Unbinder {
  private OrganizationChartActivity target;

  private View tvInviteView;

  private View ivTooltipCloseView;

  @UiThread
  public OrganizationChartActivity_ViewBinding(OrganizationChartActivity target) {
    // Searches from the window's decor view, so every id must be inside the activity's content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationChartActivity_ViewBinding(final OrganizationChartActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from a different R class than the other ids. A missing view or a wrong
    // type makes the lookup throw instead of returning null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.departmentHorizontalContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.departmentHorizontalContainer, "field 'departmentHorizontalContainer'", RecyclerView.class);
    target.departmentVerticalContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.departmentVerticalContainer, "field 'departmentVerticalContainer'", RecyclerView.class);
    target.rlInvite = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
    // Looked up as a plain View because the same instance both fills tvInvite and receives the
    // click listener.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvInvite, "field 'tvInvite' and method 'onViewClick'");
    target.tvInvite = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvInvite, "field 'tvInvite'", TextView.class);
    tvInviteView = view;
    // Debouncing collapses rapid repeated taps into one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.clTooltip = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.clTooltip, "field 'clTooltip'", ConstraintLayout.class);
    target.tv_EmptyMessage = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_EmptyMessage, "field 'tv_EmptyMessage'", TextView.class);
    // The close icon gets no field on the activity; only its click is wired.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivTooltipClose, "method 'onViewClick'");
    ivTooltipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    // The strings are resolved at bind time from the root view's resources, and unbind does not
    // clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.inviteOne =res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_one);
    target.inviteThem =res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_them);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationChartActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.departmentHorizontalContainer = null;
    target.departmentVerticalContainer = null;
    target.rlInvite = null;
    target.tvInvite = null;
    target.clTooltip = null;
    target.tv_EmptyMessage = null;

    // Removing the listeners drops the references that the anonymous classes hold to the activity.
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    ivTooltipCloseView.setOnClickListener(null);
    ivTooltipCloseView = null;
  }
}
