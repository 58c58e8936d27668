/*
 * Connects ConfigHomeSetting's toolbar, title view and home list RecyclerView to views in its
 * layout, attaching no click listeners. unbind clears those three fields, and a second call throws
 * IllegalStateException.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class ConfigHomeSetting_ViewBinding implements Unbinder {
  private ConfigHomeSetting target;

  @UiThread
  public ConfigHomeSetting_ViewBinding(ConfigHomeSetting target) {
    // The activity window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigHomeSetting_ViewBinding(ConfigHomeSetting target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the quoted
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.homeContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.homeContainer, "field 'homeContainer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigHomeSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.homeContainer = null;
  }
}
