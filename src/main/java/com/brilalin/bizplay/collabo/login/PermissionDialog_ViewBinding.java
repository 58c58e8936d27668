/*
 * Connects the dialog's tvOk view to target.onViewClick when constructed, and removes that
 * listener again on unbind; unbind can run only once per binding.
 */
package com.brilalin.bizplay.collabo.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/** Binds the permission dialog's OK (onViewClick). */
public class PermissionDialog_ViewBinding implements Unbinder {
  private PermissionDialog target;

  private View viewTvOk;

  @UiThread
  public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when no view with the tvOk id exists; the description string names
    // the method in that failure.
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onViewClick'");
    viewTvOk = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap calls
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDialog target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
