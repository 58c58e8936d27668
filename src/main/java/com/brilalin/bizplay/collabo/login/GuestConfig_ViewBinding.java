/*
 * Connects GuestConfig's annotated fields and click handlers to the views in a layout. The
 * constructor looks up each required view in source and assigns it to the matching target field.
 * It also gives the photo edit view and the seven profile rows DebouncingOnClickListener wrappers
 * that call onEditProfilePhoto or onViewClick. unbind reverses all of this: it clears the fields,
 * detaches each listener and drops the kept views, and it may run only once per binding.
 */
package com.brilalin.bizplay.collabo.login;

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

public class GuestConfig_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private GuestConfig target;

  /**
   * Views that get click listeners are kept so unbind can detach those listeners later.
   */
  private View ivEditPhotoView;

  private View llNameView;

  private View llEmailView;

  private View llCellphoneView;

  private View llCompanyView;

  private View llDepartmentView;

  private View llPositionView;

  private View llCompanyNumberView;

  @UiThread
  public GuestConfig_ViewBinding(GuestConfig target) {
    // Binds against the window's decor view, so every view in the activity's window can be
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestConfig_ViewBinding(final GuestConfig target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: Butter Knife's Utils throws if the id is absent or the view has
    // another type, and the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.llProfile = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llProfile, "field 'llProfile'", LinearLayout.class);
    target.ivMyPhoto = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ivMyPhoto, "field 'ivMyPhoto'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvNameAstric = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvNameAstric, "field 'tvNameAstric'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvMailAstric = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvMailAstric, "field 'tvMailAstric'", TextView.class);
    target.tvCellPhone = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvCellPhone, "field 'tvCellPhone'", TextView.class);
    target.tvPhoneAstric = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvPhoneAstric, "field 'tvPhoneAstric'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvCompanyNumber = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvCompanyNumber, "field 'tvCompanyNumber'", TextView.class);
    // Click targets are found without a cast because only setOnClickListener is needed on them.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivEditPhoto, "method 'onEditProfilePhoto'");
    ivEditPhotoView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap opens the photo dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditProfilePhoto();
      }
    });
    // All seven row views share onViewClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llName, "method 'onViewClick'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llEmail, "method 'onViewClick'");
    llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llCellphone, "method 'onViewClick'");
    llCellphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llCompany, "method 'onViewClick'");
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llDepartment, "method 'onViewClick'");
    llDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llPosition, "method 'onViewClick'");
    llPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llCompanyNumber, "method 'onViewClick'");
    llCompanyNumberView = view;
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
    GuestConfig target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even if a later line throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the views once bindings are released.
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.llProfile = null;
    target.ivMyPhoto = null;
    target.tvUserName = null;
    target.tvNameAstric = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvMailAstric = null;
    target.tvCellPhone = null;
    target.tvPhoneAstric = null;
    target.tvCompany = null;
    target.tvDepartment = null;
    target.tvPosition = null;
    target.tvCompanyNumber = null;

    // Each listener is removed before its view reference is dropped, since every anonymous
    // listener holds the target activity.
    ivEditPhotoView.setOnClickListener(null);
    ivEditPhotoView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llEmailView.setOnClickListener(null);
    llEmailView = null;
    llCellphoneView.setOnClickListener(null);
    llCellphoneView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    llDepartmentView.setOnClickListener(null);
    llDepartmentView = null;
    llPositionView.setOnClickListener(null);
    llPositionView = null;
    llCompanyNumberView.setOnClickListener(null);
    llCompanyNumberView = null;
  }
}
