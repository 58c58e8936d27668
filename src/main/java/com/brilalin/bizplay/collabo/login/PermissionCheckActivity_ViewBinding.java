/*
 * Binds the single tvDescription field of PermissionCheckActivity to the view with that id,
 * searching the activity's decor view by default. unbind clears the field, and a second call
 * throws because target is already null.
 */
package com.brilalin.bizplay.collabo.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class PermissionCheckActivity_ViewBinding implements Unbinder {
  private PermissionCheckActivity target;

  @UiThread
  public PermissionCheckActivity_ViewBinding(PermissionCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionCheckActivity_ViewBinding(PermissionCheckActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a TextView, so setContentView must
    // run before binding.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionCheckActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvDescription = null;
  }
}
