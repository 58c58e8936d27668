/*
 * Copies the four title-bar views from the inflated layout into PlaceSearchFragment's fields. Each
 * lookup fails with the field name if the id is missing or the view has a different type. unbind
 * sets the fields back to null.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class PlaceSearchFragment_ViewBinding implements Unbinder {
  private PlaceSearchFragment target;

  @UiThread
  public PlaceSearchFragment_ViewBinding(PlaceSearchFragment target, View source) {
    this.target = target;

    target.rl_titleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rl_titleBar'", RelativeLayout.class);
    target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_Complete = Utils.findRequiredViewAsType(source, R.id.tv_Complete, "field 'tv_Complete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceSearchFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, and then the view fields are cleared so the fragment
    // no longer holds views from a destroyed layout.
    this.target = null;

    target.rl_titleBar = null;
    target.iv_Back = null;
    target.tv_Title = null;
    target.tv_Complete = null;
  }
}
