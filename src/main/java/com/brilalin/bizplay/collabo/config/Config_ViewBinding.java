/*
 * Fills the view fields of a Config screen from a source view tree and clears them again on
 * unbind. Every lookup is optional. An id missing from the layout leaves its field null instead of
 * failing, but a view that is present with the wrong type throws. No listeners are attached, so
 * unbind only nulls the fields, and it refuses a second call. Any Config code that reads these
 * fields has to handle null.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.CustomAutoScrollViewPager;
import com.brilalin.bizplay.collabo.comm.ui.ScrollChangeScrollView;

/**
 * The class is declared final, so unbind cannot be overridden to release more views.
 */
public final class Config_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private Config target;

  @UiThread
  public Config_ViewBinding(Config target) {
    // The search starts from the window's decor view, so ids anywhere in the window's hierarchy
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Config_ViewBinding(Config target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is not found and throws
    // IllegalStateException when the view exists but is not of the requested class.
    target.rlTitleBar = Utils.findOptionalViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
    // The tvTitle id comes from team.flow.ktflow.R, and every other id here comes from
    // com.brilalin.bizplay.collabo.R.
    target.tvTitle = Utils.findOptionalViewAsType(source, team.flow.ktflow.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivNotice = Utils.findOptionalViewAsType(source, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
    target.ivSetting = Utils.findOptionalViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    // The field name and the id differ here (scrollView is bound from configScrollView), as with
    // ivProfile and tvPremeium below. Renaming an id means editing the id argument; the quoted
    // field name only appears in error messages.
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.configScrollView, "field 'scrollView'", ScrollChangeScrollView.class);
    target.rlUserStatus = Utils.findOptionalViewAsType(source, R.id.rlUserStatus, "field 'rlUserStatus'", RelativeLayout.class);
    target.ivProfile = Utils.findOptionalViewAsType(source, R.id.ivProfileImage, "field 'ivProfile'", ImageView.class);
    target.tvUserName = Utils.findOptionalViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPosition = Utils.findOptionalViewAsType(source, R.id.tvUserPosition, "field 'tvUserPosition'", TextView.class);
    target.rlCompany = Utils.findOptionalViewAsType(source, R.id.rlCompany, "field 'rlCompany'", RelativeLayout.class);
    target.tvCompany = Utils.findOptionalViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    // A plain findViewById gives no type check and no error text, just the view or null, stored as
    // a bare View.
    target.verticalDivider = source.findViewById(R.id.verticalDivider);
    target.tvDepartment = Utils.findOptionalViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.ivBasic = Utils.findOptionalViewAsType(source, R.id.ivBasic, "field 'ivBasic'", ImageView.class);
    target.tvBasic = Utils.findOptionalViewAsType(source, R.id.tvBasic, "field 'tvBasic'", TextView.class);
    target.ivPremium = Utils.findOptionalViewAsType(source, R.id.ivPremium, "field 'ivPremium'", ImageView.class);
    target.tvPremeium = Utils.findOptionalViewAsType(source, R.id.tvPremium, "field 'tvPremeium'", TextView.class);
    target.ivBusiness = Utils.findOptionalViewAsType(source, R.id.ivBusiness, "field 'ivBusiness'", ImageView.class);
    target.tvBusiness = Utils.findOptionalViewAsType(source, R.id.tvBusiness, "field 'tvBusiness'", TextView.class);
    target.rlSignUpTeam = Utils.findOptionalViewAsType(source, R.id.rlSignUpTeam, "field 'rlSignUpTeam'", RelativeLayout.class);
    target.rlRequestSignUpTeam = Utils.findOptionalViewAsType(source, R.id.rlRequestSignUpTeam, "field 'rlRequestSignUpTeam'", RelativeLayout.class);
    target.tvRequestSignUp = Utils.findOptionalViewAsType(source, R.id.tvRequestSignUp, "field 'tvRequestSignUp'", TextView.class);
    target.llBottomLayout = Utils.findOptionalViewAsType(source, R.id.llBottomLayout, "field 'llBottomLayout'", LinearLayout.class);
    target.bottomMenuBar = Utils.findOptionalViewAsType(source, R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
    target.llShareBanner = Utils.findOptionalViewAsType(source, R.id.llShareBanner, "field 'llShareBanner'", LinearLayout.class);
    target.rlBannerLayout1 = Utils.findOptionalViewAsType(source, R.id.rlBannerLayout1, "field 'rlBannerLayout1'", RelativeLayout.class);
    // The check is against ImageView, not RelativeLayout, so the layout must place an ImageView or
    // a subclass at rlBannerLayout2 or this line throws.
    target.rlBannerLayout2 = Utils.findOptionalViewAsType(source, R.id.rlBannerLayout2, "field 'rlBannerLayout2'", ImageView.class);
    target.ll_FlowProjectIntroduceUseCase = Utils.findOptionalViewAsType(source, R.id.ll_FlowProjectIntroduceUseCase, "field 'll_FlowProjectIntroduceUseCase'", LinearLayout.class);
    target.ll_FlowNotice = Utils.findOptionalViewAsType(source, R.id.ll_FlowNotice, "field 'll_FlowNotice'", LinearLayout.class);
    target.ll_contactus = Utils.findOptionalViewAsType(source, R.id.ll_contactus, "field 'll_contactus'", LinearLayout.class);
    target.ivEditProfile = Utils.findOptionalViewAsType(source, R.id.ivEditProfile, "field 'ivEditProfile'", ImageView.class);
    // Both lists are only located here; this binding sets no adapter or layout manager on them.
    target.rv_menu = Utils.findOptionalViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
    target.rvCounselingProjectList = Utils.findOptionalViewAsType(source, R.id.rvCounselingProjectList, "field 'rvCounselingProjectList'", RecyclerView.class);
    target.autoScrollBannerList = Utils.findOptionalViewAsType(source, R.id.autoScrollBannerList, "field 'autoScrollBannerList'", CustomAutoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    Config target = this.target;
    // Nulling this.target before the fields means a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's fields are cleared; no listeners were installed, so there is nothing to
    // detach from the views themselves.
    target.rlTitleBar = null;
    target.tvTitle = null;
    target.ivNotice = null;
    target.ivSetting = null;
    target.scrollView = null;
    target.rlUserStatus = null;
    target.ivProfile = null;
    target.tvUserName = null;
    target.tvUserPosition = null;
    target.rlCompany = null;
    target.tvCompany = null;
    target.verticalDivider = null;
    target.tvDepartment = null;
    target.ivBasic = null;
    target.tvBasic = null;
    target.ivPremium = null;
    target.tvPremeium = null;
    target.ivBusiness = null;
    target.tvBusiness = null;
    target.rlSignUpTeam = null;
    target.rlRequestSignUpTeam = null;
    target.tvRequestSignUp = null;
    target.llBottomLayout = null;
    target.bottomMenuBar = null;
    target.llShareBanner = null;
    target.rlBannerLayout1 = null;
    target.rlBannerLayout2 = null;
    target.ll_FlowProjectIntroduceUseCase = null;
    target.ll_FlowNotice = null;
    target.ll_contactus = null;
    target.ivEditProfile = null;
    target.rv_menu = null;
    target.rvCounselingProjectList = null;
    target.autoScrollBannerList = null;
  }
}
