/*
 * Binds EmplActivity's view fields, its two click handlers and its two invite format strings
 * through ButterKnife, and undoes those bindings in unbind. The constructor looks each view up by
 * id in the given root and throws when a required view is absent. It routes clicks on llHome and
 * rlInvite to onViewClick and reads the strings from resources. unbind clears the fields and
 * listeners and may run only once.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class EmplActivity_ViewBinding implements Unbinder {
  private EmplActivity target;

  /**
   * Kept so unbind can detach the click listener later.
   */
  private View llHomeView;

  private View rlInviteView;

  /**
   * Searches the window's decor view, so any view in the activity's layout can be found.
   */
  @UiThread
  public EmplActivity_ViewBinding(EmplActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmplActivity_ViewBinding(final EmplActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llHome, "field 'llHome' and method 'onViewClick'");
    target.llHome = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llHome, "field 'llHome'", LinearLayout.class);
    llHomeView = view;
    // Debouncing drops a second click that arrives before the first is handled, so a double tap
    // runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.departmentHorizontalContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.departmentHorizontalContainer, "field 'departmentHorizontalContainer'", RecyclerView.class);
    target.departmentVerticalContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.departmentVerticalContainer, "field 'departmentVerticalContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.rlInvite, "field 'rlInvite' and method 'onViewClick'");
    target.rlInvite = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvInvite = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvInvite, "field 'tvInvite'", TextView.class);

    // The strings come from the source view's context resources, matching the activity's current
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.inviteOne = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_one);
    target.inviteThem = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_them);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw "Bindings already cleared."
    EmplActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.llHome = null;
    target.departmentHorizontalContainer = null;
    target.departmentVerticalContainer = null;
    target.rlInvite = null;
    target.tvInvite = null;

    // Removing the listeners drops their references to the activity.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
  }
}
