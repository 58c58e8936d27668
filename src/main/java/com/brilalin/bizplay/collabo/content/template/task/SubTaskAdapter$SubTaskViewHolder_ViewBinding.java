/*
 * Connects a SubTaskViewHolder to its views. The constructor looks up the item container and the
 * task name field in the inflated row and stores them on the holder. unbind clears both fields
 * again.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class SubTaskAdapter$SubTaskViewHolder_ViewBinding implements Unbinder {
    private SubTaskAdapter.SubTaskViewHolder target;

    @UiThread
    public SubTaskAdapter$SubTaskViewHolder_ViewBinding(SubTaskAdapter.SubTaskViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row or if the view is not of
        // the given type, so sub_task_list_item must keep both ids with these types.
        target.clItem = Utils.findRequiredViewAsType(source, R.id.clItem, "field 'clItem'", ConstraintLayout.class);
        target.et_ToDo = Utils.findRequiredViewAsType(source, R.id.etTaskName, "field 'et_ToDo'", AppCompatEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubTaskAdapter.SubTaskViewHolder target = this.target;
        // A second unbind call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clItem = null;
        target.et_ToDo = null;
    }
}
