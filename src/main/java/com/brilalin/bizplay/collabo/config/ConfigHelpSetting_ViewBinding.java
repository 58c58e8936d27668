/*
 * Connects ConfigHelpSetting's annotated fields to views in its layout and sends clicks on the
 * support, privacy, terms and open-source rows to onViewClick. unbind reverses this by clearing
 * the fields and removing the listeners. The listeners are debouncing ones, so rapid repeated taps
 * do not each call onViewClick.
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

public class ConfigHelpSetting_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ConfigHelpSetting target;

  /**
   * Each clickable row view is kept here so unbind can remove its listener, including the
   * open-source row, which has no field on the activity.
   */
  private View viewSupport;

  private View viewPrivacy;

  private View viewServiceTerm;

  private View viewOpenSource;

  @UiThread
  public ConfigHelpSetting_ViewBinding(ConfigHelpSetting target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigHelpSetting_ViewBinding(final ConfigHelpSetting target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or has the wrong type, and the quoted field
    // text goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llSupport, "field 'llSupport' and method 'onViewClick'");
    target.llSupport = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llSupport, "field 'llSupport'", LinearLayout.class);
    viewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llPrivacy, "field 'llPrivacy' and method 'onViewClick'");
    target.llPrivacy = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llPrivacy, "field 'llPrivacy'", LinearLayout.class);
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llServiceTerm, "field 'llServiceTerm' and method 'onViewClick'");
    target.llServiceTerm = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llServiceTerm, "field 'llServiceTerm'", LinearLayout.class);
    viewServiceTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Only a click listener is attached for this id, since the activity declares no field for it.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llOpenSource, "method 'onViewClick'");
    viewOpenSource = view;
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
    ConfigHelpSetting target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.llSupport = null;
    target.llPrivacy = null;
    target.llServiceTerm = null;

    // Listeners are detached so the views stop calling onViewClick on the activity after
    // unbinding.
    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewServiceTerm.setOnClickListener(null);
    viewServiceTerm = null;
    viewOpenSource.setOnClickListener(null);
    viewOpenSource = null;
  }
}
