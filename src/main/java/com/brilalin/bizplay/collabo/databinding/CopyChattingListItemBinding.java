/*
 * Gives typed access to the seventeen views of a chat room row in the copy list. These are the
 * room name, user count and last message texts, and the alarm-off, pin, file, project-chat,
 * checkbox and bottom-line images. They also include ivProfileDefault, four further profile
 * images, and the LinearLayouts llChattingItem, llProfileTop and llProfileBottom. The layout
 * declares no variables, so nothing is bound automatically: callers set text, images and
 * visibility on these fields themselves after inflate or bind.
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
 * Views and variables of copy_chatting_list_item.
 */
public abstract class CopyChattingListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cwtChattingRoomName;

  @NonNull
  public final android.widget.ImageView ivBottomLine;

  @NonNull
  public final android.widget.ImageView ivChattingAlarmOff;

  @NonNull
  public final android.widget.ImageView ivChattingFile;

  @NonNull
  public final android.widget.ImageView ivChattingPin;

  @NonNull
  public final android.widget.ImageView ivCheckbox;

  @NonNull
  public final android.widget.ImageView ivPrjChatIcon;

  @NonNull
  public final android.widget.ImageView ivProfile1;

  @NonNull
  public final android.widget.ImageView ivProfile2;

  @NonNull
  public final android.widget.ImageView ivProfile3;

  @NonNull
  public final android.widget.ImageView ivProfile4;

  @NonNull
  public final android.widget.ImageView ivProfileDefault;

  /**
   * llChattingItem is a separate view from the row's root LinearLayout, which the concrete binding
   * keeps privately.
   */
  @NonNull
  public final android.widget.LinearLayout llChattingItem;

  @NonNull
  public final android.widget.LinearLayout llProfileBottom;

  @NonNull
  public final android.widget.LinearLayout llProfileTop;

  @NonNull
  public final android.widget.TextView tvChattingMessage;

  @NonNull
  public final android.widget.TextView tvChattingUserCount;

  /**
   * Parameters follow the alphabetical order of the field names, not the order in the layout, so
   * each view must be passed in its matching position. Swapping two views of the same type would
   * still compile but would bind the wrong view.
   */
  protected CopyChattingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cwtChattingRoomName, android.widget.ImageView ivBottomLine, android.widget.ImageView ivChattingAlarmOff, android.widget.ImageView ivChattingFile, android.widget.ImageView ivChattingPin, android.widget.ImageView ivCheckbox, android.widget.ImageView ivPrjChatIcon, android.widget.ImageView ivProfile1, android.widget.ImageView ivProfile2, android.widget.ImageView ivProfile3, android.widget.ImageView ivProfile4, android.widget.ImageView ivProfileDefault, android.widget.LinearLayout llChattingItem, android.widget.LinearLayout llProfileBottom, android.widget.LinearLayout llProfileTop, android.widget.TextView tvChattingMessage, android.widget.TextView tvChattingUserCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cwtChattingRoomName = cwtChattingRoomName;
    this.ivBottomLine = ivBottomLine;
    this.ivChattingAlarmOff = ivChattingAlarmOff;
    this.ivChattingFile = ivChattingFile;
    this.ivChattingPin = ivChattingPin;
    this.ivCheckbox = ivCheckbox;
    this.ivPrjChatIcon = ivPrjChatIcon;
    this.ivProfile1 = ivProfile1;
    this.ivProfile2 = ivProfile2;
    this.ivProfile3 = ivProfile3;
    this.ivProfile4 = ivProfile4;
    this.ivProfileDefault = ivProfileDefault;
    this.llChattingItem = llChattingItem;
    this.llProfileBottom = llProfileBottom;
    this.llProfileTop = llProfileTop;
    this.tvChattingMessage = tvChattingMessage;
    this.tvChattingUserCount = tvChattingUserCount;
  }

  @NonNull
  public static CopyChattingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true. For a RecyclerView row,
    // attachToRoot is normally false because the list adds the view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.copy_chatting_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CopyChattingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.copy_chatting_list_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CopyChattingListItemBinding bind(@NonNull View view) {
    // view is expected to be the root of copy_chatting_list_item. The cast relies on the binding
    // registered for that layout extending this class.
    return (CopyChattingListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.copy_chatting_list_item);
  }
}
