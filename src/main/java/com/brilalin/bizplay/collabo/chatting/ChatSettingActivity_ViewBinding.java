/*
 * Binds each @BindView field of ChatSettingActivity to the view with the matching id, and can
 * clear those fields again. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches any root it is given. unbind nulls every field and may run only once
 * per instance.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ChatSettingActivity_ViewBinding implements Unbinder {
  private ChatSettingActivity target;

  @UiThread
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.rl_titleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rl_titleBar'", RelativeLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
    target.tv_chatRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_chatRoomTitle, "field 'tv_chatRoomTitle'", TextView.class);
    target.tbtn_Alarm = Utils.findRequiredViewAsType(source, R.id.tbtn_Alarm, "field 'tbtn_Alarm'", ToggleButton.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_chatTitle = Utils.findRequiredViewAsType(source, R.id.rl_chatTitle, "field 'rl_chatTitle'", RelativeLayout.class);
    target.rl_chatExit = Utils.findRequiredViewAsType(source, R.id.rl_chatExit, "field 'rl_chatExit'", RelativeLayout.class);
    target.iv_horizontal_line5 = Utils.findRequiredViewAsType(source, R.id.iv_horizontal_line5, "field 'iv_horizontal_line5'", ImageView.class);
    target.iv_chatRoomTitle = Utils.findRequiredViewAsType(source, R.id.iv_chatRoomTitle, "field 'iv_chatRoomTitle'", ImageView.class);
    target.iv_horizontal_line4 = Utils.findRequiredViewAsType(source, R.id.iv_horizontal_line4, "field 'iv_horizontal_line4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSettingActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer holds its views after unbind.
    target.rl_titleBar = null;
    target.tv_Title = null;
    target.iv_Back = null;
    target.tv_chatRoomTitle = null;
    target.tbtn_Alarm = null;
    target.rl_back = null;
    target.rl_chatTitle = null;
    target.rl_chatExit = null;
    target.iv_horizontal_line5 = null;
    target.iv_chatRoomTitle = null;
    target.iv_horizontal_line4 = null;
  }
}
