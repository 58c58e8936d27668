/*
 * Fills the activity's three view fields from a view hierarchy and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the source. Each lookup finds its
 * view by id and casts it to the field's type.
 */
package com.brilalin.bizplay.collabo.invitation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class InvitationApprovalListActivity_ViewBinding implements Unbinder {
  private InvitationApprovalListActivity target;

  @UiThread
  public InvitationApprovalListActivity_ViewBinding(InvitationApprovalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationApprovalListActivity_ViewBinding(InvitationApprovalListActivity target,
      View source) {
    this.target = target;

    // The toolbar id comes from team.flow.ktflow.R and the other two ids from the collabo R,
    // matching the @BindView annotations on the activity.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRvInviteList = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rv_InviteList, "field 'mRvInviteList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationApprovalListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSwipeRefresh = null;
    target.mRvInviteList = null;
  }
}
