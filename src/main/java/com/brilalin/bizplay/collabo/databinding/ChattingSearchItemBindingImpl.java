/*
 * Fills a chat search result row from a result item and the search view model, and reports taps
 * back to the view model. Each setter sets one dirty bit and requests a rebind. executeBindings
 * snapshots and clears the bits, reads only the values those bits need, and calls binding adapters
 * for the image, date, name and highlighted content. A tap on the row container goes through a
 * numbered callback object into _internalCallbackOnClick, which reads the variables current at tap
 * time, not those of the last bind.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_SEARCH_ITEM;

public class ChattingSearchItemBindingImpl extends ChattingSearchItemBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // There is no id table and no includes. mapBindings still fills six slots, one for each
        // view used below.
        viewIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ChattingSearchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }
    private ChattingSearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.itemLayout.setTag(null);
        this.profileImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentText.setTag(null);
        this.dateText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ChattingSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is the view-model bit. On its own it refreshes only the highlighted content,
            // which needs the search word.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable CHAT_SEARCH_ITEM Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 is the item bit. It refreshes every view that shows item data.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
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
                // 0x4 is the full-rebind bit and is set only here. It is the only state in which
                // the click listener is installed.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 and 9 are the variable ids for the view model and the item. Any other id returns
        // false.
        if (16 == variableId) {
            setViewModel((ChattingSearchViewModel) variable);
        }
        else if (9 == variableId) {
            setItem((CHAT_SEARCH_ITEM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the item or view model do not
        // cause a rebind. A setter has to be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelGetKeyword = null;
        java.lang.String itemGetRGSR_NM = null;
        java.lang.String itemRGSN_DTTM = null;
        java.lang.String itemGetCNTN = null;
        java.lang.String itemPRFL_PHTG = null;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel viewModel = mViewModel;
        com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_SEARCH_ITEM item = mItem;
        // 0x7 is viewModel 0x1 plus item 0x2 plus full 0x4. For example, setViewModel alone gives
        // 0x1, so the search word and content are read but the inner 0x6 block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getSearchWord()
                    viewModelGetKeyword = viewModel.getSearchWord();
                }


                if (item != null) {
                    // read item.getCNTN()
                    itemGetCNTN = item.getCNTN();
                }

            // 0x6 is item 0x2 plus full 0x4. The date, photo and name depend only on the item.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (item != null) {
                        // read item.getRGSN_DTTM()
                        itemRGSN_DTTM = item.getRGSN_DTTM();
                        // read item.getPRFL_PHTG()
                        itemPRFL_PHTG = item.getPRFL_PHTG();
                        // read item.getRGSR_NM()
                        itemGetRGSR_NM = item.getRGSR_NM();
                    }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemLayout.setOnClickListener(mCallback1);
        }
        // When the item is null, these strings stay null and are passed to the adapters as null.
        if ((dirtyFlags & 0x6L) != 0) {
            com.brilalin.bizplay.collabo.viewmodel.BindingAdapters.setProfileImage(this.profileImage, itemPRFL_PHTG);
            com.brilalin.bizplay.collabo.viewmodel.BindingAdapters.setDateTime(this.dateText, itemRGSN_DTTM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemGetRGSR_NM);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Highlighting needs both the item text and the search word, so it runs when either
            // variable changes.
            com.brilalin.bizplay.collabo.viewmodel.BindingAdapters.setHighlightText(this.contentText, itemGetCNTN, viewModelGetKeyword);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel viewModel = mViewModel;
        // item
        com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_SEARCH_ITEM item = mItem;



        // A tap is dropped only when no view model is set. A null item is still passed to
        // selectItem.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.selectItem(item);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
