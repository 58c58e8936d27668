/*
 * Declares the view handles and the two bindable variables for one attached-file row, plus static
 * methods that either inflate content_post_attach_file_item or bind a view already inflated from
 * it. The view fields are final and set once by the constructor from views a subclass has located.
 * Setters are abstract so the subclass can mark its dirty bits and request a rebind; getters just
 * return the stored variables.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.content.AttachFileListDialog;

public abstract class ContentPostAttachFileItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final ImageView drmImage;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileSizeText;

  /**
   * The file shown in this row. The subclass reads it to fill the icon, the name and the size.
   */
  @Bindable
  protected AttachFileItem mAttachFileItem;

  /**
   * Receives the remove-button click for this row's file.
   */
  @Bindable
  protected AttachFileListDialog mAttachFileListDialog;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ContentPostAttachFileItemBindingImpl passes 0.
   */
  protected ContentPostAttachFileItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton removeButton, ImageView fileIcon, ImageView drmImage,
      LinearLayout itemContainer, TextView fileNameText, TextView fileSizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeButton = removeButton;
    this.fileIcon = fileIcon;
    this.drmImage = drmImage;
    this.itemContainer = itemContainer;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
  }

  /**
   * A subclass implements this by storing the item, setting its dirty bit and requesting a rebind.
   */
  public abstract void setAttachFileItem(@Nullable AttachFileItem attachFileItem);

  @Nullable
  public AttachFileItem getAttachFileItem() {
    return mAttachFileItem;
  }

  public abstract void setAttachFileListDialog(@Nullable AttachFileListDialog attachFileListDialog);

  @Nullable
  public AttachFileListDialog getAttachFileListDialog() {
    return mAttachFileListDialog;
  }

  @NonNull
  public static ContentPostAttachFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component set in DataBindingUtil.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPostAttachFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, no parent layout params are applied, and the
    // caller must add the returned root view to a container itself.
    return (ContentPostAttachFileItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.content_post_attach_file_item, null, false, component);
  }

  @NonNull
  public static ContentPostAttachFileItemBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPostAttachFileItemBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is given, its layout params are used to inflate the row; attachToRoot decides
    // whether the row is also added to root.
    return (ContentPostAttachFileItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.content_post_attach_file_item, root, attachToRoot, component);
  }

  public static ContentPostAttachFileItemBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component; the work happens in the
    // two-argument overload.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPostAttachFileItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContentPostAttachFileItemBinding)bind(component, view, R.layout.content_post_attach_file_item);
  }
}
