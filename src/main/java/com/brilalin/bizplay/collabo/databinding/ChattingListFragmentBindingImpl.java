/*
 * Binds the chatting list fragment layout's views to typed fields. The static table maps each view
 * id to a slot in a 21-entry array that mapBindings fills from the inflated root, and the private
 * constructor hands those slots to the superclass. The one variable, the activity, is read by no
 * binding expression, so executeBindings only clears the dirty flags set by the initial value and
 * by invalidateAll.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;

public class ChattingListFragmentBindingImpl extends ChattingListFragmentBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and resolves only the ids
     * listed in viewIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // The numbers are indices into the bindings array. Index 0 is taken by the root
        // LinearLayout, which is why numbering starts at 1 and the array has 21 entries.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.ll_SearchLayout, 1);
        viewIds.put(R.id.iv_Search, 2);
        viewIds.put(R.id.et_SearchText, 3);
        viewIds.put(R.id.ll_SearchClose, 4);
        viewIds.put(R.id.fl_ChattingList, 5);
        viewIds.put(R.id.swipeRefreshLayout, 6);
        viewIds.put(R.id.rv_ChattingList, 7);
        viewIds.put(R.id.ll_EmptyChattingView, 8);
        viewIds.put(R.id.iv_CreateNewChatting, 9);
        viewIds.put(R.id.fl_SearchChattingList, 10);
        viewIds.put(R.id.rv_SearchChattingList, 11);
        viewIds.put(R.id.ll_SearchEmptyMessage, 12);
        viewIds.put(R.id.tv_SearchEmptyMessage, 13);
        viewIds.put(R.id.ll_SearchProgressBar, 14);
        viewIds.put(R.id.searchProgressBar, 15);
        viewIds.put(R.id.iv_ScrollToTop, 16);
        viewIds.put(R.id.ll_BottomLayout, 17);
        viewIds.put(R.id.AddFloatingButton, 18);
        viewIds.put(R.id.bottomMenuBarShadow, 19);
        viewIds.put(R.id.bottomMenuBar, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChattingListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns an array in which each index
        // holds the view whose id maps to it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewIds));
    }
    private ChattingListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots are reserved. Each cast must match
        // the view type in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.github.clans.fab.FloatingActionButton) bindings[18]
            , (com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar) bindings[20]
            , (android.view.View) bindings[19]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable ChattingListActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Value 2 is the full-rebind bit. Any non-zero value makes hasPendingBindings
                // report true until executeBindings resets it.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity. Any other id returns false, telling the caller this
        // binding did not take the value.
        if (1 == variableId) {
            setActivity((ChattingListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views depend on variables here, so a pass just consumes the pending flags.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
