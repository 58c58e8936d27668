/*
 * Concrete binding that wires the two update buttons to the activity's flexible-update and
 * immediate-update checks. The constructor maps the layout into a three-slot array and builds two
 * click listeners, tagged with source ids 1 and 2. It then calls invalidateAll to schedule the
 * first binding pass. mDirtyFlags is shared between the setters and executeBindings and is only
 * touched inside synchronized(this). Clicks come back through _internalCallbackOnClick, which
 * reads mActivity at click time.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps activity_test_in_app_update: views by id and tag, included layouts, variables by BR id.
 */
public class ActivityTestInAppUpdateBindingImpl extends ActivityTestInAppUpdateBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The values are array slots, not view ids. Slot 0 is the root, and the buttons take slots 1
    // and 2. The size passed to mapBindings must exceed the highest slot.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btnFlexibleUpdate, 1);
    sViewsWithIds.put(R.id.btnImmediateUpdate, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public ActivityTestInAppUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityTestInAppUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 0x1 (activity) and bit 0x2, the full-rebind bit. Only 0x2 makes executeBindings
      // attach the listeners.
      mDirtyFlags = 0x3L;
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
    if (1 == variableId) {
      setActivity((com.brilalin.bizplay.collabo.test.TestInAppUpdateActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.brilalin.bizplay.collabo.test.TestInAppUpdateActivity activity) {
    this.mActivity = activity;
    synchronized (this) {
      // Only the activity bit is set, so the listeners are not attached again. They read mActivity
      // when clicked, so the new activity takes effect anyway.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means a setter running during binding sets bits for
      // the next pass instead of having them wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.brilalin.bizplay.collabo.test.TestInAppUpdateActivity activity = mActivity;
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnFlexibleUpdate.setOnClickListener(mCallback1);
      this.btnImmediateUpdate.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        com.brilalin.bizplay.collabo.test.TestInAppUpdateActivity activity = mActivity;
        // A click that arrives before setActivity, or after it was given null, does nothing.
        if (activity != null) activity.checkFlexibleUpdate();
        break;
      }
      case 2: {
        com.brilalin.bizplay.collabo.test.TestInAppUpdateActivity activity = mActivity;
        if (activity != null) activity.checkImmediateUpdate();
        break;
      }
    }
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
