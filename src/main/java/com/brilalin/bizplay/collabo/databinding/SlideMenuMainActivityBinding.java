/*
 * Declares the typed view handles and two bindable variables for the slide menu main screen, and
 * leaves the binding logic to a concrete subclass. The protected constructor receives every view
 * already looked up and cast, plus nested bindings for the included toolbar and notification bar,
 * and stores them in public final fields. The static inflate and bind methods turn a
 * LayoutInflater or an existing view into an instance through ViewDataBinding, always for the
 * slide_menu_main_activity layout. The short overloads fill in the default component and delegate
 * to the deprecated ones.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

/**
 * Every view field is final and set once by the constructor, so a caller can hold it for as long
 * as the binding lives; the two protected variables change through the abstract setters, so the
 * subclass can flag them for rebinding.
 */
public abstract class SlideMenuMainActivityBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionMenu AddFloatingMenu;

  @NonNull
  public final View MainView;

  @NonNull
  public final BottomMenuBar bottomMenuBar;

  @NonNull
  public final View bottomMenuBarShadow;

  /**
   * The six limit buttons and six login buttons below appear in no binding expression of the
   * subclass; any setup for them is done directly by callers.
   */
  @NonNull
  public final Button btnLimit1;

  @NonNull
  public final Button btnLimit2;

  @NonNull
  public final Button btnLimit3;

  @NonNull
  public final Button btnLimit4;

  @NonNull
  public final Button btnLimit5;

  @NonNull
  public final Button btnLimit6;

  @NonNull
  public final Button btnLogin1;

  @NonNull
  public final Button btnLogin2;

  @NonNull
  public final Button btnLogin3;

  @NonNull
  public final Button btnLogin4;

  @NonNull
  public final Button btnLogin5;

  @NonNull
  public final Button btnLogin6;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fabMessage;

  @NonNull
  public final FloatingActionButton fabTask;

  /**
   * This is a nested binding for the included notification bar rather than a view; its view is
   * reached through getRoot().
   */
  @NonNull
  public final CommonNotiBarBinding layoutNotiBar;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final LinearLayout llAddFloatingMenu;

  @NonNull
  public final ConstraintLayout llTopContainer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RelativeLayout rlCategoryHeader;

  @NonNull
  public final RecyclerView rvCategory;

  /**
   * This is a nested binding for the included toolbar layout, which carries its own activity
   * variable.
   */
  @NonNull
  public final SlideMenuToolbarMainBinding toolbarMain;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvMainNewAlarm;

  @NonNull
  public final TextView tvUserName;

  /**
   * getChattingListViewModel returns this field as last stored, and it is null until a model is
   * set.
   */
  @Bindable
  protected ChattingListViewModel mChattingListViewModel;

  @Bindable
  protected MaterialSlideMenuActivity mActivity;

  /**
   * The view parameters follow the subclass's argument order, not the field order: llTopContainer
   * comes before clParent here, so passing them in field order would swap the two layouts.
   */
  protected SlideMenuMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionMenu AddFloatingMenu, View MainView, BottomMenuBar bottomMenuBar,
      View bottomMenuBarShadow, Button btnLimit1, Button btnLimit2, Button btnLimit3,
      Button btnLimit4, Button btnLimit5, Button btnLimit6, Button btnLogin1, Button btnLogin2,
      Button btnLogin3, Button btnLogin4, Button btnLogin5, Button btnLogin6,
      ConstraintLayout llTopContainer, ConstraintLayout clParent, DrawerLayout drawerLayout,
      FloatingActionButton fabMessage, FloatingActionButton fabTask, CommonNotiBarBinding layoutNotiBar,
      ImageView ivUserPhoto, LinearLayout llAddFloatingMenu, NavigationView navView,
      RelativeLayout rlCategoryHeader, RecyclerView rvCategory, SlideMenuToolbarMainBinding toolbarMain,
      TextView tvCompanyName, TextView tvMainNewAlarm, TextView tvUserName) {
    // _localFieldCount tells the base class how many observable objects the subclass may register
    // by index.
    super(_bindingComponent, _root, _localFieldCount);
    this.AddFloatingMenu = AddFloatingMenu;
    this.MainView = MainView;
    this.bottomMenuBar = bottomMenuBar;
    this.bottomMenuBarShadow = bottomMenuBarShadow;
    this.btnLimit1 = btnLimit1;
    this.btnLimit2 = btnLimit2;
    this.btnLimit3 = btnLimit3;
    this.btnLimit4 = btnLimit4;
    this.btnLimit5 = btnLimit5;
    this.btnLimit6 = btnLimit6;
    this.btnLogin1 = btnLogin1;
    this.btnLogin2 = btnLogin2;
    this.btnLogin3 = btnLogin3;
    this.btnLogin4 = btnLogin4;
    this.btnLogin5 = btnLogin5;
    this.btnLogin6 = btnLogin6;
    this.clParent = clParent;
    this.drawerLayout = drawerLayout;
    this.fabMessage = fabMessage;
    this.fabTask = fabTask;
    this.layoutNotiBar = layoutNotiBar;
    this.ivUserPhoto = ivUserPhoto;
    this.llAddFloatingMenu = llAddFloatingMenu;
    this.llTopContainer = llTopContainer;
    this.navView = navView;
    this.rlCategoryHeader = rlCategoryHeader;
    this.rvCategory = rvCategory;
    this.toolbarMain = toolbarMain;
    this.tvCompanyName = tvCompanyName;
    this.tvMainNewAlarm = tvMainNewAlarm;
    this.tvUserName = tvUserName;
  }

  /**
   * The setter is abstract so the subclass can set a dirty bit and request a rebind along with
   * storing the model.
   */
  public abstract void setChattingListViewModel(@Nullable ChattingListViewModel ChattingListViewModel);

  @Nullable
  public ChattingListViewModel getChattingListViewModel() {
    return mChattingListViewModel;
  }

  public abstract void setActivity(@Nullable MaterialSlideMenuActivity Activity);

  @Nullable
  public MaterialSlideMenuActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlideMenuMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the default component and reaches the deprecated overload, which inflates with a
    // null parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SlideMenuMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlideMenuMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, already cast to
    // this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.slide_menu_main_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SlideMenuMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.slide_menu_main_activity, null, false, component);
  }

  /**
   * This is for a view already inflated from this layout; the deprecated overload does the lookup
   * with the given component.
   */
  public static SlideMenuMainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlideMenuMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SlideMenuMainActivityBinding)bind(component, view, R.layout.slide_menu_main_activity);
  }
}
