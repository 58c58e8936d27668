/*
 * Binds a menu item's icon and title into the attach-menu row and routes taps on the row container
 * to the chat screen. Setters record which variable changed as a bit in dirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the lock and updates only the
 * affected views. One click listener created in the constructor stays on the container and reads
 * chatActivity and menuItem at click time, so later changes to either take effect without
 * replacing it.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.config.adapter.item.MenuItem;
import com.brilalin.bizplay.collabo.generated.callback.OnClickListener;

public class ChatAttachMenuItemBindingImpl extends ChatAttachMenuItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Created once with source id 1; its clicks arrive in _internalCallbackOnClick, which ignores
   * the id.
   */
  @Nullable
  private final View.OnClickListener mCallback2;

  @NonNull
  private final TextView nameText;
  // bit 0: chatActivity, bit 1: menuItem, bit 2: invalidate all
  private long dirtyFlags = -1L;

  public ChatAttachMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the other bits with the invalidate-all bit alone; executeBindings tests that bit
      // in every mask, so all views are still refreshed.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // 15: variable id of chatActivity, 5: variable id of menuItem
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id is left unset and false is returned; an object of the wrong type for a known id
    // fails at the cast.
    if (15 == variableId) {
      setChatActivity((ChatActivity) variable);
    } else if (5 == variableId) {
      setMenuItem((MenuItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChatActivity(@Nullable ChatActivity ChatActivity) {
    this.chatActivity = ChatActivity;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setMenuItem(@Nullable MenuItem MenuItem) {
    this.menuItem = MenuItem;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String menuItemTitle = null;
    int menuItemIcon = 0;
    com.brilalin.bizplay.collabo.config.adapter.item.MenuItem menuItem = this.menuItem;

    // Mask 0x6 is menuItem plus invalidate-all. Example: after only setChatActivity, dirtyFlags is
    // 1 and 1 & 6 is 0, so icon and text stay as they were, because chatActivity matters only on
    // the click path.
    if ((dirtyFlags & 0x6L) != 0) {
      // With a null menuItem the defaults are applied: icon resource 0 and a null title.
      if (menuItem != null) {
        // read menuItem.title
        menuItemTitle = menuItem.getTitle();
        // read menuItem.icon
        menuItemIcon = menuItem.getIcon();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      com.brilalin.bizplay.collabo.viewmodel.BindingAdapters.setImageResource(this.icon, menuItemIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, menuItemTitle);
    }
    // The listener object never changes, so it is attached only on a full invalidation, which the
    // constructor triggers.
    if ((dirtyFlags & 0x4L) != 0) {
      this.container.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    com.brilalin.bizplay.collabo.chatting.ChatActivity chatActivity = this.chatActivity;
    com.brilalin.bizplay.collabo.config.adapter.item.MenuItem menuItem = this.menuItem;
    // chatActivity != null
    boolean chatActivityJavaLangObjectNull = false;
    // menuItem != null
    boolean menuItemJavaLangObjectNull = false;



    chatActivityJavaLangObjectNull = (chatActivity) != (null);
    menuItemJavaLangObjectNull = (menuItem) != (null);
    // A tap while either variable is still null does nothing.
    if (chatActivityJavaLangObjectNull && menuItemJavaLangObjectNull) {

      chatActivity.onAttachMenuSelected(menuItem.getTitle());
    }
  }

  private ChatAttachMenuItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      );
    this.icon.setTag(null);
    this.nameText = (android.widget.TextView) bindings[2];
    this.nameText.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 1);
    // Schedules the first pass, which sets the icon, the text and the click listener.
    invalidateAll();
  }

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
}
