/*
 * Connects a LockScreenActivity to its layout. The constructor finds each required view by ID,
 * stores the display views in the activity's fields, and hooks every pad key, delete and cancel to
 * the activity's onViewClick through debouncing listeners. The clickable views are kept here so
 * that unbind can detach their listeners; unbind also clears the activity's fields and can run
 * only once.
 */
package com.brilalin.bizplay.collabo.lockscreen;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/** Binds the lock screen's texts, PIN dots and fingerprint panels, and its pad keys (onViewClick). */
public class LockScreenActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private LockScreenActivity target;

  /**
   * One reference per clickable view, needed only to remove its listener in unbind.
   */
  private View viewTvPad0;
  private View viewTvPad1;
  private View viewTvPad2;
  private View viewTvPad3;
  private View viewTvPad4;
  private View viewTvPad5;
  private View viewTvPad6;
  private View viewTvPad7;
  private View viewTvPad8;
  private View viewTvPad9;
  private View viewRlPadDelete;
  private View viewTvPadCancel;

  /**
   * Runs on the UI thread, with source already holding the layout that contains these IDs.
   */
  @UiThread
  public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the ID is missing or the view has
    // another type, naming the quoted field in the message.
    target.tvPasswordDescription1 = Utils.findRequiredViewAsType(source, R.id.tv_password_description1, "field 'tvPasswordDescription1'", TextView.class);
    target.tvPasswordDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_password_description2, "field 'tvPasswordDescription2'", TextView.class);
    // The four PIN dots are plain Views.
    target.passwordView1 = Utils.findRequiredViewAsType(source, R.id.password_1, "field 'passwordView1'", View.class);
    target.passwordView2 = Utils.findRequiredViewAsType(source, R.id.password_2, "field 'passwordView2'", View.class);
    target.passwordView3 = Utils.findRequiredViewAsType(source, R.id.password_3, "field 'passwordView3'", View.class);
    target.passwordView4 = Utils.findRequiredViewAsType(source, R.id.password_4, "field 'passwordView4'", View.class);
    // The three fingerprint panels are typed as RelativeLayout.
    target.rlFingerprint = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint, "field 'rlFingerprint'", RelativeLayout.class);
    target.rlFingerprintIncorrect = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint_incorrect, "field 'rlFingerprintIncorrect'", RelativeLayout.class);
    target.rlFingerprintCorrect = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint_correct, "field 'rlFingerprintCorrect'", RelativeLayout.class);
    // Pad keys are only clicked, not stored on the activity; onViewClick receives the clicked
    // view, so one method serves all twelve keys.
    view = Utils.findRequiredView(source, R.id.tv_pad_0, "method 'onViewClick'");
    viewTvPad0 = view;
    // The debouncing listener ignores further clicks, across all such listeners, until the main
    // thread runs again after a handled click, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_1, "method 'onViewClick'");
    viewTvPad1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_2, "method 'onViewClick'");
    viewTvPad2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_3, "method 'onViewClick'");
    viewTvPad3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_4, "method 'onViewClick'");
    viewTvPad4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_5, "method 'onViewClick'");
    viewTvPad5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_6, "method 'onViewClick'");
    viewTvPad6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_7, "method 'onViewClick'");
    viewTvPad7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_8, "method 'onViewClick'");
    viewTvPad8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_9, "method 'onViewClick'");
    viewTvPad9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The delete key is found only as a View, not as a text.
    view = Utils.findRequiredView(source, R.id.rl_pad_delete, "method 'onViewClick'");
    viewRlPadDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Cancel is the only key that is also stored on the activity, cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_pad_cancel, "field 'tvPadCancel' and method 'onViewClick'");
    target.tvPadCancel = Utils.castView(view, R.id.tv_pad_cancel, "field 'tvPadCancel'", TextView.class);
    // Kept like the other keys, so unbind can remove its listener too.
    viewTvPadCancel = view;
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
    LockScreenActivity target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the activity no longer counts as bound.
    this.target = null;

    // Nulling the activity's fields means it no longer holds these views.
    target.tvPasswordDescription1 = null;
    target.tvPasswordDescription2 = null;
    target.passwordView1 = null;
    target.passwordView2 = null;
    target.passwordView3 = null;
    target.passwordView4 = null;
    target.rlFingerprint = null;
    target.rlFingerprintIncorrect = null;
    target.rlFingerprintCorrect = null;
    target.tvPadCancel = null;
    // Removing each listener drops the key's reference to the activity.
    viewTvPad0.setOnClickListener(null);
    viewTvPad0 = null;
    viewTvPad1.setOnClickListener(null);
    viewTvPad1 = null;
    viewTvPad2.setOnClickListener(null);
    viewTvPad2 = null;
    viewTvPad3.setOnClickListener(null);
    viewTvPad3 = null;
    viewTvPad4.setOnClickListener(null);
    viewTvPad4 = null;
    viewTvPad5.setOnClickListener(null);
    viewTvPad5 = null;
    viewTvPad6.setOnClickListener(null);
    viewTvPad6 = null;
    viewTvPad7.setOnClickListener(null);
    viewTvPad7 = null;
    viewTvPad8.setOnClickListener(null);
    viewTvPad8 = null;
    viewTvPad9.setOnClickListener(null);
    viewTvPad9 = null;
    viewRlPadDelete.setOnClickListener(null);
    viewRlPadDelete = null;
    viewTvPadCancel.setOnClickListener(null);
    viewTvPadCancel = null;
  }
}
