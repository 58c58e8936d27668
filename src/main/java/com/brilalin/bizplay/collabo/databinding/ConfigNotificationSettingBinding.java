/*
 * Declares typed handles for the views of the config_notification_setting layout, built on the
 * androidx data binding base class ViewDataBinding. The static factories either inflate that
 * layout or bind an already inflated root. All of them end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.config_notification_setting. The protected constructor
 * receives each view reference once and stores it in a final field, so the handles never change
 * after construction. The entry points without a component parameter pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants that take one.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;

/**
 * Abstract, so instances come from a subclass; ConfigNotificationSettingBindingImpl below supplies
 * the view lookup and the rebind hooks.
 */
public abstract class ConfigNotificationSettingBinding extends ViewDataBinding {

    @NonNull
    public final SwitchCompat allNotificationSwitch;

    @NonNull
    public final SwitchCompat boardNotificationSwitch;

    @NonNull
    public final SwitchCompat chatNotificationSwitch;

    @NonNull
    public final ConstraintLayout clChannelBoard;

    @NonNull
    public final ConstraintLayout clChannelChatting;

    @NonNull
    public final ConstraintLayout clChannelFlow;

    @NonNull
    public final ConstraintLayout clChannelMail;

    @NonNull
    public final SwitchCompat flowNotificationSwitch;

    @NonNull
    public final ImageView ivLeftBoard;

    @NonNull
    public final ImageView ivLeftChatting;

    @NonNull
    public final ImageView ivLeftFlow;

    @NonNull
    public final ImageView ivLeftMail;

    @NonNull
    public final LinearLayout llAlarmPopupOption;

    @NonNull
    public final LinearLayout llBoard;

    @NonNull
    public final LinearLayout llChannelNotification;

    @NonNull
    public final LinearLayout llMail;

    @NonNull
    public final LinearLayout llNoDisturbDaySetting;

    @NonNull
    public final LinearLayout llNoDisturbTimeSetting;

    @NonNull
    public final LinearLayout llNotification;

    @NonNull
    public final LinearLayout llNotificationInfo;

    @NonNull
    public final LinearLayout llNotificationModeSetting;

    @NonNull
    public final LinearLayout llNotificationModeSound;

    @NonNull
    public final LinearLayout llNotificationModeVibration;

    @NonNull
    public final LinearLayout llNotificationPopup;

    @NonNull
    public final LinearLayout llNotificationSound;

    @NonNull
    public final LinearLayout llNotificationSoundSetting;

    @NonNull
    public final LinearLayout llSnooze;

    @NonNull
    public final SwitchCompat mailNotificationSwitch;

    @NonNull
    public final SwitchCompat snoozeSwitch;

    @NonNull
    public final SwitchCompat soundSwitch;

    /**
     * The two channel switches come from different slots: swChannelChatting from bindings[26] and
     * swChannelFlow from bindings[18].
     */
    @NonNull
    public final SwitchCompat swChannelChatting;

    @NonNull
    public final SwitchCompat swChannelFlow;

    @NonNull
    public final SwitchCompat swNotificationModeSound;

    @NonNull
    public final SwitchCompat swNotificationModeVibration;

    @NonNull
    public final TextView tvBoard;

    @NonNull
    public final TextView tvChannelBoard;

    @NonNull
    public final TextView tvChannelMail;

    @NonNull
    public final TextView tvChatting;

    @NonNull
    public final TextView tvDayOfWeekSettingExplain1;

    @NonNull
    public final TextView tvDayOfWeekSettingExplain2;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvFlow;

    @NonNull
    public final TextView tvFriday;

    @NonNull
    public final TextView tvMail;

    @NonNull
    public final TextView tvMonday;

    @NonNull
    public final TextView tvPopup;

    @NonNull
    public final TextView tvSaturday;

    /**
     * tvStartTime and tvEndTime come from slots 53 and 54, the last two entries of the Impl's id
     * table, next to llNoDisturbTimeSetting at slot 52.
     */
    @NonNull
    public final TextView tvStartTime;

    /**
     * The weekday text views are declared here in alphabetical order, but their slots run in
     * calendar order, from bindings[45] for tvSunday to bindings[51] for tvSaturday.
     */
    @NonNull
    public final TextView tvSunday;

    @NonNull
    public final TextView tvThursday;

    @NonNull
    public final TextView tvTuesday;

    @NonNull
    public final TextView tvWednesday;

    @NonNull
    public final SwitchCompat vibrateSwitch;

