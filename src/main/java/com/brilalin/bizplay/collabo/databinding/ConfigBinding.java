/*
 * Declares the typed handle to the config screen's inflated layout: one final reference per view
 * with an id, plus two bindable view-model slots whose setters a subclass implements. Callers get
 * an instance through the static inflate or bind methods, and all of them resolve to
 * ViewDataBinding with R.layout.config. The subclass that is created hands the views to the
 * protected constructor in parameter order. The view references are fixed once constructed; only
 * the two view-model fields change later, through the abstract setters.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.CustomAutoScrollViewPager;
import com.brilalin.bizplay.collabo.comm.ui.ScrollChangeScrollView;
import com.brilalin.bizplay.collabo.config.CircleIndicator;
import com.brilalin.bizplay.collabo.config.viewmodel.ConfigViewModel;

public abstract class ConfigBinding extends ViewDataBinding {

    /**
     * Each view field below is final and assigned exactly once in the constructor, from the
     * argument with the same name.
     */
    @NonNull
    public final CustomAutoScrollViewPager autoScrollBannerList;

    @NonNull
    public final CircleIndicator bannerIndicator;

    @NonNull
    public final BottomMenuBar bottomMenuBar;

    @NonNull
    public final ScrollChangeScrollView configScrollView;

    @NonNull
    public final FrameLayout flAutoScrollBanner;

    @NonNull
    public final View horizontalDotLine1;

    @NonNull
    public final View horizontalDotLine2;

    @NonNull
    public final ImageView ivBasic;

    @NonNull
    public final ImageView ivBusiness;

    @NonNull
    public final ImageView ivEditProfile;

    @NonNull
    public final ImageView ivInviteDescription3;

    @NonNull
    public final ImageView ivNewRequest;

    @NonNull
    public final ImageView ivNotice;

    @NonNull
    public final ImageView ivPremium;

    @NonNull
    public final ImageView ivProfileImage;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final LinearLayout llContactUs;

    @NonNull
    public final LinearLayout llFlowNotice;

    @NonNull
    public final LinearLayout llFlowProjectIntroduce;

    @NonNull
    public final LinearLayout llFlowReview;

    @NonNull
    public final LinearLayout llMenu;

    @NonNull
    public final LinearLayout llRootContent;

    @NonNull
    public final LinearLayout llShareBanner;

    /**
     * Unlike the other fields, this holds the included noti-bar layout's own binding rather than a
     * View. Its views are reached through it, and ConfigBindingImpl forwards invalidation,
     * lifecycle owner and execution to it.
     */
    @NonNull
    public final CommonNotiBarBinding notiBarBinding;

    @NonNull
    public final RecyclerView rvCounselingProjectList;

    @NonNull
    public final RecyclerView rvMenu;

    @NonNull
    public final RelativeLayout rlApprovalBtn;

    @NonNull
    public final RelativeLayout rlBanner;

    @NonNull
    public final RelativeLayout rlBannerLayout1;

    /**
     * Declared as ImageView although its name carries the same prefix as the RelativeLayout fields
     * around it, so any cast or layout code must treat it as an ImageView.
     */
    @NonNull
    public final ImageView rlBannerLayout2;

    @NonNull
    public final RelativeLayout rlBasic;

    @NonNull
    public final RelativeLayout rlBusiness;

    @NonNull
    public final RelativeLayout rlCompany;

    @NonNull
    public final RelativeLayout rlPremium;

    @NonNull
    public final RelativeLayout rlProfile;

    @NonNull
    public final RelativeLayout rlProfileImage;

    @NonNull
    public final RelativeLayout rlRequestSignUpTeam;

    @NonNull
    public final RelativeLayout rlSignUpTeam;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final RelativeLayout rlUserStatus;

    @NonNull
    public final View settingBackground1;

    @NonNull
    public final TextView tvBasic;

    @NonNull
    public final TextView tvBusiness;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvDepartment;

    @NonNull
    public final TextView tvPremium;

    @NonNull
    public final TextView tvRequestSignUp;

    @NonNull
    public final TextView tvSignUpApproval;

    @NonNull
    public final TextView tvSignUpRequest;

    @NonNull
    public final TextView tvSignUpTeam;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserPosition;

    @NonNull
    public final View verticalDivider;

    /**
     * Returned by getConfigViewModel and written by the subclass's setConfigViewModel; it is null
     * until a setter or setVariable supplies a value.
     */
    @Bindable
    protected ConfigViewModel configViewModel;
    /**
     * In ConfigBindingImpl this model drives the noti bar: its status text decides whether the bar
     * is shown, and the model is passed on as the bar's own view model.
     */
    @Bindable
    protected ChattingListViewModel chattingListViewModel;

    /**
     * The argument order differs from the field declaration order: notiBarBinding follows the dot
     * lines, and llRootContent comes before llContactUs. A subclass passes views by position, so a
     * view that is added or moved must change here and in the subclass's super call in step.
     * _localFieldCount tells the base class how many observed slots the subclass tracks.
     */
    protected ConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            CustomAutoScrollViewPager autoScrollBannerList, CircleIndicator bannerIndicator,
                            BottomMenuBar bottomMenuBar, ScrollChangeScrollView configScrollView,
                            FrameLayout flAutoScrollBanner, View horizontalDotLine1, View horizontalDotLine2,
                            CommonNotiBarBinding notiBarBinding, ImageView ivBasic, ImageView ivBusiness,
                            ImageView ivEditProfile, ImageView ivInviteDescription3, ImageView ivNewRequest,
                            ImageView ivNotice, ImageView ivPremium, ImageView ivProfileImage,
                            ImageView ivSetting, LinearLayout llRootContent, LinearLayout llContactUs,
                            LinearLayout llFlowNotice, LinearLayout llFlowProjectIntroduce,
                            LinearLayout llFlowReview, LinearLayout llMenu, LinearLayout llShareBanner,
                            RelativeLayout rlApprovalBtn, RelativeLayout rlBanner, RelativeLayout rlBannerLayout1,
                            ImageView rlBannerLayout2, RelativeLayout rlBasic, RelativeLayout rlBusiness,
                            RelativeLayout rlCompany, RelativeLayout rlPremium, RelativeLayout rlProfile,
                            RelativeLayout rlProfileImage, RelativeLayout rlRequestSignUpTeam,
                            RelativeLayout rlSignUpTeam, RelativeLayout rlTitleBar, RelativeLayout rlUserStatus,
                            RecyclerView rvCounselingProjectList, RecyclerView rvMenu, View settingBackground1,
                            TextView tvBasic, TextView tvBusiness, TextView tvCompany, TextView tvDepartment,
                            TextView tvPremium, TextView tvRequestSignUp, TextView tvSignUpApproval,
                            TextView tvSignUpRequest, TextView tvSignUpTeam, TextView tvTitle,
                            TextView tvUserName, TextView tvUserPosition, View verticalDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoScrollBannerList = autoScrollBannerList;
        this.bannerIndicator = bannerIndicator;
        this.bottomMenuBar = bottomMenuBar;
        this.configScrollView = configScrollView;
        this.flAutoScrollBanner = flAutoScrollBanner;
        this.horizontalDotLine1 = horizontalDotLine1;
        this.horizontalDotLine2 = horizontalDotLine2;
        this.notiBarBinding = notiBarBinding;
        this.ivBasic = ivBasic;
        this.ivBusiness = ivBusiness;
        this.ivEditProfile = ivEditProfile;
        this.ivInviteDescription3 = ivInviteDescription3;
        this.ivNewRequest = ivNewRequest;
        this.ivNotice = ivNotice;
        this.ivPremium = ivPremium;
        this.ivProfileImage = ivProfileImage;
        this.ivSetting = ivSetting;
        this.llRootContent = llRootContent;
        this.llContactUs = llContactUs;
        this.llFlowNotice = llFlowNotice;
        this.llFlowProjectIntroduce = llFlowProjectIntroduce;
        this.llFlowReview = llFlowReview;
        this.llMenu = llMenu;
        this.llShareBanner = llShareBanner;
        this.rlApprovalBtn = rlApprovalBtn;
        this.rlBanner = rlBanner;
        this.rlBannerLayout1 = rlBannerLayout1;
        this.rlBannerLayout2 = rlBannerLayout2;
        this.rlBasic = rlBasic;
        this.rlBusiness = rlBusiness;
        this.rlCompany = rlCompany;
        this.rlPremium = rlPremium;
        this.rlProfile = rlProfile;
        this.rlProfileImage = rlProfileImage;
        this.rlRequestSignUpTeam = rlRequestSignUpTeam;
        this.rlSignUpTeam = rlSignUpTeam;
        this.rlTitleBar = rlTitleBar;
        this.rlUserStatus = rlUserStatus;
        this.rvCounselingProjectList = rvCounselingProjectList;
        this.rvMenu = rvMenu;
        this.settingBackground1 = settingBackground1;
        this.tvBasic = tvBasic;
        this.tvBusiness = tvBusiness;
        this.tvCompany = tvCompany;
        this.tvDepartment = tvDepartment;
        this.tvPremium = tvPremium;
        this.tvRequestSignUp = tvRequestSignUp;
        this.tvSignUpApproval = tvSignUpApproval;
        this.tvSignUpRequest = tvSignUpRequest;
        this.tvSignUpTeam = tvSignUpTeam;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
        this.tvUserPosition = tvUserPosition;
        this.verticalDivider = verticalDivider;
    }

    /**
     * Accepts null; getConfigViewModel simply returns whatever the implementation stored in the
     * protected field.
     */
    public abstract void setConfigViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getConfigViewModel() {
        return configViewModel;
    }
    /**
     * Accepts null; ConfigBindingImpl treats a null model as empty status text, which hides the
     * noti bar.
     */
    public abstract void setChattingListViewModel(@Nullable ChattingListViewModel chattingListViewModel);

    @Nullable
    public ChattingListViewModel getChattingListViewModel() {
        return chattingListViewModel;
    }

    /**
     * Inflates with no parent, using DataBindingUtil's default component, so the returned root has
     * no layout params from a container until the caller adds it somewhere.
     */
    @NonNull
    public static ConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component and passes a null parent with attachToRoot false, so the
     * inflated root comes back detached.
     */
    @Deprecated
    @NonNull
    public static ConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ConfigBinding) ViewDataBinding.inflateInternal(inflater, R.layout.config, null, false, component);
    }

    /**
     * Passing a parent lets the root take layout params from it. With attachToRoot true the view
     * is also added to that parent, and the binding is returned either way.
     */
    @NonNull
    public static ConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form, except that the caller supplies the component instead of
     * DataBindingUtil's default.
     */
    @Deprecated
    @NonNull
    public static ConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ConfigBinding)ViewDataBinding.inflateInternal(inflater, R.layout.config, root, attachToRoot, component);
    }

    /**
     * Binds a view that was already inflated from R.layout.config instead of inflating a new one,
     * using the default component.
     */
    public static ConfigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The lookup is keyed on R.layout.config, so the view passed in must be the root of that
     * layout for the cast to ConfigBinding to hold.
     */
    @Deprecated
    public static ConfigBinding bind(@NonNull View view, @Nullable Object component) {
        return (ConfigBinding)ViewDataBinding.bind(component, view, R.layout.config);
    }
}
