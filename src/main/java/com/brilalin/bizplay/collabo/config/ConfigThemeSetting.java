/*
 * Lets the user pick one of six themes. Clicking a theme's row or its radio button maps the view
 * id to a theme name, checks only that button and opens a restart dialog. Confirming stores the
 * name in BizPref and restarts the app at NewIntroduce, closing this task's activities. Declining
 * or dismissing the dialog re-reads the stored theme and restores the checks. setupToolbar applies
 * the stored theme to the toolbar and sets the starting checks from it.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.NewIntroduce;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

public class ConfigThemeSetting extends BaseActivity {

    @BindView(team.flow.ktflow.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle) TextView tvToolbarTitle;

    @BindView(R.id.btnTheme1) RadioButton btnTheme1;
    @BindView(R.id.btnTheme2) RadioButton btnTheme2;
    @BindView(R.id.btnTheme3) RadioButton btnTheme3;
    @BindView(R.id.btnTheme4) RadioButton btnTheme4;
    @BindView(R.id.btnTheme5) RadioButton btnTheme5;
    @BindView(R.id.btnTheme6) RadioButton btnTheme6;

    @BindView(R.id.llTheme1) LinearLayout llTheme1;
    @BindView(R.id.llTheme2) LinearLayout llTheme2;
    @BindView(R.id.llTheme3) LinearLayout llTheme3;
    @BindView(R.id.llTheme4) LinearLayout llTheme4;
    @BindView(R.id.llTheme5) LinearLayout llTheme5;
    @BindView(R.id.llTheme6) LinearLayout llTheme6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_theme_setting);

        ButterKnife.bind(this);

        initViews();
        setupToolbar();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The row and its radio button share one handler, so tapping either one picks the same theme.
     */
    @OnClick({R.id.llTheme1, R.id.llTheme2, R.id.llTheme3, R.id.llTheme4, R.id.llTheme5, R.id.llTheme6,
            R.id.btnTheme1, R.id.btnTheme2, R.id.btnTheme3, R.id.btnTheme4, R.id.btnTheme5, R.id.btnTheme6})
    public void onViewClick(View view) {

        String theme;
        // Each pair of ids maps to one fixed theme string; these strings must match the ones
        // compared in updateThemeChecks and stored by BizPref.
        switch (view.getId()) {
            case R.id.btnTheme2:
            case R.id.llTheme2:
                selectThemeButton(btnTheme2);
                theme = "Newspaper";
                break;
            case R.id.btnTheme3:
            case R.id.llTheme3:
                selectThemeButton(btnTheme3);
                theme = "Broadcast";
                break;
            case R.id.btnTheme4:
            case R.id.llTheme4:
                selectThemeButton(btnTheme4);
                theme = "Entertainment";
                break;
            case R.id.btnTheme5:
            case R.id.llTheme5:
                selectThemeButton(btnTheme5);
                theme = "Leisure";
                break;
            case R.id.btnTheme6:
            case R.id.llTheme6:
                selectThemeButton(btnTheme6);
                theme = "Hyundai";
                break;
            case R.id.btnTheme1:
            case R.id.llTheme1:
            // Any id not listed above also falls to the first button and "Default".
            default:
                selectThemeButton(btnTheme1);
                theme = "Default";
                break;
        }
        // 재시작 팝업
        showRestartDialog(theme);
    }

    private void initViews(){
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if(actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(false);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
        String theme = BizPref.Config.getTheme(ConfigThemeSetting.this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle(tvToolbarTitle, R.string.title_theme_setting, theme);

        // The checks are first set from the stored preference, so on opening the screen the
        // current theme appears selected.
        updateThemeChecks(theme);
    }

    /**
     * Each button is checked only if its name equals the stored value, so a stored value matching
     * none of the six leaves all unchecked.
     */
    private void updateThemeChecks(String theme) {
        btnTheme1.setChecked("Default".equals(theme));
        btnTheme2.setChecked("Newspaper".equals(theme));
        btnTheme3.setChecked("Broadcast".equals(theme));
        btnTheme4.setChecked("Entertainment".equals(theme));
        btnTheme5.setChecked("Leisure".equals(theme));
        btnTheme6.setChecked("Hyundai".equals(theme));
    }

    /**
     * The click has already moved the check mark, but the preference is written only on
     * confirmation; both cancel paths put the marks back from the stored value.
     */
    private void showRestartDialog(final String theme) {
        new MaterialDialog.Builder(this)
                // 내용.
                .content("테마 변경을 위해, 앱을 재시작 합니다")
                .positiveText(R.string.ANOT_A_001)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // 재시작.
                        BizPref.Config.setTheme(ConfigThemeSetting.this, theme);
                        // The theme is saved before the intro activity starts, so the restarted
                        // app reads the new value.
                        Intent intent = new Intent(ConfigThemeSetting.this, NewIntroduce.class);
                        ConfigThemeSetting.this.startActivity(intent);
                        // Finishes this activity and those below it in the same task, so no screen
                        // drawn with the old theme is kept.
                        ActivityCompat.finishAffinity(ConfigThemeSetting.this);
                    }
                })
                .negativeText(R.string.ANOT_A_002)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // 취소.
                        updateThemeChecks(BizPref.Config.getTheme(ConfigThemeSetting.this));
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    // Back press or touching outside the dialog cancels it, and this resets the
                    // checks the same way the negative button does.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        updateThemeChecks(BizPref.Config.getTheme(ConfigThemeSetting.this));
                    }
                })
                .show();
    }

    /**
     * Radio Button은 하나만 선택하기 위한 메서드
     * @param selectedButton 선택된 버튼
     */
    public void selectThemeButton(RadioButton selectedButton) {

        // All six are cleared by hand before one is set, so only one stays checked no matter which
        // button was tapped.
        btnTheme1.setChecked(false);
        btnTheme2.setChecked(false);
        btnTheme3.setChecked(false);
        btnTheme4.setChecked(false);
        btnTheme5.setChecked(false);
        btnTheme6.setChecked(false);

        selectedButton.setChecked(true);
    }


}
