/*
 * Fills the activity's bound fields by looking up each view id under a root view and casting it to
 * the field's type, and loads the two date format strings from resources. The toolbar id is
 * resolved from a different R class than the others. unbind clears the view fields and the target,
 * and can be called once.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class ConfigRegistedDeviceSetting_ViewBinding implements Unbinder {
  private ConfigRegistedDeviceSetting target;

  @UiThread
  public ConfigRegistedDeviceSetting_ViewBinding(ConfigRegistedDeviceSetting target) {
    // With no root given, lookups start from the activity window's decor view, so every id in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigRegistedDeviceSetting_ViewBinding(ConfigRegistedDeviceSetting target, View source) {
    this.target = target;

    // The toolbar id comes from team.flow.ktflow.R. Every other id comes from
    // com.brilalin.bizplay.collabo.R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.tvLastDate = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvLastDate, "field 'tvLastDate'", TextView.class);
    target.tvRegistedDate = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvRegistedDate, "field 'tvRegistedDate'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.bottomHorizontalDivider = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.bottomHorizontalDivider, "field 'bottomHorizontalDivider'");
    target.currentDeviceContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.currentDeviceContainer, "field 'currentDeviceContainer'", LinearLayout.class);
    target.anotherDeviceContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.anotherDeviceContainer, "field 'anotherDeviceContainer'", LinearLayout.class);
    target.deviceContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.deviceContainer, "field 'deviceContainer'", LinearLayout.class);

    // The format strings come from the root view's context, which for the activity constructor is
    // the activity itself.
    Resources res = source.getContext().getResources();
    target.textLastAccessDate = res.getString(com.brilalin.bizplay.collabo.R.string.SETTING_A_082);
    target.textRegistedDate = res.getString(com.brilalin.bizplay.collabo.R.string.SETTING_A_083);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigRegistedDeviceSetting target = this.target;
    // The target is cleared before the fields are, so any later unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset; the two format strings keep their values.
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.tvDevice = null;
    target.tvLastDate = null;
    target.tvRegistedDate = null;
    target.tvDelete = null;
    target.bottomHorizontalDivider = null;
    target.currentDeviceContainer = null;
    target.anotherDeviceContainer = null;
    target.deviceContainer = null;
  }
}
