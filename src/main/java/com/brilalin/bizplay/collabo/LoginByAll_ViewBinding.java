/*
 * Connects LoginByAll to its inflated layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view in source by id, casts it, and stores it in a target
 * field. Three views also get debouncing click listeners that all forward to target.onViewClick,
 * which tells them apart by the clicked view. unbind undoes all of this, and a lookup that finds
 * no view or the wrong type fails with an exception.
 */
package com.brilalin.bizplay.collabo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/** Binds the sign-in screen's views and its tab and find-password clicks (onViewClick). */
public class LoginByAll_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null then marks the bindings as cleared.
   */
  private LoginByAll target;

  /**
   * Clickable views are kept here so unbind can detach their listeners, including
   * ll_EnterFindPassword, which has no target field.
   */
  private View viewLlEnterFindPassword;
  private View viewTvEnterLoginEmployee;
  private View viewTvEnterLoginGuest;

  @UiThread
  public LoginByAll_ViewBinding(final LoginByAll target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions only name the field in the exception raised when the view is missing
    // or has the wrong type.
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'activityRootView'", LinearLayout.class);
    target.ll_EnterLoginTab = Utils.findRequiredViewAsType(source, R.id.ll_EnterLoginTab, "field 'll_EnterLoginTab'", LinearLayout.class);
    target.iv_Title = Utils.findRequiredViewAsType(source, R.id.iv_Title, "field 'iv_Title'", ImageView.class);
    target.btn_Enterlogin = Utils.findRequiredViewAsType(source, R.id.btn_Enterlogin, "field 'btn_Enterlogin'", Button.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.rl_LoginLayout = Utils.findRequiredViewAsType(source, R.id.rl_LoginLayout, "field 'rl_LoginLayout'", RelativeLayout.class);
    target.sp_SelectCompany = Utils.findRequiredViewAsType(source, R.id.sp_SelectCompany, "field 'sp_SelectCompany'", Spinner.class);
    target.rl_Spinner = Utils.findRequiredViewAsType(source, R.id.rl_Spinner, "field 'rl_Spinner'", RelativeLayout.class);
    // The three included edit-text layouts are bound as plain View; LoginByAll looks into them
    // itself.
    target.inc_edittext_enter_domain = Utils.findRequiredViewAsType(source, R.id.inc_edittext_enter_domain, "field 'inc_edittext_enter_domain'", View.class);
    target.inc_edittext_enter_id = Utils.findRequiredViewAsType(source, R.id.inc_edittext_enter_id, "field 'inc_edittext_enter_id'", View.class);
    target.inc_edittext_enter_pwd = Utils.findRequiredViewAsType(source, R.id.inc_edittext_enter_pwd, "field 'inc_edittext_enter_pwd'", View.class);
    target.cb_save_id = Utils.findRequiredViewAsType(source, R.id.cb_save_id, "field 'cb_save_id'", CheckBox.class);
    // This view is bound only for its click, so it is stored here but not on the target.
    view = Utils.findRequiredView(source, R.id.ll_EnterFindPassword, "method 'onViewClick'");
    viewLlEnterFindPassword = view;
    // The debouncing listener drops rapid repeated clicks, so one tap does not run onViewClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_EnterLoginEmployee, "field 'tv_EnterLoginEmployee' and method 'onViewClick'");
    // castView reuses the view already found, so one lookup serves both the field and the
    // listener.
    target.tv_EnterLoginEmployee = Utils.castView(view, R.id.tv_EnterLoginEmployee, "field 'tv_EnterLoginEmployee'", TextView.class);
    viewTvEnterLoginEmployee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_EnterLoginGuest, "field 'tv_EnterLoginGuest' and method 'onViewClick'");
    target.tv_EnterLoginGuest = Utils.castView(view, R.id.tv_EnterLoginGuest, "field 'tv_EnterLoginGuest'", TextView.class);
    viewTvEnterLoginGuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginByAll target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRootView = null;
    target.ll_EnterLoginTab = null;
    target.iv_Title = null;
    target.btn_Enterlogin = null;
    target.tv_Title = null;
    target.rl_LoginLayout = null;
    target.sp_SelectCompany = null;
    target.rl_Spinner = null;
    target.inc_edittext_enter_domain = null;
    target.inc_edittext_enter_id = null;
    target.inc_edittext_enter_pwd = null;
    target.cb_save_id = null;
    target.tv_EnterLoginEmployee = null;
    target.tv_EnterLoginGuest = null;
    // Listeners are removed because each captures target; left attached, they would keep the
    // activity reachable from its views.
    viewLlEnterFindPassword.setOnClickListener(null);
    viewLlEnterFindPassword = null;
    viewTvEnterLoginEmployee.setOnClickListener(null);
    viewTvEnterLoginEmployee = null;
    viewTvEnterLoginGuest.setOnClickListener(null);
    viewTvEnterLoginGuest = null;
  }
}
