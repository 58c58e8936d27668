/*
 * Binds RecentBoardActivity's toolbar, title, list and invite container from a root view, sends
 * the invite container's clicks to the activity's onViewClick, and clears all of these in unbind.
 * The clicked view is kept here so that unbind can remove its listener, and unbind may run only
 * once.
 */
package com.brilalin.bizplay.collabo.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class RecentBoardActivity_ViewBinding implements Unbinder {
  private RecentBoardActivity target;

  private View flInviteView;

  @UiThread
  public RecentBoardActivity_ViewBinding(RecentBoardActivity target) {
    // Searches from the window's decor view, so the views must already be in the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentBoardActivity_ViewBinding(final RecentBoardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.rv_RecyclerView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rv_RecyclerView, "field 'rv_RecyclerView'", RecyclerView.class);
    // One lookup serves both the flInvite field and the click listener.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.flInvite, "field 'flInvite' and method 'onViewClick'");
    target.flInvite = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.flInvite, "field 'flInvite'", FrameLayout.class);
    flInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentBoardActivity target = this.target;
    // Rejects a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.rv_RecyclerView = null;
    target.flInvite = null;

    // Removing the listener drops its captured reference to the activity.
    flInviteView.setOnClickListener(null);
    flInviteView = null;
  }
}
