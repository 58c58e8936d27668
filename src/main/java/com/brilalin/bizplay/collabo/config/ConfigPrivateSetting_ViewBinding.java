/*
 * Binds ConfigPrivateSetting's toolbar, title and four text or container views into its fields,
 * and sends clicks on four rows to its onViewClick: profile, password, chat keyboard options and
 * device manage. The two-argument constructor does every lookup from the given root view. The
 * one-argument form uses the activity window's decor view instead. unbind nulls the target's view
 * fields and detaches each click listener, and it may run only once.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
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
 * Implements Unbinder so the owner can call unbind when its views go away; until then this object
 * and its listeners keep a reference to the target.
 */
public class ConfigPrivateSetting_ViewBinding implements Unbinder {
  private ConfigPrivateSetting target;

  /**
   * Click-source views are kept only so unbind can detach their listeners; each listener captures
   * target, so leaving it attached would keep the activity reachable from its views.
   */
  private View viewProfile;

  private View viewPassword;

  private View viewChatKeyboardOptions;

  private View viewDeviceManage;

  @UiThread
  public ConfigPrivateSetting_ViewBinding(ConfigPrivateSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigPrivateSetting_ViewBinding(final ConfigPrivateSetting target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has another type, so a layout mismatch shows up at bind time rather than as a null
    // later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.tvProfile = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvProfile, "field 'tvProfile'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.llDeviceManageContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llDeviceManageContainer, "field 'llDeviceManageContainer'", LinearLayout.class);
    target.tvChatKeyboardOption = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvChatKeyboardOption, "field 'tvChatKeyboardOption'", TextView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llProfile, "method 'onViewClick'");
    viewProfile = view;
    // DebouncingOnClickListener passes one click through and ignores further clicks until the main
    // thread re-enables it, so a fast double tap reaches onViewClick once; all four rows share
    // onViewClick, each passing its own view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llPassword, "method 'onViewClick'");
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llChatKeyboardOptions, "method 'onViewClick'");
    viewChatKeyboardOptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llDeviceManage, "method 'onViewClick'");
    viewDeviceManage = view;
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
    ConfigPrivateSetting target = this.target;
    // Clearing this.target before anything else makes a second unbind throw instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.tvProfile = null;
    target.tvPassword = null;
    target.llDeviceManageContainer = null;
    target.tvChatKeyboardOption = null;

    // Each listener is removed before its reference is dropped, so afterwards none of these views
    // points back at the target.
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewChatKeyboardOptions.setOnClickListener(null);
    viewChatKeyboardOptions = null;
    viewDeviceManage.setOnClickListener(null);
    viewDeviceManage = null;
  }
}
