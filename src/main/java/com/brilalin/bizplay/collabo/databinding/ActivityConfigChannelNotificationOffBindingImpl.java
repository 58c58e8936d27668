/*
 * Binds the notification-off configuration screen. It maps the inflated layout's views into fixed
 * slots and puts one click callback on the button; a click calls the view model's
 * openNotificationSettings. The constructor maps the views, creates the callback and calls
 * invalidateAll, which schedules executeBindings. That pass attaches the listener only when the
 * full-invalidate bit 0x4 is set. The setters store the view model and activity. The click handler
 * reads the view model when the click happens, so a later setViewModel needs no re-wiring of the
 * listener.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.generated.callback.OnClickListener;

import team.flow.ktflow.R;

public class ActivityConfigChannelNotificationOffBindingImpl extends ActivityConfigChannelNotificationOffBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sparseIds;
    static {
        sparseIds = new android.util.SparseIntArray();
        // Views with no binding expressions are found by id: the toolbar goes to slot 2 and the
        // explanation text to slot 3, matching the casts in the private constructor.
        sparseIds.put(R.id.toolbar, 2);
        sparseIds.put(R.id.tvNotificationDisableExplain, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;

    public ActivityConfigChannelNotificationOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 is the root layout, 1 the button, and 2 and 3 the id-mapped
        // views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sparseIds));
    }
    private ActivityConfigChannelNotificationOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once mapBindings has filled the array, the binding tags are no longer needed, so they
        // are cleared.
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        callback = new OnClickListener(this, 1);
        // Must come after the callback is assigned, because the pass it schedules installs that
        // field on the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it replaces the all-ones initial value with
                // only the full-rebind bit, which executeBindings treats as "attach the click
                // listener".
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 routes to the view model and 1 to the activity; any other id returns false, so the
        // caller knows this layout does not take that variable.
        if (16 == variableId) {
            setViewModel((com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.brilalin.bizplay.collabo.config.ConfigChannelNotificationOffActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.brilalin.bizplay.collabo.config.ConfigChannelNotificationOffActivity Activity) {
        // No dirty bit or notification is set here, because nothing in executeBindings reads the
        // activity.
        this.mActivity = Activity;
    }
    @Override
    public void setViewModel(@Nullable com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings acts only on 0x4, so the new model reaches the button through the
            // click handler, which reads mViewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(callback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A null view model makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.openNotificationSettings();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
