/*
 * Binds the repeat-setting screen by finding the two radio groups, their radio buttons, the
 * end-date field and the save button by id and passing them to the parent binding. The layout has
 * no variables, so invalidateAll only ever writes the single 0x1 flag. A rebind just clears that
 * flag.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps schedule_repeat_setting_activity: views by id and tag, included layouts, variables by BR id.
 */
public class ScheduleRepeatSettingActivityBindingImpl extends ScheduleRepeatSettingActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id names the slot that mapBindings fills in the bindings array. Slot 0 is the root, so
    // ids start at 1 and the array length passed below is 12.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rg_repeat_type, 1);
    sViewsWithIds.put(R.id.rb_repeat_none, 2);
    sViewsWithIds.put(R.id.rb_repeat_daily, 3);
    sViewsWithIds.put(R.id.rb_repeat_weekly, 4);
    sViewsWithIds.put(R.id.rb_repeat_monthly, 5);
    sViewsWithIds.put(R.id.rb_repeat_yearly, 6);
    sViewsWithIds.put(R.id.rg_repeat_end, 7);
    sViewsWithIds.put(R.id.rb_repeat_no_end, 8);
    sViewsWithIds.put(R.id.rb_repeat_end_date, 9);
    sViewsWithIds.put(R.id.et_repeat_end_date, 10);
    sViewsWithIds.put(R.id.btn_repeat_save, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ScheduleRepeatSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ScheduleRepeatSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent constructor's parameter order, not in slot order:
    // bindings[11] is the save button and bindings[1] is the repeat-type group. If the ids above
    // are renumbered, these casts must be rematched.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[11]
        , (android.widget.EditText) bindings[10]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioGroup) bindings[7]
        , (android.widget.RadioGroup) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root layout's mapping tag, then setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs because there are no variable bits, so 0x1 is the whole flag
      // set.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // No variable id is accepted, so every call returns false and leaves the flags untouched.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are read and reset under the lock so that an invalidateAll from another thread
      // is either cleared here or schedules a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
