/*
 * Binds one attached-photo row to a PhotoFileItem and sends two clicks to an AttachFileListDialog:
 * tapping the photo and tapping remove. The dirty bits are 0x1 for position, 0x2 for the dialog,
 * 0x4 for the item and 0x8 for a full invalidate. executeBindings loads the photo by file name
 * when 0x4 or 0x8 is set, and attaches both listeners only on 0x8. The click handler reads the
 * position, dialog and item when the click happens, so position and dialog changes need no view
 * work.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.R;

public class ContentPostAttachPhotoItemBindingImpl extends ContentPostAttachPhotoItemBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image frame is found by id, in slot 3, so it has no tag to clear in the
        // constructor.
        sViewsWithIds.put(R.id.fl_ImageLayout, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ContentPostAttachPhotoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root, the photo image, the remove button and the frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentPostAttachPhotoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the frame, slot 2 the remove button and slot 1 the photo image; each cast
        // depends on these slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.removeButton.setTag(null);
        this.photoImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 2);
        // Called last, because the 0x8 pass attaches mCallback1 and mCallback2, which must already
        // exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x8 alone. That bit is included in both 0x8 and 0xc, so
                // one pass attaches the listeners and loads the photo.
                mDirtyFlags = 0x8L;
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
        // Variable id 10 is the position, 6 the dialog and 5 the photo item; any other id returns
        // false.
        if (10 == variableId) {
            // Casting Object to int unboxes an Integer, so a null value throws
            // NullPointerException and any other type throws ClassCastException.
            setPosition((int) variable);
        }
        else if (6 == variableId) {
            setAttachFileListDialog((com.brilalin.bizplay.collabo.content.AttachFileListDialog) variable);
        }
        else if (5 == variableId) {
            setPhotoFileItem((com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhotoFileItem(@Nullable com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem PhotoFileItem) {
        this.mPhotoFileItem = PhotoFileItem;
        synchronized(this) {
            // Bit 0x4 is the only setter bit that matches 0xc, so only a new photo item reloads
            // the image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setAttachFileListDialog(@Nullable com.brilalin.bizplay.collabo.content.AttachFileListDialog AttachFileListDialog) {
        this.mAttachFileListDialog = AttachFileListDialog;
        synchronized(this) {
            // Bit 0x2 matches neither 0xc nor 0x8, so setting only the dialog changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // For example, after setPosition(3) alone the pass sees 0x1, and both 0x1 & 0xc and
            // 0x1 & 0x8 are 0, so nothing is rebound; the 3 is used at the next photo tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter that runs during the pass is not
            // lost.
            mDirtyFlags = 0;
        }
        com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem photoFileItem = mPhotoFileItem;
        java.lang.String photoFileItemGetFileName = null;

        // For example, after setPhotoFileItem the mask is 0x4, and 0x4 & 0xc is 0x4, so the file
        // name is read. A null item leaves the name null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (photoFileItem != null) {
                    // read photoFileItem.fileName
                    photoFileItemGetFileName = photoFileItem.getFileName();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Source id 2 goes to the remove button and 1 to the photo; _internalCallbackOnClick
            // tells the two apart by these ids.
            this.removeButton.setOnClickListener(mCallback2);
            this.photoImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The adapter receives only the file name, which is null when the item is null.
            com.brilalin.bizplay.collabo.viewmodel.BindingAdapters.setPhotoFileName(this.photoImage, photoFileItemGetFileName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 is a photo tap and 2 is remove; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // position
                int position = mPosition;
                // attachFileListDialog
                com.brilalin.bizplay.collabo.content.AttachFileListDialog attachFileListDialog = mAttachFileListDialog;
                // photoFileItem
                com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem photoFileItem = mPhotoFileItem;
                // attachFileListDialog != null
                boolean attachFileListDialogJavaLangObjectNull = false;



                attachFileListDialogJavaLangObjectNull = (attachFileListDialog) != (null);
                if (attachFileListDialogJavaLangObjectNull) {


                    // The position is the value stored when the click happens, so a row reused for
                    // another item reports its latest position.
                    attachFileListDialog.onPhotoItemClick(photoFileItem, position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // attachFileListDialog
                com.brilalin.bizplay.collabo.content.AttachFileListDialog attachFileListDialog = mAttachFileListDialog;
                // photoFileItem
                com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem photoFileItem = mPhotoFileItem;
                // attachFileListDialog != null
                boolean attachFileListDialogJavaLangObjectNull = false;



                attachFileListDialogJavaLangObjectNull = (attachFileListDialog) != (null);
                if (attachFileListDialogJavaLangObjectNull) {


                    // Remove passes only the item, not the position; with no dialog set the click
                    // is ignored.
                    attachFileListDialog.removePhotoItem(photoFileItem);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): attachFileListDialog
        flag 2 (0x4L): photoFileItem
        flag 3 (0x8L): null
    flag mapping end*/
}
