/*
 * Binds one ContactViewHolder to the views inside its row. It fills the image, name, department,
 * job and checkbox fields, and it routes debounced clicks from both the checkbox and the llUser
 * container to the holder's single no-argument onViewClick. Tapping anywhere on the row therefore
 * has the same effect as tapping the checkbox. unbind clears the fields and both listeners, and
 * throws IllegalStateException if it is called again.
 */
package com.brilalin.bizplay.collabo.search.adapter;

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

public class ContactViewAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ContactViewAdapter.ContactViewHolder target;

  private View cbSelectView;
  private View llUserView;

  @UiThread
  public ContactViewAdapter$ContactViewHolder_ViewBinding(final ContactViewAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvDvsn = Utils.findRequiredViewAsType(source, R.id.tvDvsn, "field 'tvDvsn'", TextView.class);
    target.tvUserJbcl = Utils.findRequiredViewAsType(source, R.id.tvUserJbcl, "field 'tvUserJbcl'", TextView.class);
    View view;
    // The checkbox is both a field and a click source, so its view is kept in cbSelectView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.cbSelect, "field 'cbSelect' and method 'onViewClick'");
    target.cbSelect = Utils.castView(view, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    cbSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
    // llUser has no field on the holder; only its listener is bound, so this binding holds the
    // only reference needed to detach it.
    view = Utils.findRequiredView(source, R.id.llUser, "method 'onViewClick'");
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactViewAdapter.ContactViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvUserName = null;
    target.tvDvsn = null;
    target.tvUserJbcl = null;
    target.cbSelect = null;
    target.rlInvite = null;

    cbSelectView.setOnClickListener(null);
    cbSelectView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
  }
}
