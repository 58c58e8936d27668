/*
 * Connects a UserViewHolder to the views of its user row. The constructor binds the avatar, the
 * three text views, the checkbox and the invite layout by type. The checkbox and the whole user
 * row (llUser) each get a debounced click listener, and both call the holder's onViewClick(View)
 * with the clicked view. unbind may run only once; it clears every holder field and detaches both
 * listeners.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class DepartmentVerticalAdapter$UserViewHolder_ViewBinding implements Unbinder {

  private DepartmentVerticalAdapter.UserViewHolder target;

  private View cbSelectClickView;

  private View llUserClickView;

  @UiThread
  public DepartmentVerticalAdapter$UserViewHolder_ViewBinding(
      final DepartmentVerticalAdapter.UserViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserJbcl = Utils.findRequiredViewAsType(source, R.id.tvUserJbcl, "field 'tvUserJbcl'", TextView.class);
    target.tvDvsn = Utils.findRequiredViewAsType(source, R.id.tvDvsn, "field 'tvDvsn'", TextView.class);
    // This view serves as both a field and a click target, so it is looked up untyped first and
    // then cast. The description text appears in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.cbSelect, "field 'cbSelect' and method 'onViewClick'");
    target.cbSelect = Utils.castView(view, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    cbSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
    // llUser has no field in the holder; it is looked up only so that a tap anywhere on the row
    // reaches onViewClick.
    view = Utils.findRequiredView(source, R.id.llUser, "method 'onViewClick'");
    llUserClickView = view;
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
    DepartmentVerticalAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvUserName = null;
    target.tvUserJbcl = null;
    target.tvDvsn = null;
    target.cbSelect = null;
    target.rlInvite = null;

    // Each listener is removed before its reference is dropped, so the row views stop calling into
    // a holder whose fields are now null.
    cbSelectClickView.setOnClickListener(null);
    cbSelectClickView = null;

    llUserClickView.setOnClickListener(null);
    llUserClickView = null;
  }
}
