/*
 * Connects the six views from a layout to SecurityPledgeActivity's fields and later clears them.
 * Either constructor looks up each id under a root view: the one-argument form uses the window's
 * decor view. unbind nulls every field and forgets the target, so it can run once per binding.
 */
package com.brilalin.bizplay.collabo;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.comm.ui.ScrollChangeScrollView;

public class SecurityPledgeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SecurityPledgeActivity target;

  @UiThread
  public SecurityPledgeActivity_ViewBinding(SecurityPledgeActivity target) {
    // The decor view is used as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityPledgeActivity_ViewBinding(SecurityPledgeActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing or has another view type, and the quoted
    // field name identifies the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'toolbar'", Toolbar.class);
    target.Wv_securityPledge = Utils.findRequiredViewAsType(source, R.id.Wv_securityPledge, "field 'Wv_securityPledge'", WebView.class);
    target.tv_securityPledge = Utils.findRequiredViewAsType(source, R.id.tv_securityPledge, "field 'tv_securityPledge'", TextView.class);
    target.btn_Agree = Utils.findRequiredViewAsType(source, R.id.btn_Agree, "field 'btn_Agree'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollChangeScrollView.class);
    target.btn_Degree = Utils.findRequiredViewAsType(source, R.id.btn_Degree, "field 'btn_Degree'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityPledgeActivity target = this.target;
    // A second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.toolbar = null;
    target.Wv_securityPledge = null;
    target.tv_securityPledge = null;
    target.btn_Agree = null;
    target.scrollView = null;
    target.btn_Degree = null;
  }
}
