/*
 * Hosts the whole sign-up and login flow in one container (fl_container). onCreate picks the first
 * screen from boolean intent extras, and later screens are swapped in when the fragments call the
 * public show, open and On* methods. Each screen shown is also recorded in fragmentStack, a map
 * from position 1..n to the fragment's simple class name; the highest key is the current screen.
 * pushFragmentRecord guards every transaction, and onBackPressed pops that record, removes the
 * container fragment and lets the framework pop its back stack. Google sign-in results, from a
 * cached account in onStart or from the sign-in intent, go to LoginApi, while onActivityResult
 * also routes request codes 200 to 203 to the sign-up fragment they belong to.
 */
package com.brilalin.bizplay.collabo.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.kakao.auth.Session;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.customDialog.CustomMaterialDialog;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGOUT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.HashMap;

/**
 * Passed as the BizInterface of the ComTran built in onCreate; of the four callbacks, only
 * msgTrSend does any work here.
 */
public class SelectSignTypeActivity extends BaseActivity implements BizInterface {

    /**
     * Root layout whose background is dimmed while the team confirmation panel is shown, and
     * restored by hideTeamJoinCheck and by every back press that is not locked.
     */
    @BindView(R.id.select_sign_type_activity) RelativeLayout select_sign_type_activity;
    @BindView(team.flow.ktflow.R.id.toolbar) Toolbar toolbar;
    /**
     * Overlay and input toggled by setHowToKnowVisible; the typed text is handed to the team
     * domain register screen by OnConfirm.
     */
    @BindView(R.id.fl_howtoknow) FrameLayout fl_howtoknow;
    @BindView(R.id.et_Howtoknow) EditText et_Howtoknow;
    @BindView(R.id.tv_RetryCheck) TextView tv_RetryCheck; //팀 참여하기 확인 다시선택
    @BindView(R.id.iv_TeamLogo) ImageView iv_TeamLogo; //팀 참여하기 확인 팀로고 이미지
    @BindView(R.id.tv_TeamName) TextView tv_TeamName;  //팀 참여하기 확인 팀명
    @BindView(R.id.tv_TeamDomain) TextView tv_TeamDomain; //팀 참여하기 확인 팀도메인 주소
    @BindView(R.id.btn_TeamCheckNext) Button btn_TeamCheckNext; //팀 참여하기 확인 다음버튼
    /**
     * Team confirmation panel made visible at the end of bindTeamInfo; while it is visible, a back
     * press only hides it and pops nothing.
     */
    @BindView(R.id.ll_TeamJoinCheck)LinearLayout ll_TeamJoinCheck;

    /**
     * Request code given to startActivityForResult in startGoogleSignIn and matched in
     * onActivityResult, both for failed results (logged only) and successful ones (handed to
     * LoginApi).
     */
    public static final int REQUEST_GOOGLE_SIGN_IN = 9001;

    // 팀 회원가입
    private TeamSignUpFragment teamSignUpFragment;
    /**
     * Codes matched in onActivityResult to call the sign-up step of the matching fragment field,
     * so that field must already hold a live fragment when a result with the code arrives. Being
     * final with constant values lets them serve as case labels.
     */
    private final int requestTeamSignUpNext = 200;
    private final int requestTeamJoinNext = 201;
    private final int requestPrivateSignUp = 202;
    private final int requestPrivateEmailSignUp = 203;
    /**
     * Entry mode assigned in this class: 0 plain sign-up start, 1 guest, 2 team, 3 join by
     * existing config, 4 business email, 5 new account, 6 login. onBackPressed uses 4 to ask
     * before leaving and 4 or 5 to hide the back arrow.
     */
    private int signUpMode = 0;

    /**
     * References to the live screen instances, so the activity can call into them from
     * onActivityResult, bindTeamInfo and OnConfirm; each show method overwrites its field with a
     * new instance.
     */
    private TeamDomainJoinExistFragment teamDomainJoinExistFragment;
    private PrivateSignUpFragment privateSignUpFragment;
    private PrivateEmailSignUpFragment privateEmailSignUpFragment;
    private LoginByAllFragment loginByAllFragment;
    private TeamDomainRegisterFragment teamDomainRegisterFragment;
    private TeamDomainJoinFragment teamDomainJoinFragment;
    private BoraworkSignTypeFragment boraworkSignTypeFragment;
    private BoraworkForTeamFragment boraworkForTeamFragment;
    private SelectAccountTypeFragment selectAccountTypeFragment;

    /**
     * Written only by the global layout listener; a height change within the threshold leaves the
     * last value in place.
     */
    private boolean keyboardShown = false;

    /**
     * Copied from the intent in onCreate. startLogin and startSignUp also decide whether a Google
     * account triggers a login request at all.
     */
    private boolean teamJoinExistAccountByConfig = false;
    private boolean teamJoinExistAccountByBusiness = false;
    private boolean teamJoinNewAccount = false;
    private boolean startLogin = false;
    private boolean startSignUp = false;

    private boolean pendingFlag = false;
    // 화면 기록 (1부터 시작하는 순번 -> 프래그먼트 태그)
    private HashMap<Integer, String> fragmentStack = new HashMap<>();
    /**
     * Built on the first onStart only; startGoogleSignIn and getGoogleSignInClient depend on that
     * having run.
     */
    private GoogleSignInClient googleSignInClient = null;

    /**
     * Set once a Google result or a Kakao session result has been handled. It is never cleared in
     * this class, so every later successful activity result is ignored.
     */
    private boolean isLoggingIn = false;

