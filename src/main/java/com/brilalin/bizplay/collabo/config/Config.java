/*
 * Builds the settings tab. After data binding and ButterKnife attach the layout, it sets up a
 * fixed menu list, a counseling-project list and an auto-scrolling banner pager, then asks
 * ConfigViewModel for the FLOW_BRANCH_R002 data. The view model's LiveData feeds showBranch, which
 * refills the project list it shares with its adapter and replaces the banner items. The view
 * model calls back through ConfigNavigator.onProjectSelected to open a project. onResume redraws
 * the user card from BizPref and restarts banner scrolling, which onPause stops.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.CustomAutoScrollViewPager;
import com.brilalin.bizplay.collabo.comm.ui.ScrollChangeScrollView;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.config.adapter.ConfigBannerViewPagerAdapter;
import com.brilalin.bizplay.collabo.config.adapter.ConfigMenuAdapter;
import com.brilalin.bizplay.collabo.config.adapter.CounselingProjectListAdapter;
import com.brilalin.bizplay.collabo.config.adapter.item.ConfigBannerItem;
import com.brilalin.bizplay.collabo.config.adapter.item.MenuItem;
import com.brilalin.bizplay.collabo.config.profile.MyProfileActivity;
import com.brilalin.bizplay.collabo.config.viewmodel.ConfigNavigator;
import com.brilalin.bizplay.collabo.config.viewmodel.ConfigViewModel;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.databinding.ConfigBinding;
import com.brilalin.bizplay.collabo.retrofit.flow.data.BANNER_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.COUNSELING_PROJECT_ITEM;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_FLOW_BRANCH_R002;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

import butterknife.ButterKnife;
import kotlin.Unit;

/**
 * The settings tab (BottomMenuBar's "my" tab): the user's card with the plan, the menu that leads
 * to the settings screens, the text-counseling projects and the banners of FLOW_BRANCH_R002.
 */
public class Config extends BaseActivity implements ConfigNavigator {

    /**
     * View fields filled by ButterKnife.bind in onCreate. They stay null until that call, so
     * nothing may touch them earlier.
     */
    RelativeLayout rlTitleBar;
    TextView tvTitle;
    ImageView ivNotice;
    ImageView ivSetting;
    ScrollChangeScrollView scrollView;
    RelativeLayout rlUserStatus;
    ImageView ivProfile;
    TextView tvUserName;
    TextView tvUserPosition;
    RelativeLayout rlCompany;
    TextView tvCompany;
    View verticalDivider;
    TextView tvDepartment;
    ImageView ivBasic;
    TextView tvBasic;
    ImageView ivPremium;
    TextView tvPremeium;
    ImageView ivBusiness;
    TextView tvBusiness;
    RelativeLayout rlSignUpTeam;
    RelativeLayout rlRequestSignUpTeam;
    TextView tvRequestSignUp;
    LinearLayout llBottomLayout;
    BottomMenuBar bottomMenuBar;
    LinearLayout llShareBanner;
    RelativeLayout rlBannerLayout1;
    ImageView rlBannerLayout2;
    LinearLayout ll_FlowProjectIntroduceUseCase;
    LinearLayout ll_FlowNotice;
    LinearLayout ll_contactus;
    ImageView ivEditProfile;
    RecyclerView rv_menu;
    RecyclerView rvCounselingProjectList;
    CustomAutoScrollViewPager autoScrollBannerList;

    private ConfigBinding binding;
    private ConfigViewModel viewModel;
    /**
     * Final and shared by reference with counselingAdapter, so showBranch edits it in place and
     * then notifies the adapter.
     */
    private final ArrayList<COUNSELING_PROJECT_ITEM> counselingProjects = new ArrayList<>();
    private CounselingProjectListAdapter counselingAdapter;
    private ConfigBannerViewPagerAdapter bannerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil sets the content view and returns the binding whose bannerIndicator and
        // flAutoScrollBanner are used later. ButterKnife.bind must follow it so that the views
        // exist when it looks them up.
        binding = DataBindingUtil.setContentView(this, R.layout.config);
        ButterKnife.bind(this);

