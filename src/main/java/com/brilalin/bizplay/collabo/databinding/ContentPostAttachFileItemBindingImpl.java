/*
 * Fills one attached-file row from an AttachFileItem and sends its remove-button click to an
 * AttachFileListDialog. The setters set bit 0x1 for the dialog or 0x2 for the item, then request a
 * rebind. executeBindings refreshes the icon, name and size when 0x2 or 0x4 is set, and attaches
 * the single listener only when 0x4 is set. The click handler reads both variables when the click
 * happens.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.R;

public class ContentPostAttachFileItemBindingImpl extends ContentPostAttachFileItemBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The container and the DRM image have ids but no
        // expressions, so they are found by id and placed in slots 5 and 6.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutFileItemContainer, 5);
        sViewsWithIds.put(R.id.iv_drmImage, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ContentPostAttachFileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, cover the root, the four bound views and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContentPostAttachFileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.removeButton.setTag(null);
        this.fileIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fileNameText.setTag(null);
        this.fileSizeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
        // Called last, because the 0x4 pass attaches mCallback1, which must already exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with bit 0x4 alone. Because the 0x6 test also matches 0x4,
                // this bit both attaches the listener and refreshes the item views.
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
        // Variable id 6 is the dialog and 5 is the item; any other id returns false.
        if (6 == variableId) {
            setAttachFileListDialog((com.brilalin.bizplay.collabo.content.AttachFileListDialog) variable);
        }
        else if (5 == variableId) {
            setAttachFileItem((com.brilalin.bizplay.collabo.adapter.item.AttachFileItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttachFileItem(@Nullable com.brilalin.bizplay.collabo.adapter.item.AttachFileItem AttachFileItem) {
        this.mAttachFileItem = AttachFileItem;
        synchronized(this) {
            // Bit 0x2 is the only setter bit that leads to view work, through the 0x6 test in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setAttachFileListDialog(@Nullable com.brilalin.bizplay.collabo.content.AttachFileListDialog AttachFileListDialog) {
        this.mAttachFileListDialog = AttachFileListDialog;
        synchronized(this) {
            // No view depends on bit 0x1. For example, after only this setter the pass sees
            // dirtyFlags 0x1, and both 0x1 & 0x6 and 0x1 & 0x4 are 0, so nothing changes; the new
            // dialog is picked up at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during the pass is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilalin.bizplay.collabo.adapter.item.AttachFileItem attachFileItem = mAttachFileItem;
        java.lang.String fileNameTextAndroidStringFileItemGetFileName = null;

        // Mask 0x6 means the item changed or everything was invalidated. A null item gives a null
        // name, which is written as the name text.
        if ((dirtyFlags & 0x6L) != 0) {



                // read attachFileItem.fileName
                fileNameTextAndroidStringFileItemGetFileName = (attachFileItem != null) ? attachFileItem.getFileName() : null;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.removeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The icon and size adapters receive the item itself, which can be null, instead of
            // values taken from it.
            com.brilalin.bizplay.collabo.viewmodel.BindingAdapters.setFileIcon(this.fileIcon, attachFileItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileNameText, fileNameTextAndroidStringFileItemGetFileName);
            com.brilalin.bizplay.collabo.viewmodel.BindingAdapters.setFileSize(this.fileSizeText, attachFileItem);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // attachFileListDialog
        com.brilalin.bizplay.collabo.content.AttachFileListDialog attachFileListDialog = mAttachFileListDialog;
        // attachFileItem
        com.brilalin.bizplay.collabo.adapter.item.AttachFileItem attachFileItem = mAttachFileItem;
        // attachFileListDialog != null
        boolean attachFileListDialogJavaLangObjectNull = false;



        // There is a single listener, so sourceId is not checked. With no dialog set the click is
        // ignored; a null item is still passed to removeFileItem as it is.
        attachFileListDialogJavaLangObjectNull = (attachFileListDialog) != (null);
        if (attachFileListDialogJavaLangObjectNull) {


            attachFileListDialog.removeFileItem(attachFileItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachFileListDialog
        flag 1 (0x2L): attachFileItem
        flag 2 (0x4L): null
    flag mapping end*/
}
