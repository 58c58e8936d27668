/*
 * Binds ConfigDisplaySetting's annotated fields to views found by id. It routes clicks on five
 * views (theme, home, text size, magazine and list) to onViewClick through debouncing listeners.
 * Every lookup is required and typed, so a missing or wrongly typed view makes the constructor
 * throw. unbind clears the activity's fields, detaches all five listeners, and may run only once.
 * The toolbar id comes from team.flow.ktflow.R and every other id from the app's own R.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.FrameLayout;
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

public class ConfigDisplaySetting_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ConfigDisplaySetting target;

  /**
   * The clicked views are kept so unbind can remove their listeners. llHome, llTextSize and the
   * two rl views have no matching field in the activity.
   */
  private View viewLlTheme;

  private View viewLlHome;

  private View viewLlTextSize;

  private View viewRlMagazineView;

  private View viewRlListView;

  @UiThread
  public ConfigDisplaySetting_ViewBinding(ConfigDisplaySetting target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigDisplaySetting_ViewBinding(final ConfigDisplaySetting target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    // llTheme is both a field and a click target, so it is found once, cast, stored and then given
    // a listener.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme, "field 'llTheme' and method 'onViewClick'");
    target.llTheme = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme, "field 'llTheme'", LinearLayout.class);
    viewLlTheme = view;
    // The debouncing listener ignores clicks that arrive before the previous one has finished
    // being posted, so a quick double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTheme = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvTheme, "field 'tvTheme'", TextView.class);
    target.ll_EmployeeMenu = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ll_EmployeeMenu, "field 'll_EmployeeMenu'", LinearLayout.class);
    target.fl_Magazine = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.fl_Magazine, "field 'fl_Magazine'", FrameLayout.class);
    target.iv_MagazineView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.iv_MagazineView, "field 'iv_MagazineView'", ImageView.class);
    target.fl_List = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.fl_List, "field 'fl_List'", FrameLayout.class);
    target.iv_ListView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.iv_ListView, "field 'iv_ListView'", ImageView.class);
    target.tv_TextSize = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_TextSize, "field 'tv_TextSize'", TextView.class);
    // A click-only view: just the listener is attached and no activity field is set.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llHome, "method 'onViewClick'");
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTextSize, "method 'onViewClick'");
    viewLlTextSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.rl_MagazineView, "method 'onViewClick'");
    viewRlMagazineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.rl_ListView, "method 'onViewClick'");
    viewRlListView = view;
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
    ConfigDisplaySetting target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to the views after unbinding.
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.llTheme = null;
    target.tvTheme = null;
    target.ll_EmployeeMenu = null;
    target.fl_Magazine = null;
    target.iv_MagazineView = null;
    target.fl_List = null;
    target.iv_ListView = null;
    target.tv_TextSize = null;

    // Removing the listeners drops the views' references back to the activity through target.
    viewLlTheme.setOnClickListener(null);
    viewLlTheme = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlTextSize.setOnClickListener(null);
    viewLlTextSize = null;
    viewRlMagazineView.setOnClickListener(null);
    viewRlMagazineView = null;
    viewRlListView.setOnClickListener(null);
    viewRlListView = null;
  }
}