        // The provider returns the same ConfigViewModel across configuration changes. The
        // navigator is set again on each creation so callbacks reach the current activity.
        viewModel = new ViewModelProvider(this).get(ConfigViewModel.class);
        viewModel.setNavigator(this);
        binding.setConfigViewModel(viewModel);
        // Lets LiveData expressions in the layout update with this activity's lifecycle.
        binding.setLifecycleOwner(this);

        rv_menu.setLayoutManager(new LinearLayoutManager(this));
        rv_menu.setAdapter(new ConfigMenuAdapter(buildMenu(), this));

        counselingAdapter = new CounselingProjectListAdapter(counselingProjects, viewModel);
        rvCounselingProjectList.setLayoutManager(new LinearLayoutManager(this));
        rvCounselingProjectList.setAdapter(counselingAdapter);

        // The banner tap callback is a Kotlin function type, so the lambda returns Unit.INSTANCE.
        // A null or empty link makes the tap do nothing.
        bannerAdapter = new ConfigBannerViewPagerAdapter(link -> {
            if (!TextUtils.isEmpty(link)) CommonUtil.openBrowser(Config.this, link);
            return Unit.INSTANCE;
        });
        autoScrollBannerList.setAdapter(bannerAdapter);
        autoScrollBannerList.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The empty check keeps the modulo from dividing by zero. The modulo maps a pager
                // position back to a banner: with 3 banners, position 7 selects circle 1.
                if (!bannerAdapter.getItems().isEmpty()) {
                    binding.bannerIndicator.selectPosition(position % bannerAdapter.getItems().size());
                }
            }
        });

        ivSetting.setOnClickListener(v -> startActivity(new Intent(this, ConfigSetting.class)));
        // One listener is shared by the edit icon and the photo; both open MyProfileActivity.
        View.OnClickListener openProfile = v -> startActivity(new Intent(this, MyProfileActivity.class));
        ivEditProfile.setOnClickListener(openProfile);
        ivProfile.setOnClickListener(openProfile);

        // showBranch runs for each value the LiveData emits while this activity is started,
        // including a value held from before a recreation.
        viewModel.getBranchResponse().observe(this, this::showBranch);
        viewModel.requestFlowBranch(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Index 4 marks this screen's tab before the bar redraws its state.
        getCollabo().setBottomMenuIndex(4);
        bottomMenuBar.refreshMenuState();
        // The card is read again on every resume, so changes made in the profile or settings
        // screens show on return.
        showUser();
        // Restarted only when banners are already loaded; otherwise showBranch starts scrolling
        // when the banners arrive.
        if (!bannerAdapter.getItems().isEmpty()) autoScrollBannerList.startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        autoScrollBannerList.stopAutoScroll();
    }

    /** The rows of the menu; onMenuItemClick tells them apart by their title. */
    private ArrayList<MenuItem> buildMenu() {
        // List order is display order, and each title string is the key onMenuItemClick matches,
        // so a new row needs a matching branch there.
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(getString(R.string.SETTING_A_022), R.drawable.person_icon));
        items.add(new MenuItem(getString(R.string.SETTING_A_085), R.drawable.top_alarm_on));
        items.add(new MenuItem(getString(R.string.SETTING_A_099), R.drawable.list_type_on));
        items.add(new MenuItem(getString(R.string.SETTING_A_117), R.drawable.ico_099));
        items.add(new MenuItem(getString(R.string.SETTING_A_015), R.drawable.top_right_menu));
        return items;
    }

    /** A tap on a menu row (config_menu_item binds it): opens the screen of that title. */
    public void onMenuItemClick(String title) {
        // Titles are compared as localized strings, so the same resource must back both this
        // method and buildMenu. A title with no match leaves screen null, and the tap does
        // nothing.
        Class<?> screen = null;
        if (getString(R.string.SETTING_A_022).equals(title)) screen = MyProfileActivity.class;
        else if (getString(R.string.SETTING_A_085).equals(title)) screen = ConfigNotificationSetting.class;
        else if (getString(R.string.SETTING_A_099).equals(title)) screen = ConfigDisplaySetting.class;
        else if (getString(R.string.SETTING_A_117).equals(title)) screen = ConfigHelpSetting.class;
        else if (getString(R.string.SETTING_A_015).equals(title)) screen = ConfigSetting.class;
        if (screen != null) startActivity(new Intent(this, screen));
    }

    /** BottomMenuBar's "my" tab while this screen is open. */
    public void scrollToTop() {
        if (scrollView != null) scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onProjectSelected(COUNSELING_PROJECT_ITEM item) {
        // Only the project's COLABO_SRNO travels to DetailView, inside the bundle Extra_DetailView
        // builds.
        Extra_DetailView param = new Extra_DetailView(this);
        param.params.setColaboSrno(item.getCOLABO_SRNO());
        Intent intent = new Intent(this, DetailView.class);
        intent.putExtras(param.getBundle());
        startActivity(intent);
    }

    private void showUser() {
        tvUserName.setText(BizPref.Config.getUserName(this));
        tvUserPosition.setText(BizPref.Config.getJbclNm(this));
        String company = BizPref.Config.getBsnnNm(this);
        String department = BizPref.Config.getDvsnNm(this);
        tvCompany.setText(company);
        tvDepartment.setText(department);
        // The company row is hidden only when company and department are both empty, while the
        // divider shows only when both are present. For example, a company with an empty
        // department keeps the row but hides the divider.
        rlCompany.setVisibility(TextUtils.isEmpty(company) && TextUtils.isEmpty(department) ? View.GONE : View.VISIBLE);
        if (verticalDivider != null) {
            verticalDivider.setVisibility(TextUtils.isEmpty(company) || TextUtils.isEmpty(department) ? View.GONE : View.VISIBLE);
        }
        // The plan: "P" premium, "B" business, anything else the free basic plan.
        String plan = BizPref.Config.getBusinessBuyYn(this);
        // Basic is the fallback, so a null or unknown plan selects it. "P".equals(plan) does not
        // throw on a null plan.
        ivBasic.setSelected(!"P".equals(plan) && !"B".equals(plan));
        tvBasic.setSelected(ivBasic.isSelected());
        ivPremium.setSelected("P".equals(plan));
        tvPremeium.setSelected("P".equals(plan));
        ivBusiness.setSelected("B".equals(plan));
        tvBusiness.setSelected("B".equals(plan));
        // Glide.with throws for an activity that is already destroyed. The catch logs that, and
        // the photo keeps its previous image.
        try {
            Glide.with(this)
                    .load(BizPref.Config.getProfilePhoto(this))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.user_thumb_80)
                    .error(R.drawable.user_thumb_80)
                    .into(ivProfile);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void showBranch(RESPONSE_FLOW_BRANCH_R002 branch) {
        // A null project list is treated as empty, and the list view is then hidden.
        counselingProjects.clear();
        if (branch.getCOUNSELING_PROJECT_LIST() != null) counselingProjects.addAll(branch.getCOUNSELING_PROJECT_LIST());
        counselingAdapter.notifyDataSetChanged();
        rvCounselingProjectList.setVisibility(counselingProjects.isEmpty() ? View.GONE : View.VISIBLE);

        // Each BANNER_RECORD becomes one item of title, image URL and link URL. The link is what
        // the banner tap callback in onCreate opens.
        ArrayList<ConfigBannerItem> banners = new ArrayList<>();
        if (branch.getBANNER_LIST() != null) {
            for (BANNER_RECORD record : branch.getBANNER_LIST()) {
                banners.add(new ConfigBannerItem(record.getTTL(), record.getIMG_URL(), record.getLINK_URL()));
            }
        }
        bannerAdapter.setItems(banners);
        binding.flAutoScrollBanner.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        if (!banners.isEmpty()) {
            // One circle per banner, so the count matches the modulo in onPageSelected.
            binding.bannerIndicator.createCircles(banners.size(), R.drawable.round_circle_gray_23dp, R.drawable.day_of_week_frame_purple_line, 0);
            autoScrollBannerList.startAutoScroll();
        }
    }
}
