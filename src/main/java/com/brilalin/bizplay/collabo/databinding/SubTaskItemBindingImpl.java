/*
 * Binds a sub-task row. setItem stores the item, sets dirty bit 0x1 and requests a rebind, and
 * executeBindings then copies the title and end date into the two text views. The title gets a
 * strike-through when the item is completed and loses it otherwise. The end-date view is hidden
 * when there is no date.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;

/** sub_task_item bound: the title (struck through once completed) and the end date. */
public class SubTaskItemBindingImpl extends SubTaskItemBinding {

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x2 before the
     * first rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SubTaskItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no id map: the root and both text views are found by their binding tags, which
        // gives three slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SubTaskItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubTaskTitle.setTag(null);
        this.tvSubTaskEndDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (9 == variableId) {
            setItem((SubTaskItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable SubTaskItem item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubTaskItem item = mItem;
        // 0x3 covers an item change (0x1) and a full rebind (0x2), so either one refreshes the
        // text, the paint flags and the visibility together.
        if ((dirtyFlags & 0x3L) != 0) {
            String title = item == null ? null : item.getTitle();
            String endDate = item == null ? null : item.getEndDate();
            boolean completed = item != null && item.isCompleted();
            this.tvSubTaskTitle.setText(title);
            int flags = this.tvSubTaskTitle.getPaintFlags();
            // Toggles only the strike-through bit and keeps any other paint flags the view had. A
            // null item counts as not completed.
            this.tvSubTaskTitle.setPaintFlags(completed ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
            this.tvSubTaskEndDate.setText(endDate);
            // A null or empty date hides the view, and so does a null item. Any other text makes
            // the view visible again.
            this.tvSubTaskEndDate.setVisibility(endDate == null || endDate.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
