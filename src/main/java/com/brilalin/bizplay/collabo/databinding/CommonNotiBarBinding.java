/*
 * Declares the notice bar binding: one text view, tvNotiBar, and a bindable ChattingListViewModel
 * whose status text the subclass shows in it. Static inflate and bind methods create or recover
 * the binding for common_noti_bar.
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
 * The bar that shows the chat connection status text on the main screens; variable viewModel.
 */
public abstract class CommonNotiBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNotiBar;

  /**
   * Set through setViewModel; the subclass reads its status text LiveData on every binding pass.
   */
  @Bindable
  protected com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel mViewModel;

  /**
   * Stores the text view the subclass took from slot 1.
   */
  protected CommonNotiBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvNotiBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNotiBar = tvNotiBar;
  }

  public abstract void setViewModel(@Nullable com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel viewModel);

  @Nullable
  public com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommonNotiBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the bar joins root; otherwise root only lends layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_noti_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonNotiBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to anything; the caller adds the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_noti_bar, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CommonNotiBarBinding bind(@NonNull View view) {
    // Recovers the binding of a view already inflated from common_noti_bar.
    return (CommonNotiBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.common_noti_bar);
  }
}
