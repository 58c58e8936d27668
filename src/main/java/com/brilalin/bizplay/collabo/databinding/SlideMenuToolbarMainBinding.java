/*
 * Declares the typed view handles and the single bindable variable for the slide menu toolbar
 * layout, and leaves the binding logic to a concrete subclass. The constructor stores the app bar,
 * frame, toolbar and seven icon views it receives in public final fields. The static inflate and
 * bind methods create an instance for slide_menu_toolbar_main through ViewDataBinding, and the
 * short overloads fill in the default component. The main screen binding holds one of these as an
 * included child and forwards invalidation, lifecycle owner and execution to it.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;

/**
 * Each view field is final and assigned once in the constructor, so its reference stays fixed for
 * the life of the binding.
 */
public abstract class SlideMenuToolbarMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The seven icon views are exposed by position only; which icon each one shows is decided
   * outside this class.
   */
  @NonNull
  public final ImageView toolbarIconView1;

  @NonNull
  public final ImageView toolbarIconView2;

  @NonNull
  public final ImageView toolbarIconView3;

  @NonNull
  public final ImageView toolbarIconView4;

  @NonNull
  public final ImageView toolbarIconView5;

  @NonNull
  public final ImageView toolbarIconView6;

  @NonNull
  public final ImageView toolbarIconView7;

  @NonNull
  public final Toolbar toolbarMain;

  /**
   * getActivity returns this field as last stored, and it is null until a value is stored.
   */
  @Bindable
  protected MaterialSlideMenuActivity mActivity;

  protected SlideMenuToolbarMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout frameLayout, ImageView toolbarIconView1,
      ImageView toolbarIconView2, ImageView toolbarIconView3, ImageView toolbarIconView4,
      ImageView toolbarIconView5, ImageView toolbarIconView6, ImageView toolbarIconView7,
      Toolbar toolbarMain) {
    // _localFieldCount is the number of observable objects the subclass may register with the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.frameLayout = frameLayout;
    this.toolbarIconView1 = toolbarIconView1;
    this.toolbarIconView2 = toolbarIconView2;
    this.toolbarIconView3 = toolbarIconView3;
    this.toolbarIconView4 = toolbarIconView4;
    this.toolbarIconView5 = toolbarIconView5;
    this.toolbarIconView6 = toolbarIconView6;
    this.toolbarIconView7 = toolbarIconView7;
    this.toolbarMain = toolbarMain;
  }

  /**
   * The setter is abstract so the concrete class can raise its dirty bit and request a rebind
   * along with storing the value.
   */
  public abstract void setActivity(@Nullable MaterialSlideMenuActivity Activity);

  @Nullable
  public MaterialSlideMenuActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlideMenuToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlideMenuToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates slide_menu_toolbar_main into the given parent and returns the
    // binding made for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.slide_menu_toolbar_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SlideMenuToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and without attaching, so the caller must add getRoot() to a
    // view tree itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.slide_menu_toolbar_main, null, false, component);
  }

  public static SlideMenuToolbarMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlideMenuToolbarMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned by the base bind to this type.
    return (SlideMenuToolbarMainBinding)bind(component, view, R.layout.slide_menu_toolbar_main);
  }

  @NonNull
  public static SlideMenuToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves like the deprecated two-argument inflate, with the default component filled in,
    // a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
