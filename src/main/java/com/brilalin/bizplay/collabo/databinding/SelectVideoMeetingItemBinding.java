/*
 * Declares the binding for one row of the video-meeting list: the service name as a string and the
 * dialog that receives the choice. No views are exposed as fields, because the row's root is its
 * only bound view and is held by the subclass. The setters are abstract so the subclass can track
 * which variable changed.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * One video meeting service: its name; a tap picks it; variables item and dialog.
 */
public abstract class SelectVideoMeetingItemBinding extends ViewDataBinding {
  /**
   * This is the text shown in the row and the value passed to the dialog on a tap. A null value
   * shows no text and makes a tap do nothing.
   */
  @Bindable
  protected java.lang.String mItem;

  /**
   * This is read at click time and is not bound to any view, so changing it does not redraw the
   * text.
   */
  @Bindable
  protected com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog mDialog;

  protected SelectVideoMeetingItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable java.lang.String item);

  @Nullable
  public java.lang.String getItem() {
    return mItem;
  }

  public abstract void setDialog(@Nullable com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog dialog);

  @Nullable
  public com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static SelectVideoMeetingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_video_meeting_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectVideoMeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_video_meeting_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SelectVideoMeetingItemBinding bind(@NonNull View view) {
    return (SelectVideoMeetingItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.select_video_meeting_item);
  }
}
