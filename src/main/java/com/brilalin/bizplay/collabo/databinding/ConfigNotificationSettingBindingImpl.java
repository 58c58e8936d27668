/*
 * Maps the inflated config_notification_setting hierarchy to numbered slots and feeds those slots
 * into the abstract binding's constructor. It also keeps the rebind state for the layout and its
 * included toolbar. The static tables give slot 0 to the root, slot 1 to the simple_toolbar
 * include, and slots 2 through 54 to views found by id; ViewDataBinding.mapBindings fills a
 * 55-element array from them. Rebind bookkeeping is one dirty bit in mDirtyFlags, guarded by the
 * object's monitor: invalidateAll sets it, executeBindings clears it, and the invalidate,
 * pending-check, lifecycle and execute calls are each passed on to the toolbar binding. No
 * variables or observable fields are handled, so a rebind only runs the toolbar's bindings.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;

/**
 * The concrete type behind the abstract binding above; it is built from a root view and an
 * optional DataBindingComponent.
 */
public class ConfigNotificationSettingBindingImpl extends ConfigNotificationSettingBinding {

    /**
     * setIncludes(0, ...) records that the view in slot 0, the root, contains one include of
     * layout simple_toolbar whose binding goes into slot 1. The 55 given to the constructor is the
     * total slot count and must equal the 55 passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * mapBindings walks the tree and puts each view whose id is listed here into bindings[slot].
     * For example, the view with R.id.tvStartTime lands in bindings[53], which the private
     * constructor passes as the tvStartTime argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(55);
        sIncludes.setIncludes(0
            , new String[] {"simple_toolbar"}
            , new int[] {1}
            , new int[] {R.layout.simple_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.allNotificationSwitch, 2);
        sViewsWithIds.put(R.id.llNotification, 3);
        sViewsWithIds.put(R.id.llBoard, 4);
        sViewsWithIds.put(R.id.boardNotificationSwitch, 5);
        sViewsWithIds.put(R.id.flowNotificationSwitch, 6);
        sViewsWithIds.put(R.id.llMail, 7);
        sViewsWithIds.put(R.id.mailNotificationSwitch, 8);
        sViewsWithIds.put(R.id.chatNotificationSwitch, 9);
        sViewsWithIds.put(R.id.llChannelNotification, 10);
        sViewsWithIds.put(R.id.clChannelBoard, 11);
        sViewsWithIds.put(R.id.ivLeftBoard, 12);
        sViewsWithIds.put(R.id.tvBoard, 13);
        sViewsWithIds.put(R.id.tvChannelBoard, 14);
        sViewsWithIds.put(R.id.clChannelFlow, 15);
        sViewsWithIds.put(R.id.ivLeftFlow, 16);
        sViewsWithIds.put(R.id.tvFlow, 17);
        sViewsWithIds.put(R.id.swChannelFlow, 18);
        sViewsWithIds.put(R.id.clChannelMail, 19);
        sViewsWithIds.put(R.id.ivLeftMail, 20);
        sViewsWithIds.put(R.id.tvMail, 21);
        sViewsWithIds.put(R.id.tvChannelMail, 22);
        sViewsWithIds.put(R.id.clChannelChatting, 23);
        sViewsWithIds.put(R.id.ivLeftChatting, 24);
        sViewsWithIds.put(R.id.tvChatting, 25);
        sViewsWithIds.put(R.id.swChannelChatting, 26);
        sViewsWithIds.put(R.id.llNotificationModeSetting, 27);
        sViewsWithIds.put(R.id.llNotificationModeSound, 28);
        sViewsWithIds.put(R.id.swNotificationModeSound, 29);
        sViewsWithIds.put(R.id.llNotificationModeVibration, 30);
        sViewsWithIds.put(R.id.swNotificationModeVibration, 31);
        sViewsWithIds.put(R.id.llNotificationSound, 32);
        sViewsWithIds.put(R.id.llNotificationSoundSetting, 33);
        sViewsWithIds.put(R.id.llNotificationInfo, 34);
        sViewsWithIds.put(R.id.llNotificationPopup, 35);
        sViewsWithIds.put(R.id.tvPopup, 36);
        sViewsWithIds.put(R.id.llAlarmPopupOption, 37);
        sViewsWithIds.put(R.id.soundSwitch, 38);
        sViewsWithIds.put(R.id.vibrateSwitch, 39);
        sViewsWithIds.put(R.id.llSnooze, 40);
        sViewsWithIds.put(R.id.snoozeSwitch, 41);
        sViewsWithIds.put(R.id.llNoDisturbDaySetting, 42);
        sViewsWithIds.put(R.id.tvDayOfWeekSettingExplain1, 43);
        sViewsWithIds.put(R.id.tvDayOfWeekSettingExplain2, 44);
        // Slots 45 through 51 hold the weekday text views in order from Sunday to Saturday.
        sViewsWithIds.put(R.id.tvSunday, 45);
        sViewsWithIds.put(R.id.tvMonday, 46);
        sViewsWithIds.put(R.id.tvTuesday, 47);
        sViewsWithIds.put(R.id.tvWednesday, 48);
        sViewsWithIds.put(R.id.tvThursday, 49);
        sViewsWithIds.put(R.id.tvFriday, 50);
        sViewsWithIds.put(R.id.tvSaturday, 51);
        sViewsWithIds.put(R.id.llNoDisturbTimeSetting, 52);
        sViewsWithIds.put(R.id.tvStartTime, 53);
        sViewsWithIds.put(R.id.tvEndTime, 54);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.brilalin.bizplay.collabo.databinding.SimpleToolbarBinding toolbarBinding;

    /**
     * The slot array must exist before super() runs. Java only allows that work as an argument
     * expression to this(...), which is why mapBindings is nested inside the call.
     */
    public ConfigNotificationSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Index order in the super call follows the abstract constructor's parameter order, not slot
     * order. For example, the fifth view argument, clChannelChatting, is bindings[23], right after
     * clChannelBoard from bindings[11]. The 0 before the views is the local field count: no
     * observable fields are tracked.
     */
    private ConfigNotificationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[41]
            , (androidx.appcompat.widget.SwitchCompat) bindings[38]
            , (androidx.appcompat.widget.SwitchCompat) bindings[26]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[29]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (androidx.appcompat.widget.SwitchCompat) bindings[39]
            );
        // Slot 1 holds a binding object rather than a view, because mapBindings binds the include
        // itself.
        this.toolbarBinding = (com.brilalin.bizplay.collabo.databinding.SimpleToolbarBinding) bindings[1];
        // Registers this binding as the toolbar binding's container, so a rebind the toolbar
        // requests is routed through this binding.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag data binding used to recognise the root during mapping, so the tag is
        // free for other use afterwards.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view; DataBindingUtil.getBinding(root) relies on that to
        // find it later.
        setRootTag(root);
        // Before this call, mDirtyFlags still holds the all-ones value from its field initializer,
        // which runs after super(); invalidateAll narrows it to 0x1 and queues the first pass.
        invalidateAll();
    }

    /**
     * Sets the only dirty bit this binding uses. It invalidates the toolbar before requestRebind
     * schedules a pass, so that pass finds the toolbar dirty too. requestRebind posts the work
     * instead of running it, so views update on the next frame or on an executePendingBindings
     * call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding's bit is set or the toolbar reports pending work. The toolbar is
     * asked only after the monitor is released, so its own locking never nests inside this one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any id and value, stores nothing and reports true; no field in this class holds a
     * layout variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Calls super first so this binding's owner is set before its child's; the toolbar then
     * observes the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The local field count is 0, so no observable is ever registered and there is no change to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the bit under the monitor before doing any work, so a request made during the pass
     * sets it again and is not lost. The only work is running the toolbar's pending bindings
     * through executeBindingsOn.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
