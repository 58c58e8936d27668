/*
 * Connects a DepartmentViewHolder to the views of its department row. The constructor looks up
 * each required view by id and stores it in the holder. It also gives the row layout a debounced
 * click listener and a long-click listener, which call the holder's onViewClick and
 * onViewLongClick. unbind undoes all of this once, clearing the holder's fields and detaching both
 * listeners.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class DepartmentVerticalAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {

  private DepartmentVerticalAdapter.DepartmentViewHolder target;

  /**
   * The row layout is kept here as well so unbind can still detach its listeners after the
   * holder's llDvsn field has been cleared.
   */
  private View llDvsnClickView;

  @UiThread
  public DepartmentVerticalAdapter$DepartmentViewHolder_ViewBinding(
      final DepartmentVerticalAdapter.DepartmentViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string names the field and both methods; if the id is missing from the
    // inflated row, the lookup throws and this text goes into the error message.
    view = Utils.findRequiredView(source, R.id.llDvsn, "field 'llDvsn', method 'onViewClick', and method 'onViewLongClick'");
    target.llDvsn = Utils.castView(view, R.id.llDvsn, "field 'llDvsn'", LinearLayout.class);
    llDvsnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onViewLongClick(p0);
        // Returning true consumes the long press, so the row does not also get a normal click when
        // the finger lifts.
        return true;
      }
    });
    target.tvDnsnName = Utils.findRequiredViewAsType(source, R.id.tvDvsnName, "field 'tvDnsnName'", TextView.class);
    target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentVerticalAdapter.DepartmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the IllegalStateException above
    // instead of running twice.
    this.target = null;

    target.llDvsn = null;
    target.tvDnsnName = null;
    target.rlInvite = null;

    llDvsnClickView.setOnClickListener(null);
    llDvsnClickView.setOnLongClickListener(null);
    llDvsnClickView = null;
  }
}
