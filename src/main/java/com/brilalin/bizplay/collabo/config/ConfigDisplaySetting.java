/*
 * Display settings screen: it shows the current theme name and text size from BizPref and opens
 * the theme, home and text-size screens. It also switches the document list between list and
 * magazine layout. The layout choice is saved to BizPref and shown by swapping the drawables of
 * the two buttons, so the chosen one looks selected. onCreate binds views before setupToolbar
 * reads them, and onResume refreshes the theme and text-size labels so changes made in the child
 * screens appear on return.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

public class ConfigDisplaySetting extends BaseActivity {
    @BindView(team.flow.ktflow.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle) TextView tvToolbarTitle;
    @BindView(R.id.llTheme) LinearLayout llTheme;
    @BindView(R.id.tvTheme) TextView tvTheme;
    @BindView(R.id.ll_EmployeeMenu) LinearLayout ll_EmployeeMenu;

    /**
     * 문서목록 보기 방법  지정  magazin , list
     */
    @BindView(R.id.fl_Magazine) FrameLayout fl_Magazine;
    @BindView(R.id.iv_MagazineView) ImageView iv_MagazineView;
    @BindView(R.id.fl_List) FrameLayout fl_List;
    @BindView(R.id.iv_ListView) ImageView iv_ListView;

    @BindView(R.id.tv_TextSize) TextView tv_TextSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_display_setting);
        // Binding must happen before setupToolbar, because setupToolbar uses the bound fields.
        ButterKnife.bind(this);

        initViews();
        setupToolbar();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.SETTING_A_099);

        // 환경설정 - 테마 설정값 가져오기
        String Theme = BizPref.Config.getTheme(this);
        UIUtils.applyToolbarTheme(this, toolbar, Theme);

        ll_EmployeeMenu.setVisibility(View.VISIBLE);

        // 현재 환경설정 - 테마 설정값 보여주기
        tvTheme.setText(getThemeName());

        // 폰트크기 보여주기
        tv_TextSize.setText(BizPref.Config.getTextSizeType(this));

        // 문서보기 형식 보여주기
        String magazine = BizPref.Config.getMagazineView(this);
        // Any stored value other than "0" counts as magazine, for example "1" or an unrecognised
        // string.
        if (magazine.equals("0")) {
            updateViewTypeButtons(true); // 리스트형태
        } else {
            updateViewTypeButtons(false); // 매거진형태
        }
    }

    /**
     * 매거진 뷰 설정 저장 (리스트 "0", 매거진 "1")
     *
     * @param isListView 리스트 형태 여부
     */
    public void saveMagazineViewPref(boolean isListView) {
        // This mapping must stay in step with the read in setupToolbar, where only "0" means list.
        BizPref.Config.setMagazineView(this, isListView == true ? "0" : "1");
    }

    /**
     * 매거진 뷰/ 리스트 뷰 버튼 UI 업데이트
     *
     * @param isListView 리스트 형태 여부
     */
    public void updateViewTypeButtons(boolean isListView) {
        // With isListView true, the list frame turns blue and its icon on, while the magazine
        // frame turns gray and its icon off. With false, it is the reverse.
        fl_Magazine.setBackgroundResource(isListView ?
                R.drawable.magazine_outline_gray_frame : R.drawable.magazine_outline_blue_frame);
        iv_MagazineView.setBackgroundResource(isListView ?
                R.drawable.magazine_type_off : R.drawable.magazine_type_on);
        fl_List.setBackgroundResource(isListView ?
                R.drawable.magazine_outline_blue_frame : R.drawable.magazine_outline_gray_frame);
        iv_ListView.setBackgroundResource(isListView ?
                R.drawable.list_type_on : R.drawable.list_type_off);
    }

    @OnClick({R.id.llTheme, R.id.llHome, R.id.llTextSize, R.id.rl_MagazineView, R.id.rl_ListView})
    public void onViewClick(View view) {
        // The theme, home and text-size rows open their own screens. The two view-type rows update
        // the buttons and save the choice immediately, with no confirm step.
        switch (view.getId()) {
            case R.id.llTheme:
                startActivity(new Intent(ConfigDisplaySetting.this, ConfigThemeSetting.class));
                break;
            case R.id.llHome:
                startActivity(new Intent(ConfigDisplaySetting.this, ConfigHomeSetting.class));

                break;
            case R.id.llTextSize:
                startActivity(new Intent(ConfigDisplaySetting.this, TextSizeSetting.class));
                break;
            case R.id.rl_MagazineView:
                updateViewTypeButtons(false);
                saveMagazineViewPref(false);
                break;
            case R.id.rl_ListView:
                updateViewTypeButtons(true);
                saveMagazineViewPref(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 현재 환경설정 - 테마 설정값 보여주기
        if (tvTheme != null) {
            // Read again here so that a theme chosen in the theme screen shows when the user
            // returns.
            tvTheme.setText(getThemeName());
        }

        // 폰트크기 보여주기
        if (tv_TextSize != null) {
            tv_TextSize.setText(BizPref.Config.getTextSizeType(this));
        }
    }

    private String getThemeName() {
        int num_theme = -1;
        String Theme = BizPref.Config.getTheme(this);

        // Maps the stored theme key to a number. An unknown key leaves -1, which the next switch
        // shows as the default name.
        switch (Theme){
            case "Default":
                num_theme = 1;
                break;
            case "Newspaper":
                num_theme = 2;
                break;
            case "Broadcast":
                num_theme = 3;
                break;
            case "Entertainment":
                num_theme = 4;
                break;
            case "Leisure":
                num_theme = 5;
                break;
            case  "Hyndai":
                num_theme = 6;
                break;
        }
        String themeName;
        // Example: "Broadcast" becomes 3 and then "테마3"; "Hyndai" becomes 6 and then "샘플블루"; an
        // unlisted key stays -1 and falls to "테마1".
        switch (num_theme) {
            case 2:
                themeName = "테마2";
                break;
            case 3:
                themeName = "테마3";
                break;
            case 4:
                themeName = "테마4";
                break;
            case 5:
                themeName = "테마5";
                break;
            case 6:
                themeName = "샘플블루";
                break;
            case 1:
            default:
                themeName = "테마1";
                break;
        }
        return themeName;
    }

    private void initViews() {



    }
}
