/*
 * Binds ConfigProfileSetting's toolbar, photo, name and profile-field text views into its fields
 * and attaches debounced click listeners to nine views. Two of them, tvDropOutFlow and
 * ivEditPhoto, call onEditProfilePhoto. The seven row containers, from llName to llCompanyNumber,
 * call onViewClick. Lookups run from the given root view, or from the window's decor view with the
 * one-argument constructor. unbind, which may run only once, nulls every bound field and removes
 * every listener so the activity is no longer reachable from its views.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

/**
 * Holds the target only between construction and unbind; the null check in unbind relies on this
 * field being cleared there.
 */
public class ConfigProfileSetting_ViewBinding implements Unbinder {
  private ConfigProfileSetting target;

  /**
   * These nine references exist only so unbind can remove the listeners it attached; the listeners
   * capture target, so they must be detached for the activity to be released.
   */
  private View viewDropOutFlow;

  private View viewEditPhoto;

  private View viewName;

  private View viewEmail;

  private View viewCellphone;

  private View viewCompany;

  private View viewDepartment;

  private View viewPosition;

  private View viewCompanyNumber;

  @UiThread
  public ConfigProfileSetting_ViewBinding(ConfigProfileSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigProfileSetting_ViewBinding(final ConfigProfileSetting target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of the wrong type throws at bind time,
    // naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    // llProfile is bound only as a field; no click listener is attached to it in this class.
    target.llProfile = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llProfile, "field 'llProfile'", LinearLayout.class);
    target.ivMyPhoto = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ivMyPhoto, "field 'ivMyPhoto'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvCellPhone = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvCellPhone, "field 'tvCellPhone'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvCompanyNumber = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvCompanyNumber, "field 'tvCompanyNumber'", TextView.class);
    // The three asterisk text views are plain field bindings with no listener.
    target.tvNameAstric = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvNameAstric, "field 'tvNameAstric'", TextView.class);
    target.tvMailAstric = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvMailAstric, "field 'tvMailAstric'", TextView.class);
    target.tvPhoneAstric = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvPhoneAstric, "field 'tvPhoneAstric'", TextView.class);
    // A single lookup serves both the field and the listener: findRequiredView fetches the view,
    // castView checks it is a TextView before it is stored in tvDropOutFlow, and the untyped view
    // then gets the click listener.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvDropOutFlow, "field 'tvDropOutFlow' and method 'onEditProfilePhoto'");
    target.tvDropOutFlow = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvDropOutFlow, "field 'tvDropOutFlow'", TextView.class);
    viewDropOutFlow = view;
    // Clicks on tvDropOutFlow go to onEditProfilePhoto, the same handler used for ivEditPhoto
    // below; the handler receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditProfilePhoto(v);
      }
    });
    // ivEditPhoto has no field in the target, so only its click listener is attached and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivEditPhoto, "method 'onEditProfilePhoto'");
    viewEditPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditProfilePhoto(v);
      }
    });
    // The seven row containers from llName to llCompanyNumber each get their own debounced
    // listener that calls onViewClick, each passing its own row view.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llName, "method 'onViewClick'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llEmail, "method 'onViewClick'");
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llCellphone, "method 'onViewClick'");
    viewCellphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llCompany, "method 'onViewClick'");
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llDepartment, "method 'onViewClick'");
    viewDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llPosition, "method 'onViewClick'");
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llCompanyNumber, "method 'onViewClick'");
    viewCompanyNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigProfileSetting target = this.target;
    // Clearing this.target first makes a second unbind throw IllegalStateException rather than run
    // again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled so the activity holds no views after unbind.
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.llProfile = null;
    target.ivMyPhoto = null;
    target.tvUserName = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvCellPhone = null;
    target.tvCompany = null;
    target.tvDepartment = null;
    target.tvPosition = null;
    target.tvCompanyNumber = null;
    target.tvNameAstric = null;
    target.tvMailAstric = null;
    target.tvPhoneAstric = null;
    target.tvDropOutFlow = null;

    // Listeners are removed in the same order they were attached, and each reference is dropped
    // right after its listener is removed.
    viewDropOutFlow.setOnClickListener(null);
    viewDropOutFlow = null;
    viewEditPhoto.setOnClickListener(null);
    viewEditPhoto = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewCellphone.setOnClickListener(null);
    viewCellphone = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewDepartment.setOnClickListener(null);
    viewDepartment = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
    viewCompanyNumber.setOnClickListener(null);
    viewCompanyNumber = null;
  }
}