    /**
     * Created at the end of onCreate and used by msgTrSend to issue the push-token and logout
     * requests.
     */
    private ComTran comTran = null;
    private LoginApi loginApi = null;

    /**
     * Set by startGoogleSignIn; when true, both Google login paths reset the LoginApi login info
     * before sending the request.
     */
    public boolean signInRequested = false;

    /** 팀 도메인 가입 / 전체 로그인 화면에서 뒤로가기를 로그인 API 에 넘길지 여부 */
    private boolean isLoginBackEnabled = false;
    /** true 이면 뒤로가기를 무시한다 */
    private boolean backPressLocked = false;

    /**
     * Binds views, sets up the toolbar and keyboard listener, builds LoginApi, then commits
     * exactly one first screen chosen from the intent extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is only logged, leaving the activity with whatever part was
        // built.
        try {
            setContentView(R.layout.select_sign_type_activity);
            ButterKnife.bind(this);

            // Must run before any show method, because setToolbarTitle and hideBackButton use the
            // support action bar installed here.
            setupToolbar();

            // Registered before the first screen so that the first layout pass records the
            // baseline height.
            setupKeyboardListener();

            // Created before the screen dispatch; onResume calls it on every resume, including the
            // first.
            loginApi = new LoginApi(this);

            teamJoinExistAccountByConfig = getIntent().getBooleanExtra("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG", false);
            teamJoinNewAccount = getIntent().getBooleanExtra("IS_TEAM_JOIN_NEW_ACCOUNT", false);
            teamJoinExistAccountByBusiness = getIntent().getBooleanExtra("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", false);
            startLogin = getIntent().getBooleanExtra("IS_START_LOGIN", false);
            startSignUp = getIntent().getBooleanExtra("IS_START_SIGN_UP", false);

            // The first true flag wins, in the order config, business, new account, login,
            // sign-up. Example: IS_START_LOGIN and IS_START_SIGN_UP both true gives the login
            // screen with mode 6.
            if (teamJoinExistAccountByConfig) {
                signUpMode = 3;
                showTeamDomainJoinExist();
            } else if (teamJoinExistAccountByBusiness) {
                signUpMode = 4;

                showCompanyEmailSignUp();
            } else if (teamJoinNewAccount) {
                signUpMode = 5;

                showPrivateEmailSignUp();
            } else if (startLogin) {
                signUpMode = 6;

                showLoginByAll();
            } else if (startSignUp) {
                signUpMode = 0;

                // The build flag chooses which account type screen starts the plain sign-up flow.
                if (Conf.IS_BORAWORK) {
                    showBoraworkSignTypeFragment();
                } else {
                    showSelectAccountTypeFragment();
                }
            } else {
                // With no flags set, a non-empty "domain" extra opens the business team domain
                // register screen (mode stays 0); otherwise the team sign-up screen opens with
                // mode 2.
                if(!TextUtils.isEmpty(getIntent().getStringExtra("domain"))) {
                    showTeamDomainRegisterForBusiness();
                } else {
                    signUpMode = 2;
                    openTeamSignUp();   //팀 회원 가입
                }
            }
            // Built after the first screen is committed; msgTrSend needs it.
            comTran = new ComTran(this, this);

            GAUtils.sendScreen(this, "SIGNUP");
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets LoginApi continue its flow when the activity comes back to the front, for example
        // after a popup it opened.
        loginApi.resumeAfterPopup();
    }

    @Override
    protected void onStart() {
        super.onStart();

        boolean signUpForBusiness = this.teamJoinExistAccountByBusiness;
        // The null check makes this block run once per activity instance, so the silent login with
        // a cached account happens on the first start only, not on every return from the
        // background.
        if (googleSignInClient == null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            googleSignInClient = GoogleSignIn.getClient(this, gso);

            // Check for existing Google Sign In account, if the user is already signed in
            // the GoogleSignInAccount will be non-null.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

            // A cached Google account sends a login request with no user action, but only in the
            // login or sign-up entry modes (see loginWithGoogleAccount).
            if (account != null) {
                loginWithGoogleAccount(account);
            }
        }
    }

    /**
     * 구글 계정 정보 로그인 API 연결
     */
    private void loginWithGoogleAccount(GoogleSignInAccount account) {
        // Other entry modes ignore the Google account. The photo URL is optional and is sent as
        // null when missing; the sub-domain comes from stored config.
        if (startLogin || startSignUp) {
            String email = account.getEmail();
            String name = account.getDisplayName();
            String picture = null;

            if (account.getPhotoUrl() != null) {
                picture = account.getPhotoUrl().toString();
            }

            // A sign-in started with type true resets LoginApi's login info before this request.
            if (signInRequested) {
                loginApi.initLoginInfo();
            }

            loginApi.setLoggingIn(false);

            // Same request as handleGoogleSignInResult sends; the two paths differ only in where
            // the account comes from.
            loginApi.loginWithIdAndPassword("3", email, name, picture, BizPref.Config.getSubDomain(this));
        }
    }

