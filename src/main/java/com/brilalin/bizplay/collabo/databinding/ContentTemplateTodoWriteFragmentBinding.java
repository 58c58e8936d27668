/*
 * Gives typed access to the views of the to-do writing layout and holds the fragment that receives
 * its clicks. inflate builds content_template_todo_write_fragment, and bind wraps an already
 * inflated one. Either way ViewDataBinding returns the concrete binding for that layout, and its
 * constructor fills the final view fields. The fragment is stored in mFragment by the abstract
 * setFragment and read back by getFragment.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * The to-do form: title bar with back, title and save, and the item list; variable fragment.
 */
public abstract class ContentTemplateTodoWriteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView menuIcon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.RelativeLayout rlBack;

  @NonNull
  public final android.widget.RelativeLayout rlSave;

  @NonNull
  public final android.widget.RelativeLayout titleBar;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.brilalin.bizplay.collabo.content.template.todo.WriteToDoFragment mFragment;

  /**
   * The views arrive already looked up and cast. The local field count is passed on to
   * ViewDataBinding, which uses it to size its tracking of observed fields.
   */
  protected ContentTemplateTodoWriteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView menuIcon, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.RelativeLayout rlBack, android.widget.RelativeLayout rlSave, android.widget.RelativeLayout titleBar, android.widget.TextView tvSave, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuIcon = menuIcon;
    this.recyclerView = recyclerView;
    this.rlBack = rlBack;
    this.rlSave = rlSave;
    this.titleBar = titleBar;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  public abstract void setFragment(@Nullable com.brilalin.bizplay.collabo.content.template.todo.WriteToDoFragment fragment);

  @Nullable
  public com.brilalin.bizplay.collabo.content.template.todo.WriteToDoFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ContentTemplateTodoWriteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the new view is
    // also added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_template_todo_write_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentTemplateTodoWriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back detached and without parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_template_todo_write_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ContentTemplateTodoWriteFragmentBinding bind(@NonNull View view) {
    // view is expected to be the root of this layout. The cast holds because the binding
    // registered for this layout extends this class.
    return (ContentTemplateTodoWriteFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.content_template_todo_write_fragment);
  }
}
