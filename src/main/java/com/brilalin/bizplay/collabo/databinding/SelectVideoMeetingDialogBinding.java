/*
 * Declares the binding for the video-meeting selection sheet: one RecyclerView plus one bindable
 * variable holding the SelectVideoMeetingDialog. The subclass implements the setter so that it can
 * record a dirty bit and request a rebind, while the getter only reads the field. The static
 * inflate and bind methods resolve the binding for select_video_meeting_dialog through the default
 * component.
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
 * The sheet that lists the video meeting services; variable selectVideoMeetingDialog.
 */
public abstract class SelectVideoMeetingDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Stays null until setSelectVideoMeetingDialog, or setVariable with the dialog's id, is called.
   */
  @Bindable
  protected com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog mSelectVideoMeetingDialog;

  protected SelectVideoMeetingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setSelectVideoMeetingDialog(@Nullable com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog selectVideoMeetingDialog);

  @Nullable
  public com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog getSelectVideoMeetingDialog() {
    return mSelectVideoMeetingDialog;
  }

  @NonNull
  public static SelectVideoMeetingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_video_meeting_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and no attach, so no parent layout params are
   * applied to the inflated root.
   */
  @NonNull
  public static SelectVideoMeetingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_video_meeting_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SelectVideoMeetingDialogBinding bind(@NonNull View view) {
    return (SelectVideoMeetingDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.select_video_meeting_dialog);
  }
}
