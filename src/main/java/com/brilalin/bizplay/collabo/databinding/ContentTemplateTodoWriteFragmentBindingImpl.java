/*
 * Wires the to-do form's three clickable views to the fragment and maps the layout's eight views
 * into the typed fields. The public constructor collects the views with mapBindings, and the
 * private one casts each slot, clears lookup tags, then calls invalidateAll. Setters and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and applies only what they ask for. All clicks go through one
 * dispatcher that forwards to whichever fragment is set when the click happens.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * Maps content_template_todo_write_fragment: views by id and tag, included layouts, variables by BR id.
 */
public class ContentTemplateTodoWriteFragmentBindingImpl extends ContentTemplateTodoWriteFragmentBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Views listed here are found by id and stored at the given slot. Slots 1 to 3 are absent
    // because rlBack, tvTitle and rlSave carry click bindings and are found by their tags instead.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 4);
    sViewsWithIds.put(R.id.menu_icon, 5);
    sViewsWithIds.put(R.id.tv_Save, 6);
    sViewsWithIds.put(R.id.recyclerView, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  public ContentTemplateTodoWriteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the slot count: the root at 0, the three tagged views at 1 to 3, and the four id-only
    // views at 4 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ContentTemplateTodoWriteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tags on the root and the three tagged views stops them from being read as
    // binding markers later.
    this.mboundView0.setTag(null);
    this.rlBack.setTag(null);
    this.tvTitle.setTag(null);
    this.rlSave.setTag(null);
    setRootTag(root);
    // Each listener takes this binding and a source id that selects the matching case in
    // _internalCallbackOnClick.
    mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 3);
    // Replaces the all-ones starting value of mDirtyFlags with 0x3, so the first pass attaches the
    // click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x3 is the fragment bit 0x1 plus the 0x2 bit that only this method sets.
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
    // 14 is the same id setFragment notifies with. Any other id returns false, telling the caller
    // the variable is not part of this layout.
    if (14 == variableId) {
      setFragment((com.brilalin.bizplay.collabo.content.template.todo.WriteToDoFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable com.brilalin.bizplay.collabo.content.template.todo.WriteToDoFragment fragment) {
    this.mFragment = fragment;
    synchronized (this) {
      // Sets only the fragment bit. The listeners need no update for it, since they read mFragment
      // when a click fires.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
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
      dirtyFlags = mDirtyFlags;
      // Copying then clearing under the lock keeps any bit set during this pass for the next one.
      mDirtyFlags = 0;
    }
    com.brilalin.bizplay.collabo.content.template.todo.WriteToDoFragment fragment = mFragment;
    // Only bit 0x2 attaches the listeners. For example, after setFragment alone the flags are 0x1,
    // and 0x1 & 0x2 is 0, so nothing is reattached.
    if ((dirtyFlags & 0x2L) != 0) {
      this.rlBack.setOnClickListener(mCallback1);
      this.tvTitle.setOnClickListener(mCallback2);
      this.rlSave.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // Cases 1, 2 and 3 are rlBack, tvTitle and rlSave. Each forwards the clicked view to
    // onViewClick. A click while no fragment is set does nothing.
    switch (sourceId) {
      case 1: {
        com.brilalin.bizplay.collabo.content.template.todo.WriteToDoFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 2: {
        com.brilalin.bizplay.collabo.content.template.todo.WriteToDoFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
      case 3: {
        com.brilalin.bizplay.collabo.content.template.todo.WriteToDoFragment fragment = mFragment;
        if (fragment != null) fragment.onViewClick(callbackArg_0);
        break;
      }
    }
  }

  // dirty flags: one bit a variable, then the bit invalidateAll sets
  private long mDirtyFlags = 0xffffffffffffffffL;
}
