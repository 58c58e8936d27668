/*
 * Connects ConfigNotificationSetting's layout to the activity. The constructor looks up views by
 * id, stores the typed ones in the activity's fields, and gives 25 views a debounced click
 * listener that forwards to the activity's onViewClick. unbind undoes both: it nulls the fields
 * and detaches the listeners, and it may run only once per binding. The constructor must run after
 * the activity's content view is set, because every lookup is required and fails on a missing
 * view.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds ConfigNotificationSetting's views and clicks (what ButterKnife's processor would write from its annotations). */
public class ConfigNotificationSetting_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a second unbind checks for that.
   */
  private ConfigNotificationSetting target;

  /**
   * view0 through view24 hold the clickable views in the order their listeners are attached, only
   * so that unbind can remove each listener again.
   */
  private View view0;
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;
  private View view11;
  private View view12;
  private View view13;
  private View view14;
  private View view15;
  private View view16;
  private View view17;
  private View view18;
  private View view19;
  private View view20;
  private View view21;
  private View view22;
  private View view23;
  private View view24;

  /**
   * Both constructors touch views and set listeners, hence the main-thread annotation.
   */
  @UiThread
  public ConfigNotificationSetting_ViewBinding(ConfigNotificationSetting target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigNotificationSetting_ViewBinding(final ConfigNotificationSetting target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws, with the quoted description in its message, when the id is
    // absent or the view has another type. Unlike the rest, the toolbar id comes from the
    // team.flow.ktflow module's R class.
    target.toolbar = Utils.findRequiredViewAsType(source, team.flow.ktflow.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    // Field names need not match ids: allNotiSwitch is found under allNotificationSwitch, and the
    // same holds for boardNotiSwitch, mailNotiSwitch, flowNotiSwitch and chatNotiSwitch.
    target.allNotiSwitch = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.allNotificationSwitch, "field 'allNotiSwitch'", SwitchCompat.class);
    target.llNotification = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llNotification, "field 'llNotification'", LinearLayout.class);
    target.llSnooze = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llSnooze, "field 'llSnooze'", LinearLayout.class);
    target.llBoard = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llBoard, "field 'llBoard'", LinearLayout.class);
    target.boardNotiSwitch = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.boardNotificationSwitch, "field 'boardNotiSwitch'", SwitchCompat.class);
    target.llMail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llMail, "field 'llMail'", LinearLayout.class);
    target.mailNotiSwitch = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.mailNotificationSwitch, "field 'mailNotiSwitch'", SwitchCompat.class);
    target.snoozeSwitch = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.snoozeSwitch, "field 'snoozeSwitch'", SwitchCompat.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.llNotificationInfo = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llNotificationInfo, "field 'llNotificationInfo'", LinearLayout.class);
    target.llAlarmPopupOption = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llAlarmPopupOption, "field 'llAlarmPopupOption'", LinearLayout.class);
    target.tvPopup = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvPopup, "field 'tvPopup'", TextView.class);
    target.llNotificationModeSetting = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llNotificationModeSetting, "field 'llNotificationModeSetting'", LinearLayout.class);
    target.soundSwitch = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.soundSwitch, "field 'soundSwitch'", SwitchCompat.class);
    target.vibrateSwitch = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.vibrateSwitch, "field 'vibrateSwitch'", SwitchCompat.class);
    target.llNotificationSound = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llNotificationSound, "field 'llNotificationSound'", LinearLayout.class);
    target.swNotificationModeSound = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.swNotificationModeSound, "field 'swNotificationModeSound'", SwitchCompat.class);
    target.swNotificationModeVibration = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.swNotificationModeVibration, "field 'swNotificationModeVibration'", SwitchCompat.class);
    target.llNoDisturbDaySetting = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llNoDisturbDaySetting, "field 'llNoDisturbDaySetting'", LinearLayout.class);
    // The day fields are filled from Sunday back to Monday. Order has no effect, because each
    // field gets the view of its own id.
    target.tvSunday = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvSunday, "field 'tvSunday'", TextView.class);
    target.tvSaturday = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvSaturday, "field 'tvSaturday'", TextView.class);
    target.tvFriday = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvFriday, "field 'tvFriday'", TextView.class);
    target.tvThursday = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvThursday, "field 'tvThursday'", TextView.class);
    target.tvWednesday = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvWednesday, "field 'tvWednesday'", TextView.class);
    target.tvTuesday = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvTuesday, "field 'tvTuesday'", TextView.class);
    target.tvMonday = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvMonday, "field 'tvMonday'", TextView.class);
    target.tvDayOfWeekSettingExplain1 = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDayOfWeekSettingExplain1, "field 'tvDayOfWeekSettingExplain1'", TextView.class);
    target.tvDayOfWeekSettingExplain2 = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDayOfWeekSettingExplain2, "field 'tvDayOfWeekSettingExplain2'", TextView.class);
    target.llNoDisturbTimeSetting = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llNoDisturbTimeSetting, "field 'llNoDisturbTimeSetting'", LinearLayout.class);
    target.flowNotiSwitch = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.flowNotificationSwitch, "field 'flowNotiSwitch'", SwitchCompat.class);
    target.chatNotiSwitch = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.chatNotificationSwitch, "field 'chatNotiSwitch'", SwitchCompat.class);
    target.llChannelNotification = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llChannelNotification, "field 'llChannelNotification'", LinearLayout.class);
    // These two ids must be ConstraintLayouts; the type check rejects any other view there.
    target.clChannelBoard = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.clChannelBoard, "field 'clChannelBoard'", ConstraintLayout.class);
    target.clChannelMail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.clChannelMail, "field 'clChannelMail'", ConstraintLayout.class);
    target.swChannelFlow = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.swChannelFlow, "field 'swChannelFlow'", SwitchCompat.class);
    target.swChannelChatting = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.swChannelChatting, "field 'swChannelChatting'", SwitchCompat.class);
    target.tvChannelBoard = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvChannelBoard, "field 'tvChannelBoard'", TextView.class);
    target.tvChannelMail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvChannelMail, "field 'tvChannelMail'", TextView.class);
    target.tvFlow = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvFlow, "field 'tvFlow'", TextView.class);
    // The typed lookups above only fill fields. Clicks are wired separately with the untyped
    // findRequiredView, even for views already held in a field such as allNotiSwitch, and here the
    // description names the method instead of the field.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.allNotificationSwitch, "method 'onViewClick'");
    view0 = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset posted after the
    // previous click has run. That gate is shared by all such listeners, so two quick taps on
    // different switches here count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the tapped view, so the activity can tell the
        // 25 sources apart only through that view.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.boardNotificationSwitch, "method 'onViewClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.mailNotificationSwitch, "method 'onViewClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.flowNotificationSwitch, "method 'onViewClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.soundSwitch, "method 'onViewClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // llNotificationPopup and llNotificationSoundSetting are wired for clicks only; no field of
    // the activity holds them.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llNotificationPopup, "method 'onViewClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llNotificationSoundSetting, "method 'onViewClick'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two notification-mode switches are both fields and click sources, like soundSwitch and
    // vibrateSwitch.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.swNotificationModeSound, "method 'onViewClick'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.swNotificationModeVibration, "method 'onViewClick'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.vibrateSwitch, "method 'onViewClick'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The snooze switch and both time views are click sources as well as fields, so onViewClick
    // receives the same objects the activity holds.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.snoozeSwitch, "method 'onViewClick'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvStartTime, "method 'onViewClick'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvEndTime, "method 'onViewClick'");
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Clicks on the seven day views are wired Sunday to Saturday, with view13 for Sunday and
    // view19 for Saturday. This matters when matching unbind's lines to these views.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvSunday, "method 'onViewClick'");
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvMonday, "method 'onViewClick'");
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvTuesday, "method 'onViewClick'");
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvWednesday, "method 'onViewClick'");
    view16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvThursday, "method 'onViewClick'");
    view17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvFriday, "method 'onViewClick'");
    view18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvSaturday, "method 'onViewClick'");
    view19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // swChannelFlow and swChannelChatting get listeners. clChannelBoard and clChannelMail are held
    // as fields only and get none.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.swChannelFlow, "method 'onViewClick'");
    view20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.swChannelChatting, "method 'onViewClick'");
    view21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The last three click sources are found by literal integer ids rather than R constants, and
    // they have no field. Any layout change must keep those numbers pointing at the intended
    // views, because nothing here names them.
    view = Utils.findRequiredView(source, 2131296542, "method 'onViewClick'");
    view22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296559, "method 'onViewClick'");
    view23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296562, "method 'onViewClick'");
    view24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    ConfigNotificationSetting target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views with the old hierarchy. Any later use of them in the
    // activity then fails with a NullPointerException instead of touching a detached view.
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.allNotiSwitch = null;
    target.llNotification = null;
    target.llSnooze = null;
    target.llBoard = null;
    target.boardNotiSwitch = null;
    target.llMail = null;
    target.mailNotiSwitch = null;
    target.snoozeSwitch = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llNotificationInfo = null;
    target.llAlarmPopupOption = null;
    target.tvPopup = null;
    target.llNotificationModeSetting = null;
    target.soundSwitch = null;
    target.vibrateSwitch = null;
    target.llNotificationSound = null;
    target.swNotificationModeSound = null;
    target.swNotificationModeVibration = null;
    target.llNoDisturbDaySetting = null;
    target.tvSunday = null;
    target.tvSaturday = null;
    target.tvFriday = null;
    target.tvThursday = null;
    target.tvWednesday = null;
    target.tvTuesday = null;
    target.tvMonday = null;
    target.tvDayOfWeekSettingExplain1 = null;
    target.tvDayOfWeekSettingExplain2 = null;
    target.llNoDisturbTimeSetting = null;
    target.flowNotiSwitch = null;
    target.chatNotiSwitch = null;
    target.llChannelNotification = null;
    target.clChannelBoard = null;
    target.clChannelMail = null;
    target.swChannelFlow = null;
    target.swChannelChatting = null;
    target.tvChannelBoard = null;
    target.tvChannelMail = null;
    target.tvFlow = null;
    // Removing the listener breaks the path from the view back to the activity through the
    // anonymous listener; the view reference is then dropped too.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
    view15.setOnClickListener(null);
    view15 = null;
    view16.setOnClickListener(null);
    view16 = null;
    view17.setOnClickListener(null);
    view17 = null;
    view18.setOnClickListener(null);
    view18 = null;
    view19.setOnClickListener(null);
    view19 = null;
    view20.setOnClickListener(null);
    view20 = null;
    view21.setOnClickListener(null);
    view21 = null;
    // These last three release the literal-id views wired at the end of the constructor.
    view22.setOnClickListener(null);
    view22 = null;
    view23.setOnClickListener(null);
    view23 = null;
    view24.setOnClickListener(null);
    view24 = null;
  }
}
