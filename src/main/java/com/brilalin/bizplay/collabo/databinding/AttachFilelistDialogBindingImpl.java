/*
 * Concrete binding that sends the close, add and camera clicks to AttachFileListDialog and shows
 * the camera button according to isImage. The constructor maps six slots, builds three listeners
 * with source ids 1 to 3 and calls invalidateAll. Setters set their dirty bit under the lock and
 * request a rebind. executeBindings snapshots and clears the flags, attaches listeners on the
 * full-rebind bit and recomputes visibility when isImage or that bit is dirty. Clicks read mDialog
 * at click time.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.R;

/** attach_filelist_dialog bound: buttons call the dialog; the camera button shows for photos only. */
public class AttachFilelistDialogBindingImpl extends AttachFilelistDialogBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title and list are looked up by id, at slots 4 and 5. The clickable views at
        // slots 1 to 3 are filled by mapBindings from the layout itself, and the constructor
        // clears their tags afterwards.
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.rvAttachFileList, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallbackClose;
    private final android.view.View.OnClickListener mCallbackAdd;
    private final android.view.View.OnClickListener mCallbackCamera;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AttachFilelistDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 plus the five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AttachFilelistDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivClose.setTag(null);
        this.tvAdd.setTag(null);
        this.tvCamera.setTag(null);
        setRootTag(root);
        mCallbackClose = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
        mCallbackAdd = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 2);
        mCallbackCamera = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set. That is still enough for the first pass, because
            // the visibility test 0x6 includes 0x4.
            mDirtyFlags = 0x4L;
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
        // 6 and 8 are the ids the two setters pass to notifyPropertyChanged. A value of the wrong
        // type throws ClassCastException at the cast.
        if (6 == variableId) {
            setDialog((com.brilalin.bizplay.collabo.content.AttachFileListDialog) variable);
        } else if (8 == variableId) {
            setIsImage((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDialog(@Nullable com.brilalin.bizplay.collabo.content.AttachFileListDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            // Nothing in executeBindings depends on bit 0x1. The listeners pick up the new dialog
            // when clicked, without rebinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setIsImage(@Nullable Boolean isImage) {
        this.mIsImage = isImage;
        synchronized(this) {
            // Bit 0x2 alone drives the camera visibility update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivClose.setOnClickListener(mCallbackClose);
            this.tvAdd.setOnClickListener(mCallbackAdd);
            this.tvCamera.setOnClickListener(mCallbackCamera);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null isImage into false, so an unset flag hides the camera button.
            // For example, setIsImage(true) sets 0x2, the 0x6 test passes and the button becomes
            // visible.
            boolean image = androidx.databinding.ViewDataBinding.safeUnbox(mIsImage);
            this.tvCamera.setVisibility(image ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.brilalin.bizplay.collabo.content.AttachFileListDialog dialog = mDialog;
        // Without a dialog every click is ignored.
        if (dialog == null) return;
        switch (sourceId) {
            case 1: dialog.closeDialog(); break;
            case 2: dialog.onAddClick(); break;
            case 3: dialog.onCameraClick(); break;
            default: break;
        }
    }
}