    /**
     * Detects the soft keyboard by watching the visible window frame height and forwards the
     * result to whichever sign-up fragment is in the container.
     */
    private void setupKeyboardListener() {
        try {
            final View decorView = getWindow().getDecorView();
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private final Rect visibleFrame = new Rect();
                // Height change in pixels needed to flip the state. Example: 1800 to 1000 is 1800
                // > 1150, so shown; 1000 to 1790 is 1150 < 1790, so hidden; 1000 to 1100 changes
                // nothing.
                private final int threshold = 150;
                private int previousHeight = 0;

                @Override
                public void onGlobalLayout() {
                    decorView.getWindowVisibleDisplayFrame(visibleFrame);
                    int currentHeight = visibleFrame.height();

                    // The first callback only stores the baseline, because there is no earlier
                    // height to compare with.
                    if (previousHeight != 0) {
                        if (previousHeight > (currentHeight + threshold)) {
                            keyboardShown = true; // 키보드가 나타남
                        } else if (previousHeight + threshold < currentHeight) {
                            keyboardShown = false; // 키보드가 사라짐
                        }

                        // The current state is forwarded on every later layout pass, even when it
                        // did not change; each fragment type takes it through its own method.
                        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);

                        if (fragment != null) {
                            if (fragment instanceof CompanyEmailSignUpFragment) {
                                ((CompanyEmailSignUpFragment) fragment).onKeyboardVisibilityChanged(keyboardShown);
                            } else if (fragment instanceof PrivateEmailSignUpFragment) {
                                ((PrivateEmailSignUpFragment) fragment).onKeyboardVisibilityChanged(keyboardShown);
                            } else if (fragment instanceof TeamDomainSignUpFragment) {
                                ((TeamDomainSignUpFragment) fragment).setTeamInfoHidden(keyboardShown);
                            } else if (fragment instanceof TeamDomainJoinFragment) {
                                ((TeamDomainJoinFragment) fragment).onKeyboardVisibilityChanged(keyboardShown);
                            } else if (fragment instanceof TeamDomainRegisterFragment) {
                                ((TeamDomainRegisterFragment) fragment).updateHeader(keyboardShown);
                            } else if (fragment instanceof TeamSignUpFragment) {
                                // A TeamSignUpFragment in the container is not told when the top
                                // record is the private sign-up screen.
                                if(!fragmentStack.get(fragmentStack.size()).equals(PrivateSignUpFragment.class.getSimpleName())) {
                                    ((TeamSignUpFragment) fragment).onKeyboardVisibilityChanged(keyboardShown);
                                }
                            }
                        }
                    }

                    // Stored on every pass, so each comparison is between consecutive layouts: a
                    // shrink made of steps under 150 pixels never flips the state.
                    previousHeight = currentHeight;
                }
            });
        } catch (Exception e) {
            // A failure is only logged, and no fragment gets keyboard updates afterwards.
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Added on top with a back stack entry and tagged by class name, so pushFragmentRecord can
     * later find and remove this instance when the login screen is requested again.
     */
    public void showLoginByAll() {
        if (pushFragmentRecord(LoginByAllFragment.class.getSimpleName())) {
            loginByAllFragment = new LoginByAllFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, loginByAllFragment, LoginByAllFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();

            setToolbarTitle(getString(R.string.JOING_A_007));
        }
    }

    /**
     * Replaces the container content with no tag and no back stack entry, so a back press here
     * leaves the screen through popFragment and finish.
     */
    public void showCompanyEmailSignUp() {
        if (pushFragmentRecord(CompanyEmailSignUpFragment.class.getSimpleName())) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_container, new CompanyEmailSignUpFragment());
            transaction.commit();
        }
    }

    /**
     * Replaced rather than added, so no earlier screen stays beneath it; the flag tells the
     * fragment it is in the existing-config join flow.
     */
    public void showTeamDomainJoinExist() {
        if (pushFragmentRecord(TeamDomainJoinExistFragment.class.getSimpleName())) {
            teamDomainJoinExistFragment = new TeamDomainJoinExistFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG", true);

            teamDomainJoinExistFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_container, teamDomainJoinExistFragment, TeamDomainJoinExistFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    /**
     * Name and email come from stored config, and PWD is passed as an empty string.
     */
    public void showTeamDomainJoinWithConfig() {
        if (pushFragmentRecord(TeamDomainJoinFragment.class.getSimpleName())) {
            teamDomainJoinFragment = new TeamDomainJoinFragment();
            String userName = BizPref.Config.getUserName(this);
            String userEmail = BizPref.Config.getUserId(this);
            String userPassword = "";

            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG", true);
            bundle.putString("NAME", userName);
            bundle.putString("EMAIL", userEmail);
            bundle.putString("PWD", userPassword);
            teamDomainJoinFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, teamDomainJoinFragment, TeamDomainJoinFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * In the business flow the screen slides in from the right over the current one and can be
     * popped back; otherwise it replaces the container with no back stack entry.
     */
    public void showPrivateEmailSignUp() {
        if (pushFragmentRecord(PrivateEmailSignUpFragment.class.getSimpleName())) {
            privateEmailSignUpFragment = new PrivateEmailSignUpFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (teamJoinExistAccountByBusiness) {
                transaction.setCustomAnimations(R.anim.show_from_right, R.anim.exit_to_right);
                transaction.add(R.id.fl_container, privateEmailSignUpFragment);
                transaction.addToBackStack(null);
            } else {
                transaction.replace(R.id.fl_container, privateEmailSignUpFragment);
            }

            transaction.commit();
        }
    }

    /**
     * 화면 기록에 추가한다. 이미 최상단이면 false 를 돌려주어 화면을 다시 띄우지 않는다.
     */
    private boolean pushFragmentRecord(String str) {
        // Returns true when the caller should commit its transaction. An empty record gets str as
        // entry 1. Otherwise a str equal to the current top returns false, so the same screen is
        // never pushed twice in a row.
        try {
            int size = fragmentStack.size();

            if (size > 0) {
                // With more than one entry, positions below the top are scanned from size-1 down
                // to 1 for an earlier copy of str; only the login, private sign-up, team sign-up
                // and two Borawork screens get the removal below.
                if (size > 1) {
                    for (int i = size-1; i > 0; i--) {
                        String fragmentName = fragmentStack.get(i);

                        if (str.equals(fragmentName)) {
                            // The earlier copy is removed from the FragmentManager by its tag and
                            // from the record, the record is renumbered, and str is appended as
                            // the new top. Example: {1:LoginByAll, 2:B, 3:C} with str LoginByAll
                            // ends as {1:B, 2:C, 3:LoginByAll} and returns true.
                            if (LoginByAllFragment.class.getSimpleName().equals(fragmentName)) {
                                Fragment cf = getSupportFragmentManager().findFragmentByTag(LoginByAllFragment.class.getSimpleName());
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.remove(cf);
                                transaction.commit();

                                fragmentStack.remove(Integer.valueOf(i));

                                fragmentStack.put(fragmentStack.size()+2, str);
                                compactFragmentStack();

                                // If the renumbered top already equals str, nothing is appended
                                // and false is returned, although the older fragment has already
                                // been removed.
                                if (fragmentStack.get(fragmentStack.size()).equals(str)) return false;

                                fragmentStack.put(fragmentStack.size()+1, str);

                                return true;
                            } else if (PrivateSignUpFragment.class.getSimpleName().equals(fragmentName)) {
                                Fragment cf = getSupportFragmentManager().findFragmentByTag(PrivateSignUpFragment.class.getSimpleName());
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.remove(cf);
                                transaction.commit();

                                fragmentStack.remove(Integer.valueOf(i));

                                fragmentStack.put(fragmentStack.size()+2, str);
                                compactFragmentStack();

                                if (fragmentStack.get(fragmentStack.size()).equals(str)) return false;

                                fragmentStack.put(fragmentStack.size()+1, str);

                                return true;
                            } else if (TeamSignUpFragment.class.getSimpleName().equals(fragmentName)) {
                                Fragment cf = getSupportFragmentManager().findFragmentByTag(TeamSignUpFragment.class.getSimpleName());
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.remove(cf);
                                transaction.commit();

                                fragmentStack.remove(Integer.valueOf(i));

                                fragmentStack.put(fragmentStack.size()+2, str);
                                compactFragmentStack();

                                if (fragmentStack.get(fragmentStack.size()).equals(str)) return false;

                                fragmentStack.put(fragmentStack.size()+1, str);

                                return true;
                            } else if (BoraworkSignTypeFragment.class.getSimpleName().equals(fragmentName)) {
                                Fragment cf = getSupportFragmentManager().findFragmentByTag(BoraworkSignTypeFragment.class.getSimpleName());
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.remove(cf);
                                transaction.commit();

                                fragmentStack.remove(Integer.valueOf(i));

                                fragmentStack.put(fragmentStack.size()+2, str);
                                compactFragmentStack();

                                if (fragmentStack.get(fragmentStack.size()).equals(str)) return false;

                                fragmentStack.put(fragmentStack.size()+1, str);

                                return true;
                            } else if (BoraworkForTeamFragment.class.getSimpleName().equals(fragmentName)) {
                                Fragment cf = getSupportFragmentManager().findFragmentByTag(BoraworkForTeamFragment.class.getSimpleName());
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.remove(cf);
                                transaction.commit();

                                fragmentStack.remove(Integer.valueOf(i));

                                fragmentStack.put(fragmentStack.size()+2, str);
                                compactFragmentStack();

                                if (fragmentStack.get(fragmentStack.size()).equals(str)) return false;

                                fragmentStack.put(fragmentStack.size()+1, str);

                                return true;
                            }
                        }
                    }
                }

                // Reached when no special earlier copy was found. Other screens may appear more
                // than once: {1:A, 2:B} refuses B but accepts A as 3:A, and C as 3:C.
                if (fragmentStack.get(fragmentStack.size()).equals(str)) return false;

                fragmentStack.put(fragmentStack.size()+1, str);
            } else {
                fragmentStack.put(1, str);
            }

            return true;
        } catch (Exception e) {
            // Any exception is logged and becomes false, so the caller shows nothing.
            ErrorUtils.logException(e);
        }

        return false;
    }

    /**
     * Renumbers the record to consecutive keys from 1, keeping order and dropping empty names.
     * Only keys 1 through the current size are visited, so an entry keyed above the size is not
     * carried over.
     */
    private void compactFragmentStack() {
        HashMap<Integer, String> fragmentStackTemp = new HashMap<>();

        int size = fragmentStack.size();
        for(int index = 1; index <= size; index++) {
            String fragmentName = fragmentStack.get(index);

            if (!TextUtils.isEmpty(fragmentName)) {
                fragmentStackTemp.put(fragmentStackTemp.size()+1, fragmentName);
            }
        }

        // Refills the same map object, so fragmentStack keeps its identity for the listener and
        // the other methods.
        fragmentStack.clear();

        fragmentStack.putAll(fragmentStackTemp);

        fragmentStackTemp.clear();
    }

    /**
     * Shows a back arrow and hides the title until setToolbarTitle turns it on for a screen.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        // From API 23 the status bar is transparent, content is laid out behind it, and its icons
        // are drawn dark for a light background.
        if (Build.VERSION.SDK_INT >= 23) {
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showTeamSignUpWithoutDomain() {
        // An empty sub-domain is passed as SUB_DOMAIN, with the same business flag as a chosen
        // team.
        showTeamSignUpForSubDomain("");
    }

    public void openTeamSignUp() {
        // Sets team mode before the screen is pushed, unlike OnCreateCompanyAccount, which opens
        // the same screen without touching the mode.
        signUpMode = 2;
        showTeamSignUpFragment();
    }

    public void loginWithAccountId(String accountId) {
        // Logs in by account id only, with empty name and picture and the stored sub-domain.
        loginApi.loginWithIdAndPassword("11", accountId, "", "", BizPref.Config.getSubDomain(this));
    }

    /**
     * Adds the team sign-up screen in business mode, tagged so a later push of the same screen can
     * remove it.
     */
    public void showTeamSignUpForSubDomain(String subDomain) {
        if (pushFragmentRecord(TeamSignUpFragment.class.getSimpleName())) {
            teamSignUpFragment = new TeamSignUpFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", true);
            bundle.putString("SUB_DOMAIN", subDomain);

            teamSignUpFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, teamSignUpFragment, TeamSignUpFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    public void openGuestSignUp() {
        // Sets guest mode before pushing the private sign-up screen; OnCreateGuestAccount opens it
        // without changing the mode.
        signUpMode = 1;

        showPrivateSignUpFragment();
    }

    /**
     * Replaces the container and is tagged so pushFragmentRecord can remove it by tag; having no
     * back stack entry, it is the bottom screen of its flow.
     */
    private void showBoraworkSignTypeFragment() {
        if (pushFragmentRecord(BoraworkSignTypeFragment.class.getSimpleName())) {
            boraworkSignTypeFragment = new BoraworkSignTypeFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_container, boraworkSignTypeFragment, BoraworkSignTypeFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    /* 개인 회원 가입 화면 */
    private void showPrivateSignUpFragment() {
        // Added on top with a back stack entry and tagged for pushFragmentRecord; the title is set
        // only when the push succeeds.
        if (pushFragmentRecord(PrivateSignUpFragment.class.getSimpleName())) {
            privateSignUpFragment = new PrivateSignUpFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, privateSignUpFragment, PrivateSignUpFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();

            setToolbarTitle(getString(R.string.JOINB_A_035));
        }
    }

    /**
     * Replaces the container as the first screen of the plain sign-up flow, with no back stack
     * entry.
     */
    private void showSelectAccountTypeFragment() {
        if (pushFragmentRecord(SelectAccountTypeFragment.class.getSimpleName())) {
            selectAccountTypeFragment = new SelectAccountTypeFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_container, selectAccountTypeFragment, SelectAccountTypeFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    /**
     * Opens the register screen in non-business mode with the credentials entered on the previous
     * screen.
     */
    public void showTeamDomainRegister(String name, String email, String password) {
        if (pushFragmentRecord(TeamDomainRegisterFragment.class.getSimpleName())) {
            teamDomainRegisterFragment = new TeamDomainRegisterFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", false);
            bundle.putString("NAME", name);
            bundle.putString("EMAIL", email);
            bundle.putString("PWD", password);

            teamDomainRegisterFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, teamDomainRegisterFragment, TeamDomainRegisterFragment.class.getSimpleName());

            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Business variant with no credentials; the intent's domain is passed on only when non-empty.
     */
    public void showTeamDomainRegisterForBusiness() {
        if (pushFragmentRecord(TeamDomainRegisterFragment.class.getSimpleName())) {
            teamDomainRegisterFragment = new TeamDomainRegisterFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", true);

            if(!TextUtils.isEmpty(getIntent().getStringExtra("domain"))) {
                bundle.putString("domain", getIntent().getStringExtra("domain"));
            }

            teamDomainRegisterFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, teamDomainRegisterFragment, TeamDomainRegisterFragment.class.getSimpleName());

            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Business variant that also carries the entered name, email and password.
     */
    public void showTeamDomainRegisterBusiness(String name, String email, String password) {
        if (pushFragmentRecord(TeamDomainRegisterFragment.class.getSimpleName())) {
            teamDomainRegisterFragment = new TeamDomainRegisterFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", true);
            bundle.putString("NAME", name);
            bundle.putString("EMAIL", email);
            bundle.putString("PWD", password);

            teamDomainRegisterFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, teamDomainRegisterFragment, TeamDomainRegisterFragment.class.getSimpleName());

            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Added with a back stack entry but no tag, so pushFragmentRecord cannot remove an older copy
     * of it by tag; the keyboard listener drives its team info visibility.
     */
    public void showTeamDomainSignUpFragment(String name, String email, String password) {
        if (pushFragmentRecord(TeamDomainSignUpFragment.class.getSimpleName())) {
            Fragment joinByApp = new TeamDomainSignUpFragment();
            Bundle bundle = new Bundle();
            bundle.putString("NAME", name);
            bundle.putString("EMAIL", email);
            bundle.putString("PWD", password);
            joinByApp.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, joinByApp);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /* 팀 회원 가입 화면 */
    private void showTeamSignUpFragment() {
        // Non-business team sign-up screen, tagged and added on top with a back stack entry.
        if (pushFragmentRecord(TeamSignUpFragment.class.getSimpleName())) {
            teamSignUpFragment = new TeamSignUpFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", false);

            teamSignUpFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, teamSignUpFragment, TeamSignUpFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    public void hideBackButton() {
        // Only hides the toolbar arrow; the system back key still reaches onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * While true, onBackPressed returns at once, for the back key and for the toolbar arrow alike,
     * since the arrow calls onBackPressed.
     */
    public void setBackPressLocked(boolean enabled) {
        this.backPressLocked = enabled;
    }

    public void setLoginBackEnabled(boolean enabled) {
        isLoginBackEnabled = enabled;
    }

    /**
     * Turns title display back on, which setupToolbar had turned off.
     */
    public void setToolbarTitle(String str) {
        getSupportActionBar().setTitle(str);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    /**
     * Binds the panel in sign-up mode, where Next opens team sign-up for the chosen sub-domain.
     */
    public void showTeamInfo(TX_FLOW_SUB_DOM_R001_RES res) {
        bindTeamInfo(res, false);

        select_sign_type_activity.setBackgroundColor(android.graphics.Color.argb(96, 17, 17, 17));
    }

    /**
     * Fills and shows the team confirmation panel. With mode true, Next asks
     * teamDomainJoinFragment to request the join, so that field must hold the join screen. With
     * false, Next hides the panel and opens team sign-up for res's sub-domain. Each call replaces
     * both click listeners, so the last bind wins.
     */
    public void bindTeamInfo(TX_FLOW_SUB_DOM_R001_RES res, boolean mode) {
        try {
            // Alpha 96 of 255 gives roughly a 38% dark overlay behind the panel.
            select_sign_type_activity.setBackgroundColor(android.graphics.Color.argb(96, 17, 17, 17));

            // The initial visibility depends only on whether a logo URL exists; the Glide listener
            // corrects it after the load finishes.
            if (TextUtils.isEmpty(res.getSubDomLogoUrl())) {
                iv_TeamLogo.setVisibility(View.GONE);
            } else {
                iv_TeamLogo.setVisibility(View.VISIBLE);
            }

            // Both callbacks return false, so Glide still applies the image or failure to the
            // target itself; the listener only toggles visibility.
            RequestListener<Drawable> l = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    iv_TeamLogo.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    iv_TeamLogo.setVisibility(View.VISIBLE);
                    return false;
                }
            };

            Glide.with(this)
                    .load(res.getSubDomLogoUrl())
                    .listener(l)
                    .into(iv_TeamLogo);

            tv_TeamName.setText(res.getSubDomNm()); /* 팀명 */
            tv_TeamDomain.setText(res.getSubDomUrl()); /* 팀 도메인 */
            /* 팀 참여하기 확인 - 다음 */
            btn_TeamCheckNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mode){
                        //팀 가입 요청하기
                        teamDomainJoinFragment.requestJoin();
                        // The analytics event is sent after the join request call returns.
                        GAUtils.sendEvent(SelectSignTypeActivity.this, "SIGNUP_TEAM3 click_req_join");
                    } else {
                        try {
                            hideTeamJoinCheck(); // 팀 참여하기 확인 화면 감춤 처리
                            /* 회원가입 화면 */
                            showTeamSignUpForSubDomain(res.getSubDomain());
                        } catch (Exception e) {
                            PrintLog.printException(this.getClass().getCanonicalName(), e);
                        }
                    }
                }
            });
            /* 팀 참여하기 확인 - 다시 선택 */
            tv_RetryCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes the panel and restores the background; the current screen stays,
                    // so the user can pick another team.
                    hideTeamJoinCheck(); // 팀 참여하기 확인 화면 감춤 처리
                    GAUtils.sendEvent(SelectSignTypeActivity.this, "SIGNUP_TEAM3 click_again");
                }
            });
            /* 팀 참여하기 확인 화면 표시 */
            ll_TeamJoinCheck.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }

    public GoogleSignInClient getGoogleSignInClient() {
        // Null until the first onStart has run.
        return googleSignInClient;
    }

    public String getCurrentFragmentTag() {
        // Top record name, or an empty string when nothing is recorded. Example: {1:A, 2:B}
        // returns B.
        if (fragmentStack.size() > 0) {
            return fragmentStack.get(fragmentStack.size());
        }

        return "";
    }
    /**
     * Handles the result of the sign-in intent: success sends the same login request as
     * loginWithGoogleAccount, failure only logs the status, and nothing happens outside the login
     * or sign-up entry modes.
     */
    public void handleGoogleSignInResult(GoogleSignInResult result) {
        PrintLog.printSingleLog("sds", "handleSignInResult >> isTeamJoinExistAccountByConfig >> " + teamJoinExistAccountByConfig);

        if (startLogin || startSignUp) {
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();

                String email = account.getEmail();
                String name = account.getDisplayName();
                String picture = null;

                if (account.getPhotoUrl() != null) {
                    picture = account.getPhotoUrl().toString();
                }

                if (signInRequested) {
                    loginApi.initLoginInfo();
                }

                loginApi.setLoggingIn(false);

                loginApi.loginWithIdAndPassword("3", email, name, picture, BizPref.Config.getSubDomain(this));

            } else {
                PrintLog.printSingleLog("sds", "handle result >> " + result.getStatus().toString());
            }
        }
    }

    /* 팀 참여하기 확인 화면 감춤 처리 */
    public void hideTeamJoinCheck() {
        // Also restores the default background that bindTeamInfo dimmed.
        ll_TeamJoinCheck.setVisibility(View.GONE);

        select_sign_type_activity.setBackgroundResource(R.color.collabo_default_background_color);
    }

    /**
     * Stores type as signInRequested before launching, so the result handler knows whether to
     * reset login info; the result comes back through onActivityResult with code 9001. Any failure
     * goes to ErrorUtils.showError.
     */
    public void startGoogleSignIn(boolean type) {
        try {
            signInRequested = type;
            Intent signInIntent = googleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, REQUEST_GOOGLE_SIGN_IN);
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Showing clears the earlier text, focuses the field and asks for the keyboard; SHOW_IMPLICIT
     * is a request the system may ignore. Hiding does not close the keyboard.
     */
    public void setHowToKnowVisible(boolean visible) {
        if (visible) {
            fl_howtoknow.setVisibility(View.VISIBLE);

            et_Howtoknow.setText("");
            et_Howtoknow.setCursorVisible(true);
            et_Howtoknow.setFocusable(true);
            et_Howtoknow.requestFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.showSoftInput(et_Howtoknow, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            fl_howtoknow.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the join screen with the entered credentials, without the existing-config flag that
     * showTeamDomainJoinWithConfig sets.
     */
    public void showTeamDomainJoinFragment(String name, String email, String password) {
        if (pushFragmentRecord(TeamDomainJoinFragment.class.getSimpleName())) {
            Bundle bundle = new Bundle();

            teamDomainJoinFragment = new TeamDomainJoinFragment();

            bundle.putString("NAME", name);
            bundle.putString("EMAIL", email);
            bundle.putString("PWD", password);

            teamDomainJoinFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, teamDomainJoinFragment, TeamDomainJoinFragment.class.getSimpleName());

            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Takes a View so it can serve as a layout click handler. When team sign-up is blocked by
     * config, a custom dialog is shown instead and no screen is pushed.
     */
    public void OnCreateCompanyAccount(View v) {

        if (Conf.IS_TEAM_SIGN_UP_BLOCKED) {
            CustomMaterialDialog dialog = new CustomMaterialDialog(this);
            dialog.buildAndShow();
        } else {
            showTeamSignUpFragment();
        }
    }

    public void OnCreateForTeam(View v) {
        showBoraworkForTeamFragment();
    }

    /**
     * Replaces the container but records a back stack entry, so the framework's back handling can
     * restore the previous screen.
     */
    private void showBoraworkForTeamFragment() {
        if( pushFragmentRecord(BoraworkForTeamFragment.class.getSimpleName()) ) {
            boraworkForTeamFragment = new BoraworkForTeamFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_container, boraworkForTeamFragment, BoraworkForTeamFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Opens the private sign-up screen without setting guest mode, unlike openGuestSignUp.
     */
    public void OnCreateGuestAccount(View view) {
        showPrivateSignUpFragment();
    }

    /**
     * Opens the business team domain register screen, passing the intent's domain when present.
     */
    public void OnJoinExistCompany(View v) {
        showTeamDomainRegisterForBusiness();
    }

    /**
     * Relies on teamDomainRegisterFragment having been created by one of the register show
     * methods; the typed answer is handed over before the overlay closes.
     */
    public void OnConfirm(View v) {

        teamDomainRegisterFragment.setHowToKnowText(et_Howtoknow.getText().toString());

        setHowToKnowVisible(false);
    }

    /**
     * Cancelling clears the answer in the register screen rather than keeping an earlier one.
     */
    public void OnCancel(View v) {
        teamDomainRegisterFragment.setHowToKnowText("");
        setHowToKnowVisible(false);
    }

    /**
     * Checks run in order: lock, background reset, empty record, register screen with a team
     * already created, login screens handled by LoginApi, open confirmation panel, and only then
     * the exit dialog or a real pop.
     */
    @Override
    public void onBackPressed() {
        if (backPressLocked) {
            return;
        }

        // Reset before the checks below, so even a back press that is then ignored restores the
        // default background.
        select_sign_type_activity.setBackgroundResource(R.color.collabo_default_background_color);

        String fragmentName = fragmentStack.get(fragmentStack.size());

        // With no record, the back press does nothing at all, not even the framework's default.
        if(fragmentName == null) return;

        if(TeamDomainRegisterFragment.class.getSimpleName().equals(fragmentName)) {
            Fragment cf = getSupportFragmentManager().findFragmentById(R.id.fl_container);

            // Once the register screen reports a team created, back is ignored on it.
            if(cf != null && cf instanceof TeamDomainRegisterFragment && ((TeamDomainRegisterFragment) cf).teamCreated) {
                return;
            }
        }

        if (TeamDomainJoinFragment.class.getSimpleName().equals(fragmentName) || LoginByAllFragment.class.getSimpleName().equals(fragmentName)) {
            // On the join and login-by-all screens, enabling this hands the back press to LoginApi
            // instead of popping.
            if(isLoginBackEnabled) {
                loginApi.handleBackPressed();

                return;
            }
        }

        // 팀 가입 요청하기 화면 닫기
        if (ll_TeamJoinCheck.getVisibility() == View.VISIBLE) {
            ll_TeamJoinCheck.setVisibility(View.GONE);
            return;
        }

        // On the business email entry with only its first screen left, the user must confirm
        // before leaving.
        if (fragmentStack.size() == 1 && signUpMode == 4) {
            // 종료 확인 팝업 표시
            showExitConfirmDialog();
        } else {
            // Removes the top record and the fragment in the container; when the record becomes
            // empty, the activity finishes.
            popFragment();

            if(fragmentStack.size() == 0) {
                finish();
            } else {
                // Runs 100 ms later on this thread's Handler and reads the top record then: the
                // login screen gets LOGIN_A_000, private sign-up gets JOING_A_000, any other
                // screen an empty title.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String fragmentName = fragmentStack.get(fragmentStack.size());

                        if (fragmentName == null) return;

                        if (fragmentName.equals(LoginByAllFragment.class.getSimpleName())) {
                            setToolbarTitle(getString(R.string.LOGIN_A_000));
                        } else if (fragmentName.equals(PrivateSignUpFragment.class.getSimpleName())) {
                            setToolbarTitle(getString(R.string.JOING_A_000));
                        } else {
                            setToolbarTitle("");
                        }
                    }
                }, 100);
            }

            // In the business or new-account entry, the back arrow is hidden once more than one
            // screen is still recorded.
            if (fragmentStack.size() > 1 && (signUpMode == 4 || signUpMode == 5)) {
                hideBackButton();
            }

            // The framework then pops one FragmentManager back stack entry, or finishes the
            // activity when there is none, as with replace-based first screens.
            super.onBackPressed();
        }
    }

    /**
     * Positive pops the last record and finishes; negative only closes the dialog and keeps the
     * screen.
     */
    private void showExitConfirmDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.ANOT_A_000)
                .content(R.string.JOINB_A_026)
                .positiveText(R.string.ANOT_A_001)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        popFragment();

                        finish();
                    }
                })
                .negativeText(R.string.ANOT_A_002)
                .show();
    }

    /**
     * Returns false when the record is empty, and then removes no fragment. Leaving team sign-up
     * also sends an analytics event.
     */
    private boolean popFragment() {
        if(fragmentStack.size() > 0) {
            if (fragmentStack.get(fragmentStack.size()).equals(TeamSignUpFragment.class.getSimpleName())) {
                GAUtils.sendEvent(this, "SIGNUP_TEAM1 click_back");
            }

            // The top key equals the size, so removing it keeps the keys consecutive from 1.
            fragmentStack.remove(Integer.valueOf(fragmentStack.size()));

            showCurrentFragment();

            return true;
        }

        return false;
    }

    /**
     * Removes whatever fragment is currently attached to fl_container, so an add-based screen
     * reveals the one beneath it.
     */
    private void showCurrentFragment() {
        Fragment cf = getSupportFragmentManager().findFragmentById(R.id.fl_container);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(cf);
        transaction.commit();
    }

    @Override
    public void msgTrRecv(String trCode, Object o) {

    }

    /**
     * Builds the request from stored config for the two known codes: the push-token delete goes
     * through request, logout through requestWithCommonUrl. Other codes are ignored, and failures
     * are only logged.
     */
    @Override
    public void msgTrSend(String trCode) {
        try {
            if(trCode.equals("COLABO2_FCM_PUSH_D001")) {
                TX_COLABO2_FCM_PUSH_D001_REQ reqData_push = new TX_COLABO2_FCM_PUSH_D001_REQ(this, "COLABO2_FCM_PUSH_D001");
                reqData_push.setUserId(BizPref.Config.getUserId(this));
                reqData_push.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                reqData_push.setFcmToken(BizPref.Config.getFcmToken(this));
                comTran.request("COLABO2_FCM_PUSH_D001", reqData_push.getSendMessage());
            } else if(trCode.equals("COLABO2_LOGOUT_R001")) { //로그아웃
                TX_COLABO2_LOGOUT_R001_REQ reqData = new TX_COLABO2_LOGOUT_R001_REQ(this, trCode);
                reqData.setUserId(BizPref.Config.getUserId(this));
                reqData.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                comTran.requestWithCommonUrl(trCode, reqData.getSendMessage(), false);
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void msgTrCancel(String trCode) {

    }

    @Override
    public void msgTrError(String trCode) throws Exception {

    }

    /**
     * Handles results from the Google sign-in intent, the four sign-up request codes and the Kakao
     * session.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PrintLog.printSingleLog("sds", "selectSignTypeActivity // onActivityResult >> isLogining >> " + isLoggingIn + " // requestCode >> " + requestCode + " // resultCode >> " + resultCode);

        // A result that is not OK is only logged for the Google request, and is never seen by the
        // sign-up fragments or the Kakao session.
        if (resultCode != RESULT_OK) {
            // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
            if (REQUEST_GOOGLE_SIGN_IN == requestCode) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    PrintLog.printSingleLog("sds", "selectSignTypeActivity // firebaseAuthWithGoogle:" + account.getId());
                } catch (ApiException e) {
                    PrintLog.printSingleLog("sds", "selectSignTypeActivity // Google sign in failed >> " + e.toString());
                }
            }
            return;
        }

        // After the first handled login result, every later OK result is dropped, including codes
        // 200 to 203.
        if (isLoggingIn) {
            return;
        }

        switch (requestCode) {
            case REQUEST_GOOGLE_SIGN_IN:
                {
                    // Parses the intent through the older Auth API; the flag is set even when the
                    // result reports a failure.
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    handleGoogleSignInResult(result);
                    isLoggingIn = true;
                }
                break;
            case requestTeamSignUpNext:
                {
                    teamSignUpFragment.onSignUpNext();
                    GAUtils.sendEvent(this, "SIGNUP_TEAM1 click_next");
                }
                break;
            case requestTeamJoinNext:
                {
                    teamSignUpFragment.onJoinNext();
                    GAUtils.sendEvent(this, "SIGNUP_TEAM1 click_next");
                }
                break;
            case requestPrivateSignUp:
                {
                    privateSignUpFragment.onSignUp();
                    GAUtils.sendEvent(this, "SIGNUP click_signup");
                }
                break;
            case requestPrivateEmailSignUp:
                {
                    privateEmailSignUpFragment.onSignUp();
                    GAUtils.sendEvent(this, "SIGNUP click_signup");
                }
                break;
        }

        // Runs after the switch for every OK result that got this far, including codes already
        // handled above; the flag is set only when the Kakao session consumed the result.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            isLoggingIn = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, including after finish from the exit dialog or an empty record.
        GAUtils.sendEvent(this, "SIGNUP click_back");
    }

    /**
     * The home arrow goes through onBackPressed, so it obeys the same lock and checks as the back
     * key. Every mode value set in this class is between 0 and 6, so the arrow always takes this
     * path; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                {
                    if (signUpMode >= 0 && signUpMode <= 6) {
                        onBackPressed();

                        return true;
                    }
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
