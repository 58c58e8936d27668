/*
 * Wires the six view fields of the adapter's ViewHolder to views looked up by id in an item view,
 * and clears them again on unbind. The constructor finds each id in the source view and casts it
 * to the widget type that field expects. The holder's view fields hold usable views only between
 * construction and unbind.
 */
package com.brilalin.bizplay.collabo.imagepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ImageSelectFragment$ImageSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageSelectFragment.ImageSelectAdapter.ViewHolder target;

  @UiThread
  public ImageSelectFragment$ImageSelectAdapter$ViewHolder_ViewBinding(
      ImageSelectFragment.ImageSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, the lookup throws, and the quoted field
    // name identifies which field failed.
    target.uncheckImage = Utils.findRequiredViewAsType(source, R.id.imgQueue, "field 'uncheckImage'", ImageView.class);
    target.checkImage = Utils.findRequiredViewAsType(source, R.id.imgQueueMultiSelected, "field 'checkImage'", ImageView.class);
    target.tv_vTime = Utils.findRequiredViewAsType(source, R.id.tv_vTime, "field 'tv_vTime'", TextView.class);
    target.iv_imgCustom = Utils.findRequiredViewAsType(source, R.id.iv_imgCustom, "field 'iv_imgCustom'", ImageView.class);
    target.iv_countBackGround = Utils.findRequiredViewAsType(source, R.id.iv_countBackGround, "field 'iv_countBackGround'", ImageView.class);
    target.tv_imageCount = Utils.findRequiredViewAsType(source, R.id.tv_imageCount, "field 'tv_imageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectFragment.ImageSelectAdapter.ViewHolder target = this.target;
    // Unbinding may happen only once; the target reference is dropped below, so a second call ends
    // here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uncheckImage = null;
    target.checkImage = null;
    target.tv_vTime = null;
    target.iv_imgCustom = null;
    target.iv_countBackGround = null;
    target.tv_imageCount = null;
  }
}