    /**
     * Arguments are positional and must arrive in exactly this order. The Impl casts one
     * bindings[i] per parameter, so swapping two arguments of the same type still compiles but
     * wires one view into the other's field. _localFieldCount is handed to ViewDataBinding, which
     * sizes its observable-field listener table from it; the Impl passes 0.
     */
    protected ConfigNotificationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat allNotificationSwitch,
            SwitchCompat boardNotificationSwitch, SwitchCompat chatNotificationSwitch, ConstraintLayout clChannelBoard,
            ConstraintLayout clChannelChatting, ConstraintLayout clChannelFlow, ConstraintLayout clChannelMail,
            SwitchCompat flowNotificationSwitch, ImageView ivLeftBoard, ImageView ivLeftChatting, ImageView ivLeftFlow,
            ImageView ivLeftMail, LinearLayout llAlarmPopupOption, LinearLayout llBoard,
            LinearLayout llChannelNotification, LinearLayout llMail, LinearLayout llNoDisturbDaySetting,
            LinearLayout llNoDisturbTimeSetting, LinearLayout llNotification, LinearLayout llNotificationInfo,
            LinearLayout llNotificationModeSetting, LinearLayout llNotificationModeSound,
            LinearLayout llNotificationModeVibration, LinearLayout llNotificationPopup,
            LinearLayout llNotificationSound, LinearLayout llNotificationSoundSetting, LinearLayout llSnooze,
            SwitchCompat mailNotificationSwitch, SwitchCompat snoozeSwitch, SwitchCompat soundSwitch,
            SwitchCompat swChannelChatting, SwitchCompat swChannelFlow, SwitchCompat swNotificationModeSound,
            SwitchCompat swNotificationModeVibration, TextView tvBoard, TextView tvChannelBoard, TextView tvChannelMail, TextView tvChatting,
            TextView tvDayOfWeekSettingExplain1, TextView tvDayOfWeekSettingExplain2, TextView tvEndTime, TextView tvFlow,
            TextView tvFriday, TextView tvMail, TextView tvMonday, TextView tvPopup, TextView tvSaturday, TextView tvStartTime,
            TextView tvSunday, TextView tvThursday, TextView tvTuesday, TextView tvWednesday, SwitchCompat vibrateSwitch) {
        // The ViewDataBinding constructor throws IllegalStateException when the current thread has
        // no Looper, so a binding has to be built on a thread that has one, normally the UI
        // thread.
        super(_bindingComponent, _root, _localFieldCount);
        this.allNotificationSwitch = allNotificationSwitch;
        this.boardNotificationSwitch = boardNotificationSwitch;
        this.chatNotificationSwitch = chatNotificationSwitch;
        this.clChannelBoard = clChannelBoard;
        this.clChannelChatting = clChannelChatting;
        this.clChannelFlow = clChannelFlow;
        this.clChannelMail = clChannelMail;
        this.flowNotificationSwitch = flowNotificationSwitch;
        this.ivLeftBoard = ivLeftBoard;
        this.ivLeftChatting = ivLeftChatting;
        this.ivLeftFlow = ivLeftFlow;
        this.ivLeftMail = ivLeftMail;
        this.llAlarmPopupOption = llAlarmPopupOption;
        this.llBoard = llBoard;
        this.llChannelNotification = llChannelNotification;
        this.llMail = llMail;
        this.llNoDisturbDaySetting = llNoDisturbDaySetting;
        this.llNoDisturbTimeSetting = llNoDisturbTimeSetting;
        this.llNotification = llNotification;
        this.llNotificationInfo = llNotificationInfo;
        this.llNotificationModeSetting = llNotificationModeSetting;
        this.llNotificationModeSound = llNotificationModeSound;
        this.llNotificationModeVibration = llNotificationModeVibration;
        this.llNotificationPopup = llNotificationPopup;
        this.llNotificationSound = llNotificationSound;
        this.llNotificationSoundSetting = llNotificationSoundSetting;
        this.llSnooze = llSnooze;
        this.mailNotificationSwitch = mailNotificationSwitch;
        this.snoozeSwitch = snoozeSwitch;
        this.soundSwitch = soundSwitch;
        this.swChannelChatting = swChannelChatting;
        this.swChannelFlow = swChannelFlow;
        this.swNotificationModeSound = swNotificationModeSound;
        this.swNotificationModeVibration = swNotificationModeVibration;
        this.tvBoard = tvBoard;
        this.tvChannelBoard = tvChannelBoard;
        this.tvChannelMail = tvChannelMail;
        this.tvChatting = tvChatting;
        this.tvDayOfWeekSettingExplain1 = tvDayOfWeekSettingExplain1;
        this.tvDayOfWeekSettingExplain2 = tvDayOfWeekSettingExplain2;
        this.tvEndTime = tvEndTime;
        this.tvFlow = tvFlow;
        this.tvFriday = tvFriday;
        this.tvMail = tvMail;
        this.tvMonday = tvMonday;
        this.tvPopup = tvPopup;
        this.tvSaturday = tvSaturday;
        this.tvStartTime = tvStartTime;
        this.tvSunday = tvSunday;
        this.tvThursday = tvThursday;
        this.tvTuesday = tvTuesday;
        this.tvWednesday = tvWednesday;
        this.vibrateSwitch = vibrateSwitch;
    }

    /**
     * inflateInternal inflates the layout through DataBindingUtil with the given component. With
     * attachToRoot true, the new hierarchy is added to root. With false, root only supplies layout
     * parameters, and a null root supplies none.
     */
    @Deprecated
    @NonNull
    public static ConfigNotificationSettingBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ConfigNotificationSettingBinding) ViewDataBinding.<ConfigNotificationSettingBinding>inflateInternal(inflater, R.layout.config_notification_setting,
                root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root has no parent and gets
     * no layout parameters from one; the caller must add it to a hierarchy.
     */
    @Deprecated
    @NonNull
    public static ConfigNotificationSettingBinding inflateDetached(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ConfigNotificationSettingBinding) ViewDataBinding.<ConfigNotificationSettingBinding>inflateInternal(inflater, R.layout.config_notification_setting,
                null, false, component);
    }

    /**
     * Binds a view tree that is already inflated, such as one set with setContentView, using the
     * default component; the deprecated bindWithComponent does the actual work.
     */
    public static ConfigNotificationSettingBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of an inflated config_notification_setting layout, not one of its
     * children. ViewDataBinding.bind resolves the concrete binding from that root and the layout
     * id.
     */
    @Deprecated
    public static ConfigNotificationSettingBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (ConfigNotificationSettingBinding) ViewDataBinding.bind(component, view, R.layout.config_notification_setting);
    }

    /**
     * Nothing is attached here, so this suits callers that add getRoot() to a parent themselves,
     * for example when returning it from a fragment's view creation.
     */
    @NonNull
    public static ConfigNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, the parent's layout parameters still apply to the inflated root.
     * That is the usual choice when the framework adds the view later, as with fragments and
     * adapter rows.
     */
    @NonNull
    public static ConfigNotificationSettingBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
