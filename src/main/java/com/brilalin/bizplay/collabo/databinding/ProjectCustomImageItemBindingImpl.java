/*
 * Connects a custom image item to its nine binding slots and stores the activity and view model it
 * is given. The two setters only keep their references and set no dirty bits. executeBindings only
 * clears the flag set by invalidateAll, so no mapped view is written by a binding pass here. Every
 * read or write of the flag takes this object's monitor.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.custom.library.ui.DownloadProgressBar;
import com.brilalin.bizplay.collabo.imagepicker.ImageCustomActivity;
import com.brilalin.bizplay.collabo.imagepicker.ImageCustomViewModel;

import team.flow.ktflow.R;

public class ProjectCustomImageItemBindingImpl extends ProjectCustomImageItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The image view id resolves through the imported resource class, while the other ids name the
    // app's resource class in full. Each must match the id in the inflated layout for mapBindings
    // to find the view.
    sViewsWithIds.put(R.id.iv_ImageView, 1);
    sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.fl_download, 2);
    sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.downloadProgressbar, 3);
    sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.iv_downloadStartImage, 4);
    sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.iv_downloadStopImage, 5);
    sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.tvProgressSize, 6);
    sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.tvProgressPercent, 7);
    sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.ivLimit, 8);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ProjectCustomImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: slot 0 is the RelativeLayout root and slots 1 to 8 come from the id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ProjectCustomImageItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0, so no observable is registered and onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (DownloadProgressBar) bindings[3]
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[1]
        , (ImageView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the only bit set, so hasPendingBindings reports true from construction until the
      // first pass clears it.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 16 goes to the view model and id 1 to the activity; other ids return false, so the caller
    // can tell the variable is not part of this binding.
    if (16 == variableId) {
      setViewModel((ImageCustomViewModel) variable);
    }
    else if (1 == variableId) {
      setActivity((ImageCustomActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable ImageCustomActivity Activity) {
    this.activity = Activity;
  }

  @Override
  public void setViewModel(@Nullable ImageCustomViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
