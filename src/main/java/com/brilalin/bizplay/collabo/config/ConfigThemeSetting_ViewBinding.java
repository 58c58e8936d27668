/*
 * Connects the widgets of a ConfigThemeSetting screen to its fields and sends every click to one
 * handler. The constructor looks up each required view in a source tree and casts it. It stores
 * the view on the target, keeps its own reference to it and attaches a debounced listener that
 * calls target.onViewClick. unbind undoes this: it nulls the target's fields and detaches each
 * listener, and it may run only once per instance. The binding must be built on the UI thread
 * after the target's views exist, because every lookup happens at once inside the constructor.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class ConfigThemeSetting_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private ConfigThemeSetting target;

  /**
   * The twelve view fields keep each clicked view so unbind can remove its listener after the
   * target's own fields are nulled. The listeners capture target, so leaving them attached would
   * keep the target reachable from those views.
   */
  private View viewLlTheme1;

  private View viewLlTheme2;

  private View viewLlTheme3;

  private View viewLlTheme4;

  private View viewLlTheme5;

  private View viewBtnTheme1;

  private View viewBtnTheme2;

  private View viewBtnTheme3;

  private View viewBtnTheme4;

  private View viewBtnTheme5;

  private View viewLlTheme6;

  private View viewBtnTheme6;

  @UiThread
  public ConfigThemeSetting_ViewBinding(ConfigThemeSetting target) {
    // Binds against the window's decor view, so every id below must resolve somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigThemeSetting_ViewBinding(final ConfigThemeSetting target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from team.flow.ktflow.R, while every other id here comes from
    // com.brilalin.bizplay.collabo.R. Keep each reference on the R class that declares it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    // findRequiredView throws IllegalStateException with the quoted description if the id is
    // absent, so a layout without llTheme1 fails here rather than at first use; castView then
    // throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme1, "field 'llTheme1' and method 'onViewClick'");
    target.llTheme1 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme1, "field 'llTheme1'", LinearLayout.class);
    // This is kept apart from target.llTheme1 because unbind nulls the target field before it
    // detaches the listener through this reference.
    viewLlTheme1 = view;
    // DebouncingOnClickListener drops a click that comes in before its re-enable step has run on
    // the main thread, then calls doClick. Every one of the twelve views shares this one handler,
    // and onViewClick learns which one fired only through v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme2, "field 'llTheme2' and method 'onViewClick'");
    target.llTheme2 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme2, "field 'llTheme2'", LinearLayout.class);
    viewLlTheme2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme3, "field 'llTheme3' and method 'onViewClick'");
    target.llTheme3 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme3, "field 'llTheme3'", LinearLayout.class);
    viewLlTheme3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme4, "field 'llTheme4' and method 'onViewClick'");
    target.llTheme4 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme4, "field 'llTheme4'", LinearLayout.class);
    viewLlTheme4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme5, "field 'llTheme5' and method 'onViewClick'");
    target.llTheme5 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme5, "field 'llTheme5'", LinearLayout.class);
    viewLlTheme5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The radio buttons are cast to RadioButton, but they get the same handler as the rows instead
    // of a checked-change listener, so selection taps also arrive through onViewClick.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnTheme1, "field 'btnTheme1' and method 'onViewClick'");
    target.btnTheme1 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnTheme1, "field 'btnTheme1'", RadioButton.class);
    viewBtnTheme1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnTheme2, "field 'btnTheme2' and method 'onViewClick'");
    target.btnTheme2 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnTheme2, "field 'btnTheme2'", RadioButton.class);
    viewBtnTheme2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnTheme3, "field 'btnTheme3' and method 'onViewClick'");
    target.btnTheme3 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnTheme3, "field 'btnTheme3'", RadioButton.class);
    viewBtnTheme3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnTheme4, "field 'btnTheme4' and method 'onViewClick'");
    target.btnTheme4 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnTheme4, "field 'btnTheme4'", RadioButton.class);
    viewBtnTheme4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnTheme5, "field 'btnTheme5' and method 'onViewClick'");
    target.btnTheme5 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnTheme5, "field 'btnTheme5'", RadioButton.class);
    viewBtnTheme5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The sixth row and button are bound after the fifth button instead of beside the other rows;
    // the order only decides which missing id is reported first, since the first failed lookup
    // throws.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme6, "field 'llTheme6' and method 'onViewClick'");
    target.llTheme6 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme6, "field 'llTheme6'", LinearLayout.class);
    viewLlTheme6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnTheme6, "field 'btnTheme6' and method 'onViewClick'");
    target.btnTheme6 = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnTheme6, "field 'btnTheme6'", RadioButton.class);
    viewBtnTheme6 = view;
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
    ConfigThemeSetting target = this.target;
    // Reading and nulling this.target before anything else makes a second call throw here instead
    // of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's references means the released views can no longer be reached through
    // the activity's fields.
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.llTheme1 = null;
    target.llTheme2 = null;
    target.llTheme3 = null;
    target.llTheme4 = null;
    target.llTheme5 = null;
    target.btnTheme1 = null;
    target.btnTheme2 = null;
    target.btnTheme3 = null;
    target.btnTheme4 = null;
    target.btnTheme5 = null;
    target.llTheme6 = null;
    target.btnTheme6 = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point; each stored view is nulled only after its listener is cleared.
    viewLlTheme1.setOnClickListener(null);
    viewLlTheme1 = null;
    viewLlTheme2.setOnClickListener(null);
    viewLlTheme2 = null;
    viewLlTheme3.setOnClickListener(null);
    viewLlTheme3 = null;
    viewLlTheme4.setOnClickListener(null);
    viewLlTheme4 = null;
    viewLlTheme5.setOnClickListener(null);
    viewLlTheme5 = null;
    viewBtnTheme1.setOnClickListener(null);
    viewBtnTheme1 = null;
    viewBtnTheme2.setOnClickListener(null);
    viewBtnTheme2 = null;
    viewBtnTheme3.setOnClickListener(null);
    viewBtnTheme3 = null;
    viewBtnTheme4.setOnClickListener(null);
    viewBtnTheme4 = null;
    viewBtnTheme5.setOnClickListener(null);
    viewBtnTheme5 = null;
    viewLlTheme6.setOnClickListener(null);
    viewLlTheme6 = null;
    viewBtnTheme6.setOnClickListener(null);
    viewBtnTheme6 = null;
  }
}
