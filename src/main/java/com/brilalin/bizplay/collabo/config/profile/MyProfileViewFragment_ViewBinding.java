/*
 * The constructor finds each view in source by id and assigns it to the target fragment's fields,
 * failing if a view is missing or of the wrong type, and attaches a click listener on ivEditPhoto
 * that calls the fragment's onViewClick. unbind reverses all of it: it forgets the target, nulls
 * every field and detaches the listener, so it may run only once and a second call throws. The
 * fragment's fields are written directly from here, so they must not be private.
 */
package com.brilalin.bizplay.collabo.config.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds MyProfileViewFragment's views and clicks (what ButterKnife's processor would write from its annotations). */
public class MyProfileViewFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; cleared first in unbind so a repeated call is detected.
   */
  private MyProfileViewFragment target;

  /**
   * The ivEditPhoto view, kept so unbind can remove its click listener.
   */
  private View view0;

  @UiThread
  public MyProfileViewFragment_ViewBinding(final MyProfileViewFragment target, View source) {
    this.target = target;
    View view;
    // Throws when the id is not found or the view is not of the given class; the quoted text names
    // the field in that error.
    target.tvCompanyNo = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvCompanyNo, "field 'tvCompanyNo'", TextView.class);
    target.ivMyPhoto = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ivMyPhoto, "field 'ivMyPhoto'", ImageView.class);
    target.rlCancelPremium = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rlCancelPremium, "field 'rlCancelPremium'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitleEmail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvTitleEmail, "field 'tvTitleEmail'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvTitleCellPhoneNo = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvTitleCellPhoneNo, "field 'tvTitleCellPhoneNo'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvRegisterCellPhoneNo = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvRegisterCellPhoneNo, "field 'tvRegisterCellPhoneNo'", TextView.class);
    target.tvCellPhoneNo = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvCellPhoneNo, "field 'tvCellPhoneNo'", TextView.class);
    target.tvTitleCompanyName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvTitleCompanyName, "field 'tvTitleCompanyName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvTitleTeamName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvTitleTeamName, "field 'tvTitleTeamName'", TextView.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
    target.tvTitlePositionName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvTitlePositionName, "field 'tvTitlePositionName'", TextView.class);
    target.tvPositionName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvPositionName, "field 'tvPositionName'", TextView.class);
    target.tvDropOutFlow = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDropOutFlow, "field 'tvDropOutFlow'", TextView.class);
    target.rlCellPhoneNo = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rlCellPhoneNo, "field 'rlCellPhoneNo'", RelativeLayout.class);
    target.ivEditPhoto = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ivEditPhoto, "field 'ivEditPhoto'", ImageView.class);
    target.tvUsePurpose = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvUsePurpose, "field 'tvUsePurpose'", TextView.class);
    target.rl_usepurpose = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rl_usepurpose, "field 'rl_usepurpose'", RelativeLayout.class);
    target.ll_usepurpose = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ll_usepurpose, "field 'll_usepurpose'", LinearLayout.class);
    // ivEditPhoto is looked up a second time, as a plain View, for the click binding.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivEditPhoto, "method 'onViewClick'");
    view0 = view;
    // The debouncing listener lets only one of several quick taps reach onViewClick.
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
    MyProfileViewFragment target = this.target;
    // A second unbind, or one after the bindings were cleared, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references to its old views, so they are not
    // kept after unbind.
    target.tvCompanyNo = null;
    target.ivMyPhoto = null;
    target.rlCancelPremium = null;
    target.tvTitleName = null;
    target.tvName = null;
    target.tvTitleEmail = null;
    target.tvEmail = null;
    target.tvTitleCellPhoneNo = null;
    target.tvUserName = null;
    target.tvRegisterCellPhoneNo = null;
    target.tvCellPhoneNo = null;
    target.tvTitleCompanyName = null;
    target.tvCompanyName = null;
    target.tvTitleTeamName = null;
    target.tvTeamName = null;
    target.tvTitlePositionName = null;
    target.tvPositionName = null;
    target.tvDropOutFlow = null;
    target.rlCellPhoneNo = null;
    target.ivEditPhoto = null;
    target.tvUsePurpose = null;
    target.rl_usepurpose = null;
    target.ll_usepurpose = null;
    // Removing the listener ends the view's reference to the anonymous class, which holds the
    // target.
    view0.setOnClickListener(null);
    view0 = null;
  }
}
