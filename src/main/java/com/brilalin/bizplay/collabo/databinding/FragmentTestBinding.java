/*
 * Declares the fragment_test binding: one RecyclerView and a fragment variable, plus static
 * factories that inflate or bind this layout through ViewDataBinding with the app's default
 * binding component.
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
 * The sub task test screen: one list; variable fragment.
 */
public abstract class FragmentTestBinding extends ViewDataBinding {
  /**
   * Final, so it names the same list for the binding's whole life.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Read by getFragment; the mapping subclass writes it only in setFragment, which also flags a
   * rebind.
   */
  @Bindable
  protected com.brilalin.bizplay.collabo.content.template.task.TestFragment mFragment;

  protected FragmentTestBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setFragment(@Nullable com.brilalin.bizplay.collabo.content.template.task.TestFragment fragment);

  @Nullable
  public com.brilalin.bizplay.collabo.content.template.task.TestFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_test, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view comes back detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_test, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTestBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_test; the cast assumes the view came from that
    // layout.
    return (FragmentTestBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_test);
  }
}
