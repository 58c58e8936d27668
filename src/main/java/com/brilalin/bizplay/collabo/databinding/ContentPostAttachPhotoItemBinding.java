/*
 * Declares the view handles and three bindable variables for one attached-photo row, plus static
 * methods that inflate content_post_attach_photo_item or bind a view already inflated from it. The
 * constructor stores the three views the subclass has located. The subclass implements the setters
 * so that they mark dirty bits and rebind, and its click handling reads the stored dialog,
 * position and item.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.content.AttachFileListDialog;

public abstract class ContentPostAttachPhotoItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final ImageView photoImage;

  /**
   * Receives the photo-tap and remove clicks for this row.
   */
  @Bindable
  protected AttachFileListDialog mAttachFileListDialog;

  /**
   * The row's index, passed along with the photo-tap click. As a plain int it is 0 until
   * setPosition runs.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected PhotoFileItem mPhotoFileItem;

  /**
   * _localFieldCount is the number of observable fields tracked;
   * ContentPostAttachPhotoItemBindingImpl passes 0.
   */
  protected ContentPostAttachPhotoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout imageLayout, ImageView removeButton,
      ImageView photoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLayout = imageLayout;
    this.removeButton = removeButton;
    this.photoImage = photoImage;
  }

  public abstract void setAttachFileListDialog(@Nullable AttachFileListDialog attachFileListDialog);

  @Nullable
  public AttachFileListDialog getAttachFileListDialog() {
    return mAttachFileListDialog;
  }

  /**
   * A subclass implements this by storing the value, setting its dirty bit and requesting a
   * rebind.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setPhotoFileItem(@Nullable PhotoFileItem photoFileItem);

  @Nullable
  public PhotoFileItem getPhotoFileItem() {
    return mPhotoFileItem;
  }

  @NonNull
  public static ContentPostAttachPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component set in DataBindingUtil.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPostAttachPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no parent layout params are applied, and the caller attaches the returned
    // root view.
    return (ContentPostAttachPhotoItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.content_post_attach_photo_item, null, false, component);
  }

  @NonNull
  public static ContentPostAttachPhotoItemBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPostAttachPhotoItemBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is given, its layout params are used; attachToRoot decides whether the row is also
    // added to root.
    return (ContentPostAttachPhotoItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.content_post_attach_photo_item, root, attachToRoot, component);
  }

  public static ContentPostAttachPhotoItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPostAttachPhotoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for an existing view inflated from content_post_attach_photo_item.
    return (ContentPostAttachPhotoItemBinding)bind(component, view, R.layout.content_post_attach_photo_item);
  }
}
