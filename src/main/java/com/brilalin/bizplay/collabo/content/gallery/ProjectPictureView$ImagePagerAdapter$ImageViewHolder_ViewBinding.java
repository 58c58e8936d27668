/*
 * Wires the views of the pager's image view holder. The constructor looks up seven required child
 * views of an inflated page by id and stores them in the holder's fields, and unbind() releases
 * them. Binding must happen before any holder field is read, and unbind may run only once for each
 * binding.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.custom.library.ui.DownloadProgressBar;
import com.brilalin.bizplay.collabo.R;

public class ProjectPictureView$ImagePagerAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ProjectPictureView.ImagePagerAdapter.ImageViewHolder target;

  /**
   * Each lookup throws with the field name in the message if the id is missing or the view has
   * another type, so a page layout lacking any of these seven views cannot be bound.
   */
  @UiThread
  public ProjectPictureView$ImagePagerAdapter$ImageViewHolder_ViewBinding(ProjectPictureView.ImagePagerAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.mDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.downloadProgressbar, "field 'mDownloadProgressBar'", DownloadProgressBar.class);
    target.mImageView = Utils.findRequiredViewAsType(source, team.flow.ktflow.R.id.iv_ImageView, "field 'mImageView'", ImageView.class);
    target.iv_downloadStartImage = Utils.findRequiredViewAsType(source, R.id.iv_downloadStartImage, "field 'iv_downloadStartImage'", ImageView.class);
    target.iv_downloadStopImage = Utils.findRequiredViewAsType(source, R.id.iv_downloadStopImage, "field 'iv_downloadStopImage'", ImageView.class);
    target.tvProgressSize = Utils.findRequiredViewAsType(source, R.id.tvProgressSize, "field 'tvProgressSize'", TextView.class);
    target.tvProgressPercent = Utils.findRequiredViewAsType(source, R.id.tvProgressPercent, "field 'tvProgressPercent'", TextView.class);
    target.ivLimit = Utils.findRequiredViewAsType(source, R.id.ivLimit, "field 'ivLimit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectPictureView.ImagePagerAdapter.ImageViewHolder target = this.target;
    // Clearing target first makes a second unbind() throw rather than clear the fields again;
    // after it returns, every view field of the holder is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadProgressBar = null;
    target.mImageView = null;
    target.iv_downloadStartImage = null;
    target.iv_downloadStopImage = null;
    target.tvProgressSize = null;
    target.tvProgressPercent = null;
    target.ivLimit = null;
  }
}
