/*
 * Binds ConfigEtcSetting's fields to views by id. It sends clicks on the ID card switch, the name
 * card switch and the language row to onViewClick through debouncing listeners. Each lookup is
 * required and typed, so a missing or mismatched view stops binding with an exception. unbind
 * clears the activity's fields and listeners, and throws if called twice.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class ConfigEtcSetting_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already cleared.
   */
  private ConfigEtcSetting target;

  private View viewIdCardSwitch;

  private View viewNamecardSwitch;

  private View viewLlLanguage;

  @UiThread
  public ConfigEtcSetting_ViewBinding(ConfigEtcSetting target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigEtcSetting_ViewBinding(final ConfigEtcSetting target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // The switches get a click listener rather than a checked-change listener. onViewClick
    // therefore runs only for user taps, not when the activity calls setChecked.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.idCardSwitch, "field 'idCardSwitch' and method 'onViewClick'");
    target.idCardSwitch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.idCardSwitch, "field 'idCardSwitch'", SwitchCompat.class);
    viewIdCardSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.namecardSwitch, "field 'namecardSwitch' and method 'onViewClick'");
    target.namecardSwitch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.namecardSwitch, "field 'namecardSwitch'", SwitchCompat.class);
    viewNamecardSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvLanguage = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llLanguage, "field 'llLanguage' and method 'onViewClick'");
    target.llLanguage = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llLanguage, "field 'llLanguage'", LinearLayout.class);
    viewLlLanguage = view;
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
    ConfigEtcSetting target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.llContainer = null;
    target.idCardSwitch = null;
    target.namecardSwitch = null;
    target.tvLanguage = null;
    target.llLanguage = null;

    // Removing the listeners stops the views from referring back to the activity.
    viewIdCardSwitch.setOnClickListener(null);
    viewIdCardSwitch = null;
    viewNamecardSwitch.setOnClickListener(null);
    viewNamecardSwitch = null;
    viewLlLanguage.setOnClickListener(null);
    viewLlLanguage = null;
  }
}
