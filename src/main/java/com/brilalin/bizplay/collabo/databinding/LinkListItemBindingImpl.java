/*
 * Binds the link list item layout: the constructor maps the item's views once, and the binding
 * takes a view model and a chat message record through setVariable or the typed setters. Those
 * setters only store their references and set no dirty bits, and executeBindings only clears the
 * flags, so no view in this layout is written from either variable here. Every read or write of
 * the dirty flags takes this binding's monitor, so invalidateAll, hasPendingBindings and
 * executeBindings see a consistent value.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.linklist.LinkListViewModel;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_MSG_REC;

public class LinkListItemBindingImpl extends LinkListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each id-only view to its slot in the seven-entry array that mapBindings fills; slot
        // 0 is left for the root, which is found by its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_link_list_item, 1);
        sViewsWithIds.put(R.id.iv_link_image, 2);
        // The title id comes from a separate resource class, unlike the ids around it.
        sViewsWithIds.put(team.flow.ktflow.R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_cntn, 4);
        sViewsWithIds.put(R.id.tv_link_url, 5);
        sViewsWithIds.put(R.id.iv_BottomLine, 6);
    }

    public LinkListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 for the root and slots 1 to 6 for the ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LinkListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered. The order of the casts
        // must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        // Clears the layout's binding tag from the root view, then setRootTag attaches this
        // binding to the root so it can be looked up from that view.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this binding sets; any nonzero value makes
                // hasPendingBindings report work until executeBindings resets it to 0.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 goes to the view model and id 5 to the chat message; any other id returns false,
        // so the caller can tell the variable is not part of this binding.
        if (16 == variableId) {
            setViewModel((LinkListViewModel) variable);
        }
        else if (5 == variableId) {
            setChatMsg((CHAT_MSG_REC) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LinkListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setChatMsg(@Nullable CHAT_MSG_REC ChatMsg) {
        this.mChatMsg = ChatMsg;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
