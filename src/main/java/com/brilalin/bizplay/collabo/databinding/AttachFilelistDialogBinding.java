/*
 * Abstract binding for the attach_filelist_dialog layout. It exposes the title, the file list and
 * three clickable views, plus two bindable variables: the owning dialog and an isImage flag. The
 * concrete subclass fills the view fields through the constructor and implements both setters,
 * which store into the protected fields behind the getters. Only an inflate overload that takes a
 * parent and an attach flag is offered, alongside bind.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.AttachFileListDialog;

/** Binding for attach_filelist_dialog: the title, the list, and the close, add and camera buttons bound to dialog. */
public abstract class AttachFilelistDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvAttachFileList;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCamera;

  @Bindable
  protected AttachFileListDialog mDialog;

  /**
   * A boxed Boolean, so it can be null as well as true or false. The concrete subclass has to
   * decide what null means.
   */
  @Bindable
  protected Boolean mIsImage;

  /**
   * ivClose, tvAdd and tvCamera are the clickable views. tvTitle and rvAttachFileList are only
   * exposed so the dialog can fill them itself.
   */
  protected AttachFilelistDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, RecyclerView rvAttachFileList, ImageView ivClose, TextView tvAdd, TextView tvCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.rvAttachFileList = rvAttachFileList;
    this.ivClose = ivClose;
    this.tvAdd = tvAdd;
    this.tvCamera = tvCamera;
  }

  /**
   * The concrete subclass sends close, add and camera clicks to this dialog. Null leaves them with
   * no receiver.
   */
  public abstract void setDialog(@Nullable AttachFileListDialog dialog);

  @Nullable
  public AttachFileListDialog getDialog() {
    return mDialog;
  }

  public abstract void setIsImage(@Nullable Boolean isImage);

  @Nullable
  public Boolean getIsImage() {
    return mIsImage;
  }

  /**
   * Callers must supply both a parent, which may be null, and the attach flag.
   */
  @NonNull
  public static AttachFilelistDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.attach_filelist_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Valid only for a view inflated from attach_filelist_dialog.
   */
  public static AttachFilelistDialogBinding bind(@NonNull View view) {
    return (AttachFilelistDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.attach_filelist_dialog);
  }
}
