/*
 * Shows web content in a WebView in one of three modes, chosen in onCreate from the launch intent.
 * In file-viewer mode it posts the attachment id, path, name and user fields to a viewer URL. In
 * SMS-authentication mode it posts user id and phone number to the intent's URL. In plain-browser
 * mode it loads the URL with a bottom navigation bar. The two WebViewClient subclasses share
 * backNavigating, firstPageUrl, lastNavigatedUrl and originalUrl with onBackPressed to decide
 * whether a back press steps through history or closes the activity. A JavaScript bridge,
 * sendAuthCallback and a DownloadManager listener handle page callbacks, SMS text and downloaded
 * files.
 */
package com.brilalin.bizplay.collabo.comm.ui.browser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Almost all state lives in instance fields filled once in onCreate; webView and titleText are
 * looked up there, and every later callback uses them directly.
 */
public class BizBrowser extends BaseActivity {
    /**
     * Points at the activity itself, so anonymous listeners and inner classes can build dialogs
     * and toasts without writing BizBrowser.this.
     */
    private Context context = this;
    // 웹뷰
    private WebView webView;
    // 버튼
    @BindView(R.id.ivHome)          ImageView ivHome;
    @BindView(R.id.ivPrev)          ImageView ivPrev;
    @BindView(R.id.ivNext)          ImageView ivNext;
    @BindView(R.id.ivRefresh)       ImageView ivRefresh;
    @BindView(R.id.ivClose)         ImageView ivClose;
    @BindView(R.id.ivDownload)      ImageView ivDownload;
    @BindView(R.id.ivBack)          ImageView ivBack;

    /**
     * Bound with the same id that onCreate later passes to findViewById for titleText, so both
     * fields refer to the same view in this layout.
     */
    @BindView(team.flow.ktflow.R.id.tvTitle)         TextView tvTitle;
    @BindView(R.id.llBottomeWebBar) LinearLayout llBottomeWebBar;
    @BindView(R.id.rlTitleBar)      RelativeLayout rlTitleBar;
    private TextView titleText;
    private View titlebarShadow;

    /**
     * Parcelable FILE_ITEM extra, or null when absent; the download button and the permission
     * result only start a FileDownloadManager download when it is non-null.
     */
    private AttachFileItem attachFile;

    /**
     * Created while the activity is constructed on the main thread, so BrowserBridge can post work
     * from the WebView's JavaScript thread back to the UI thread through it.
     */
    private final Handler handler = new Handler();
    private ProgressBar progressBar;
    /**
     * Filled from the EXIT extra only after the mode branch in onCreate has run; InsideBrowser and
     * the back button read it to decide when to close instead of going back.
     */
    private boolean finishOnBack = false;
    /**
     * Set to true only in the file-viewer branch; from then on every back press finishes the
     * activity instead of walking WebView history.
     */
    private boolean isFileViewer = false;
    /**
     * Stays empty when the URL extra is missing, which makes onCreate show the error dialog; it is
     * also the home-button target and the filePath field posted to the viewer.
     */
    private String url = "";
    /**
     * Raw FID extra; the file-viewer branch rewrites it in place before posting, so later readers
     * see the rewritten form.
     */
    private String fid = "";

    /**
     * Holds 1, the same request code that onRequestPermissionsResult tests for.
     */
    private final int storagePermissionRequestCode;

    public BizBrowser(){
        storagePermissionRequestCode = 1;
    }

    // 파일 뷰어에서 화면을 탭하면 타이틀바를 표시하거나 숨긴다.
    private boolean titleVisible = false;
    /**
     * Becomes true on ACTION_UP only when the gesture had no vertical move beyond the slop, and is
     * cleared again as soon as the title animation starts.
     */
    private boolean titleToggleReady = true;

    /**
     * Position of the last ACTION_DOWN, used to measure how far a finger has moved in later MOVE
     * events.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Movement threshold in pixels: a touch must move more than this on the y axis to count as a
     * scroll rather than a tap.
     */
    private int touchSlop = 10;
    /**
     * locked is true and unlocked is false, so scrolling == locked means a vertical drag past the
     * slop has happened in the current gesture.
     */
    private boolean locked = true;
    private boolean unlocked = false;
    /**
     * Starts equal to unlocked (false) and is reset to it on every ACTION_UP.
     */
    private boolean scrolling = unlocked;
    /**
     * Set while further MOVE events arrive during a vertical drag, and cleared on ACTION_UP.
     */
    private boolean scrollSuppressed = false;
    /**
     * First URL reported by InsideBrowser.onPageStarted; when finishOnBack is set, a back
     * navigation that reaches this URL closes the activity.
     */
    private String firstPageUrl = "";
    /**
     * URL of the last load InsideBrowser let through; back-navigation checks compare new URLs with
     * it to decide whether to take another back step.
     */
    private String lastNavigatedUrl = "";
    /**
     * Assigned in onBackPressed in the same step that sets backNavigating, so InsideBrowser only
     * compares against it after a back press.
     */
    private String originalUrl;
    /**
     * True from a back press until InsideBrowser handles the next URL load; both WebViewClient
     * subclasses finish the activity if it is set while no history is left.
     */
    private boolean backNavigating = false;
    /**
     * Optional PostViewItem extra, keyed by the class's simple name; its auth fields can block the
     * download button.
     */
    private PostViewItem postViewItem;

    // 폭탄메세지 관련
    private boolean isBomb = false;
    /**
     * Seconds, kept as a string and parsed with Integer.parseInt in startBombTimer; it is
     * overwritten only when both bomb extras are present.
     */
    private String bombTimerSeconds = "10";

    /**
     * Kept in fields so a newer download can unregister the previous pair and onDestroy can
     * release whichever pair is still registered.
     */
    private BroadcastReceiver downloadCompleteReceiver = null;
    private BroadcastReceiver downloadClickReceiver = null;

    /********************************************************************************************************
     * WebViewSetting
     ********************************************************************************************************/
    private void initWebView()
    {
        // A scale of 1 percent asks for the smallest allowed initial zoom, so together with the
        // wide viewport and overview mode below the page first appears zoomed out to its full
        // width.
        webView.setInitialScale(1);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);    // Zoom Control on web
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        // File-viewer mode uses this client and the download listener, and it adds no JavaScript
        // bridge, unlike initBrowserWebView.
        webView.setWebViewClient(new WebViewClientClass());
        webView.setDownloadListener(new CustomDownloadListener());


        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Only before API 19 is a database directory created under the app cache directory and
        // handed to the WebView; a failed mkdirs is not checked.
        if(Build.VERSION.SDK_INT < 19)
        {
            File dir = new File(this.getCacheDir(), "webDb");
            if(!dir.exists()) {
                dir.mkdirs();
            }
            webSettings.setDatabasePath(dir.getAbsolutePath());
        }
        webSettings.setAppCacheEnabled(true); // app cache 활성화
        // The app cache directory lives under getCacheDir and is created on first use, so clearing
        // app cache also removes it.
        final File cacheDirPath = new File(this.getCacheDir(), "appCache");
        if(!cacheDirPath.exists()){
            cacheDirPath.mkdirs();
        }
        webSettings.setAppCachePath(cacheDirPath.getAbsolutePath());
    }

    /**
     * SMS 연동 BizBrowser는 js 관련 기능이 적용된 WebView를 사용하여야 하므로 WebView를 분기처리한다.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initBrowserWebView(){

        // Used by the SMS-authentication and plain-browser branches; besides the settings, it
        // installs BrowserBridge and InsideBrowser, whose link and back handling differ from
        // WebViewClientClass.
        WebSettings webSettings = webView.getSettings();
        // Every request in these modes carries the agent string from Conf instead of the WebView
        // default.
        webSettings.setUserAgentString(Conf.USER_AGENT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);    // 원도우 줌 활성화
        webSettings.setBuiltInZoomControls(true);      //  화면 확대 축소 허용 여부
        webSettings.setDisplayZoomControls(false);     // 돋보기 모양의 +,- 줌 버튼 비활성화
        webSettings.setAppCacheEnabled(true);          //  캐쉬 활성화
        webSettings.setLoadsImagesAutomatically(true);  // 이미지 자동 로드
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // The mixed-content setting exists only from API 21, and from there on http resources are
        // loaded inside https pages.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        /**
         * "BrowserBridge" : WebView와 통신을 담당하는 브릿지 Object
         * new InsideBrowser() : 페이지 이동을 현재 WebView에서 처리하는 WebViewClient 오브젝트
         */
        webView.addJavascriptInterface(new BrowserBridge(),"BrowserBridge");
        // Replaces any client set earlier, so only InsideBrowser's URL rules apply in these modes.
        webView.setWebViewClient(new InsideBrowser());
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setInitialScale(1);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);    // Zoom Control on web
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadsImagesAutomatically(true);
    }

    /**
     * close BizBrowser
     */
    private void closeActivity()
    {
        // Routes through the overridden finish, so the bomb timer also clears the WebView cache
        // when it closes the screen.
        finish();
    }

    /**
     * 폭탄메세지 타임아웃 토스트 알림
     */
    private void showTimeoutToast()
    {
        UIUtils.CollaboToast.makeText(this, R.string.CHAT_A_121, Toast.LENGTH_SHORT).show();
    }

    /**
     * SMS 연동 : SMS와 함께 전달 받은 인증 문자열을 인증콜백 함수를 호출하여 WebView로 전달.
     * @param smsBody 인증 문자열
     */
    private void sendAuthCallback(String smsBody)
    {
        // 자바스크립트 문자열 리터럴이 깨지지 않도록 이스케이프한다.
        String escaped = smsBody == null ? null : smsBody.replace("\\", "\\\\").replace("'", "\\'");
        // Example: an smsBody of a'b becomes javascript:moblAuthCallBack('a\'b'); a null body is
        // concatenated as the text null.
        String callFunc = "javascript:moblAuthCallBack('" + escaped + "')";
        webView.loadUrl(callFunc);
    }

    private void showErrorDialog(){
        // The dialog cannot be cancelled, and its only button finishes the activity.
        new AlertDialog.Builder(context).setTitle(getString(R.string.ANOT_A_000)).setMessage(getString(R.string.FILEVIEWER_A_002)).setCancelable(false).setNeutralButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
        // Runs right after show() returns, not after the dialog is dismissed, so the title changes
        // while the dialog is on screen.
        titleText.setText(String.format(getString(R.string.FILEVIEWER_A_003), getString(Conf.getAppNameResId())));
    }

    /**
     * 폭탄메세지 동작
     */
    private void startBombTimer()
    {
        /* 폭탄메세지 종료 타이머 */
        new Handler().postDelayed(this::closeActivity, Integer.parseInt(bombTimerSeconds) * 1000);
        /* 폭탄메세지 타임아웃 토스트 알림 */
        new Handler().postDelayed(this::showTimeoutToast, Integer.parseInt(bombTimerSeconds) * 1000 - 500);
    }

    /**
     * CookieClear
     */
    public void clearCookies() {
        // From API 22 cookies are removed asynchronously and flushed to storage; older versions
        // use the CookieSyncManager start, remove, stop and sync sequence.
        if (Build.VERSION.SDK_INT >= 22) {              // 이상
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {                                        // 이하
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
            cookieSyncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        }
    }

    @Override
    public void finish() {
        // Clearing with true also deletes disk cache files, and this runs on every close path:
        // buttons, dialogs, the bomb timer and page-start redirects.
        webView.clearCache(true);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        try {
            // The file viewer has no history to walk, so back closes it; otherwise the flag and
            // the original URL are recorded before goBack, so InsideBrowser can recognise the
            // loads a back step causes.
            if (isFileViewer) {
                finish();
            } else {
                backNavigating = true;
                originalUrl = webView.getOriginalUrl();
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // With no WebView history left, the default handling closes the activity.
                    super.onBackPressed();
                }
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }


    /**********************************************************************************
     *  LifeCycle
     **********************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be set and bound before any view lookup; everything after runs
            // inside one try, so an exception from any step is only logged and later steps are
            // skipped.
            setContentView(R.layout.biz_browser);
            ButterKnife.bind(this);

            webView = findViewById(R.id.webview);
            titleText = findViewById(team.flow.ktflow.R.id.tvTitle);
            findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When finishOnBack or isFileViewer is set, finish() is called and
                    // onBackPressed still runs afterwards; otherwise only onBackPressed runs.
                    if (finishOnBack || isFileViewer) {
                        finish();
                    }
                    onBackPressed();
                }
            });
            findViewById(R.id.btn_Close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            titlebarShadow = findViewById(R.id.titlebar_shadow);
            // The download button starts hidden; only the file-viewer branch can show it.
            findViewById(R.id.rlDownload).setVisibility(View.GONE);
            attachFile = getIntent().getParcelableExtra("FILE_ITEM");

            progressBar = findViewById(R.id.progressBar);
            // Shared by all three modes: page alerts become a native non-cancellable dialog whose
            // button confirms the JsResult; while finishing it returns false, so the WebView does
            // its default handling.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
                    if (isFinishing())
                    {
                        return false;
                    }
                    AlertDialog dialog = new AlertDialog.Builder(context).setTitle(getString(R.string.ANOT_A_000)).setMessage(message).setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    }).setCancelable(false).create();
                    dialog.show();
                    return true;
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Hidden at 100 percent; only InsideBrowser.onPageStarted shows it again, so
                    // in file-viewer mode it stays hidden after the first load completes.
                    progressBar.setProgress(newProgress);
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });



            if (getIntent().hasExtra("URL"))
            {
                url = getIntent().getStringExtra("URL");
                PrintLog.printSingleLog("jsh", "aUrl >>>"+url);
            }

            /**
             * 첨부파일 유형 구분
             *  : 게시물 (fid:FC:xxx:xxxxx)
             *  : 메일 (fid:mailAttachment)
             */
            if (getIntent().hasExtra("FID"))
            {
                fid = getIntent().getStringExtra("FID");
            }
            // The extra key is the class's simple name, matching the key the sender is expected to
            // use.
            if (getIntent().hasExtra(PostViewItem.class.getSimpleName()))
            {
                postViewItem = getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());
            }

            /**
             * 폭탄메세지인 경우 전달받은 시간(초)이 지나면 브라우저를 닫는다.
             */
            if(getIntent().hasExtra("IS_BOMB") && getIntent().hasExtra("BOMB_TIMER"))
            {
                isBomb = getIntent().getBooleanExtra("IS_BOMB", false);
                bombTimerSeconds = getIntent().getStringExtra("BOMB_TIMER");

                if(isBomb)
                    startBombTimer();
            }

            // An empty URL skips every mode branch and shows a dialog that closes the screen, but
            // the EXIT and arrow setup below still runs.
            if ("".equals(url)) {
                AlertDialog dialog = new AlertDialog.Builder(context).setTitle(getString(R.string.ANOT_A_000)).setMessage(getString(R.string.FILEVIEWER_A_000)).setCancelable(false).setNeutralButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
            }
            /**
             * 게시물, 메일 첨부파일를 WebView로 표시한다.
             *  : 게시물 (fid:FC:xxx:xxxxx)
             *  : 메일 (fid:mailAttachment)
             */
            else if (!TextUtils.isEmpty(fid)) {
                // File-viewer mode: themed title bar with a download icon, no bottom bar, and the
                // plain WebViewClientClass settings.
                applyThemeToViews(rlTitleBar, tvTitle);
                setThemeBackIconView(ivBack);
                applyThemeToView(ivDownload,R.drawable.ic_file_download_wh_24dp, R.drawable.ic_file_download_bk_24dp);

                //  게시물 첨부파일 일 때 오른쪽 상단 다운로드 아이콘으로 대체
                rlTitleBar.setVisibility(View.VISIBLE);
                // 게시물 첨부파일 일 때 하단 네비게이션 바는 감춘다.
                llBottomeWebBar.setVisibility(View.GONE);
                initWebView();

                // Only this exact fid keeps the download button hidden and keeps cookies; every
                // other fid clears cookies before the viewer page is posted.
                if (fid.equals("joinsDocsWebviewer")) {
                    findViewById(R.id.rlDownload).setVisibility(View.GONE);
                } else {
                    clearCookies();
                    findViewById(R.id.rlDownload).setVisibility(View.VISIBLE);
                }

                // 다운로드 버튼
                findViewById(R.id.rlDownload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Mail attachments reload the URL in the WebView; post attachments go
                            // through the authorisation and storage-permission checks below.
                            if(fid.equals("mailAttachment")){
                                webView.loadUrl(url);
                            }else if (attachFile != null){

                                if(postViewItem != null){
                                    // The download is refused with a toast only when project auth
                                    // is "Y" and both the self and manager-discussion flags are
                                    // "N".
                                    if("Y".equals(postViewItem.getProjectAuth()) && "N".equals(postViewItem.getSelfYn()) && "N".equals(postViewItem.getManagerDiscussion())){
                                        UIUtils.CollaboToast.makeText(BizBrowser.this, getString(R.string.POSTDETAIL_A_036), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                // The download starts here only when requestPermission returns 1;
                                // any other result leaves it to onRequestPermissionsResult, which
                                // handles request code 1.
                                if(requestPermission(2, 1) == 1){
                                    try {
                                        if (attachFile != null) {
                                            FileDownloadManager fileDownloadManager = new FileDownloadManager();
                                            fileDownloadManager.download(BizBrowser.this, attachFile);
                                        } else {
                                            webView.loadUrl(url);
                                        }
                                    } catch (Exception e) {
                                        PrintLog.printException(this.getClass().getCanonicalName(),e);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            PrintLog.printException(this.getClass().getCanonicalName(),e);
                        }
                    }
                });
                titlebarShadow.setVisibility(View.GONE);
                isFileViewer = true;
                // Example: "FC:123:456" loses every "FC:" to give "123:456", and the colons then
                // become underscores, giving "123_456".
                if (fid.indexOf("FC:") > -1) {
                    fid = fid.replace("FC:", "");
                }
                fid = fid.replaceAll(":", "_");
                // The body is form-urlencoded as key=value pairs joined by &, with each value
                // passed through URLEncoder with UTF-8.
                String postData = "";
                postData += "fid=" + URLEncoder.encode(fid, "UTF-8")+"&";
                postData += "filePath=" + URLEncoder.encode(url, "UTF-8")+"&";
                String attachFileName = attachFile != null ? attachFile.getFileName() : "";
                // When user info is sent, the name is encoded twice: "a b.pdf" becomes "a+b.pdf"
                // and then "a%2Bb.pdf"; otherwise it is encoded once, giving "a+b.pdf".
                postData += "fileName=" + URLEncoder.encode((Conf.SEND_VIEWER_USER_INFO ? (URLEncoder.encode(attachFileName, "UTF-8")) : attachFileName), "UTF-8")+"&";
                postData += "userId=" + URLEncoder.encode(BizPref.Config.getUserId(this), "UTF-8");

                if (Conf.SEND_VIEWER_USER_INFO) {
                    postData += "&userNm=" + URLEncoder.encode(BizPref.Config.getUserName(this), "UTF-8");
                    postData += "&dvsnNm=" + URLEncoder.encode(BizPref.Config.getDvsnNm(this), "UTF-8");
                    postData += "&clphNo=" + URLEncoder.encode(BizPref.Config.getClphNo(this), "UTF-8");
                    postData += "&eml=" + URLEncoder.encode(BizPref.Config.getEmail(this), "UTF-8");
                    postData += "&cmnm=" + URLEncoder.encode(BizPref.Config.getBsnnNm(this), "UTF-8");
                }
                // After encoding, the body contains only ASCII characters, so getBytes with the
                // platform charset gives the same bytes on any device.
                webView.postUrl(BizPref.Config.getFlowViewerUrl(this), postData.getBytes());
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                final Animation tbTitleShowAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_show);
                final Animation tbTitleHideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_hide);
                // A tap on the page toggles the title bar; the listener always returns false, so
                // the WebView still receives every event for scrolling and zooming.
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Once a vertical drag is detected, later MOVE events only set
                        // scrollSuppressed and return before positions or flags are touched.
                        if(event.getAction() == MotionEvent.ACTION_MOVE){
                            if(scrolling != unlocked){
                                scrollSuppressed = true;
                                return false;
                            }
                        }
                        float x = event.getX();
                        float y = event.getY();
                        if(event.getAction() == MotionEvent.ACTION_DOWN){
                            downX = x;
                            downY = y;
                            titleToggleReady = false;
                        } else if(event.getAction() == MotionEvent.ACTION_MOVE){
                            int touchSlopFix = touchSlop;
                            // Example: down at y=100 and a move to y=115 gives 15 > 10, so the
                            // gesture counts as a scroll; a 12 px move on x alone sets nothing, so
                            // that gesture still toggles the title on release.
                            boolean xMoved = (int) Math.abs(x - downX) > touchSlopFix;
                            boolean yMoved = (int) Math.abs(y - downY) > touchSlopFix;
                            if(xMoved || yMoved){
                                if(yMoved){
                                    scrolling = locked;
                                }
                            }
                            titleToggleReady = false;
                        } else if(event.getAction() == MotionEvent.ACTION_UP){
                            // Either branch leaves scrollSuppressed false when a gesture ends.
                            if(scrolling == locked){
                                if(scrollSuppressed)
                                    scrollSuppressed = false;
                            } else if(scrolling == unlocked){
                                scrollSuppressed = false;
                            }
                            // Only a gesture without a vertical drag arms the toggle; scrolling is
                            // then reset for the next gesture.
                            if(scrolling != unlocked){
                                titleToggleReady = false;
                            } else {
                                titleToggleReady = true;
                            }
                            scrolling = unlocked;
                        }

                        // The bar starts visible with titleVisible false, so the first tap plays
                        // the hide animation and, 200 ms later, sets GONE and flips titleVisible
                        // to true; the next tap shows it again.
                        if(titleToggleReady){
                            titleToggleReady = false;
                            if(titleVisible){
                                rlTitleBar.startAnimation(tbTitleShowAnimation);
                            } else{
                                rlTitleBar.startAnimation(tbTitleHideAnimation);
                            }
                            // The visibility change waits about the length of the animation, and
                            // titleToggleReady only becomes true again once the visibility has
                            // been updated.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(titleVisible){
                                        rlTitleBar.setVisibility(View.VISIBLE);
                                    } else{
                                        rlTitleBar.setVisibility(View.GONE);
                                    }
                                    titleToggleReady = true;
                                    titleVisible = !titleVisible;
                                }
                            }, 200);
                        }
                        return false;
                    }
                });
            }

            // SMS 인증 요청(WEB_ACT_GB)인 경우.
            else if(getIntent().hasExtra("WEB_ACT_GB"))
            {
                // SMS authentication posts to the intent's URL; the WEB_ACT_GB value is sent under
                // the key WEB_ACT_NO.
                initBrowserWebView();

                String userID = getIntent().getStringExtra("USER_ID");
                String orgClphNo = getIntent().getStringExtra("ORG_CLPH_NO");
                String webActGB = getIntent().getStringExtra("WEB_ACT_GB");

                String postData = "";
                postData += "USER_ID" + "=" + URLEncoder.encode(userID, "UTF-8")+"&";
                postData += "ORG_CLPH_NO" + "=" + URLEncoder.encode(orgClphNo, "UTF-8") + "&";
                postData += "WEB_ACT_NO" + "=" + URLEncoder.encode(webActGB, "UTF-8");
                webView.postUrl(url, postData.getBytes());
            }

            else {
                // Plain browser: no title bar, bottom navigation bar visible, and the URL loaded
                // with a GET.
                rlTitleBar.setVisibility(View.GONE);
                llBottomeWebBar.setVisibility(View.VISIBLE);

                initBrowserWebView();
                webView.loadUrl(url);
            }

            // Read after the mode branch, so page loads started above can already be under way
            // before finishOnBack is set.
            if (getIntent().hasExtra("EXIT")) {
                finishOnBack = getIntent().getBooleanExtra("EXIT", false);
            }

            // Drawable alpha runs from 0 to 255, so 100 shows an enabled arrow half-faded and 30
            // shows a disabled one almost transparent; InsideBrowser repeats this after each page
            // load.
            ivPrev.setEnabled(webView.canGoBack());
            ivPrev.getDrawable().setAlpha(webView.canGoBack() ? 100 : 30);

            ivNext.setEnabled(webView.canGoForward());
            ivNext.getDrawable().setAlpha(webView.canGoForward() ? 100 : 30);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(),e);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only the receivers that a download actually created.
        super.onDestroy();

        /**
         * 다운로드 broadcast receiver 해제
         */
        if(downloadCompleteReceiver != null){
            unregisterReceiver(downloadCompleteReceiver);
        }
        if(downloadClickReceiver != null){
            unregisterReceiver(downloadClickReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An SMS body that arrives while the activity is running is forwarded to the page;
        // getIntent still returns the launch intent, so onResume keeps resending the launch
        // intent's smsBody.
        if(intent != null && intent.hasExtra("smsBody"))
        {
            String smsBody = intent.getStringExtra("smsBody");
            sendAuthCallback(smsBody);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant the pending attachment is downloaded, or the mail URL reloaded; a denial is
        // stored in preferences.
        if (requestCode == 1) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (attachFile != null) {
                        FileDownloadManager fileDownloadManager = new FileDownloadManager();
                        fileDownloadManager.download(BizBrowser.this, attachFile);
                    } else if(fid.equals("mailAttachment")){
                        webView.loadUrl(url);
                    }
                } else {
                    BizPref.Config.setStoragePermissionDenied(this, true);
                }
            } catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(),e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a launch intent carrying smsBody sends the same text to the
        // page each time the screen returns.
        if(getIntent() != null && getIntent().hasExtra("smsBody"))
        {
            String smsBody = getIntent().getStringExtra("smsBody");
            sendAuthCallback(smsBody);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Shows the lock screen over this activity when the application object reports that a lock
        // is required and a lock password is stored.
        if((getApplication() instanceof Collabo) && ((Collabo)getApplication()).isLockRequired()
                && !TextUtils.isEmpty(BizPref.Config.getLockPassword(this)))
        {
            startActivity(new Intent(this, LockScreenActivity.class));
        }
    }

    /**
     * 하단 네비게이션 Home,Prev,Next,Refresh,Close 버튼 클릭 콜백
     */
    @OnClick({R.id.ivHome,R.id.ivRefresh,R.id.ivPrev,R.id.ivNext,R.id.ivClose})
    public void onViewClick(View v){
        // Home reloads the launch URL; Prev goes through onBackPressed, so its back bookkeeping
        // and the finish-on-back rules apply.
        switch (v.getId()){
            case R.id.ivHome:
                webView.loadUrl(url);
                break;

            case R.id.ivRefresh:
                webView.reload();
                break;

            case R.id.ivPrev:
                onBackPressed();
                break;

            case R.id.ivNext:
                webView.goForward();
                break;

            case R.id.ivClose:
                finish();
                break;

            default:
                break;
        }
    }

    /**********************************************************************************
     *  첨부파일 다운로드 리스너
     **********************************************************************************/
    public class CustomDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                // Example: a guessed name of report%20v1.pdf is decoded to report v1.pdf, which
                // becomes both the notification title and the file name under Downloads.
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                fileName = URLDecoder.decode(fileName, "UTF-8");
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimetype);
                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("Downloading file");
                request.setTitle(fileName);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                DownloadManager dm = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
                final long downloadId = dm.enqueue(request);
                Toast.makeText(context, "Downloading File", Toast.LENGTH_LONG).show();
                // Rebuilt from the same name passed to setDestinationInExternalPublicDir, so the
                // receivers open the file the DownloadManager writes.
                final String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;
                // The previous pair is unregistered before new receivers replace it, so at most
                // one pair is registered at a time.
                if (downloadCompleteReceiver != null) {
                    unregisterReceiver(downloadCompleteReceiver);
                }
                if (downloadClickReceiver != null) {
                    unregisterReceiver(downloadClickReceiver);
                }
                downloadCompleteReceiver
                        = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Completion broadcasts for other downloads carry a different id, or -1
                        // when the id is missing, and are ignored.
                        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                            return;
                        }
                        try {
                            CommonUtil.openFile(BizBrowser.this, filePath);
                        } catch (Exception e) {
                            PrintLog.printException(this.getClass().getCanonicalName(),e);
                            Toast.makeText(BizBrowser.this.context, R.string.DOWN_MSG_008, Toast.LENGTH_LONG).show();
                        }
                    }
                };
                downloadClickReceiver
                        = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        try {
                            CommonUtil.openFile(BizBrowser.this, filePath);
                        } catch (Exception e) {
                            PrintLog.printException(this.getClass().getCanonicalName(),e);
                            Toast.makeText(BizBrowser.this.context, R.string.DOWN_MSG_008, Toast.LENGTH_LONG).show();
                        }
                    }
                };
                // Registered dynamically with the DownloadManager action strings, and active until
                // replaced or until onDestroy.
                registerReceiver(downloadCompleteReceiver,
                        new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                registerReceiver(downloadClickReceiver,
                        new IntentFilter("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED"));
            } catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(),e);
            }
        }
    }

    /**********************************************************************************
     *  자바스크립트 브릿지 object
     **********************************************************************************/
    public class BrowserBridge {
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void iWebActionCB(final String json){
            // Bridge methods run on a WebView background thread, so loading URLs or showing
            // dialogs is posted to the main-thread handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject parJsonObj = new JSONObject(json);
                        // sms 인증 시
                        String action = parJsonObj.getString("_action_code");

                        if (action.equals("1002"))
                        {
                            // 별도 처리 없음
                        }
                        else if(action.equals("2001"))
                        {
                            // Code "2001" answers the page through moblClphNoCallBack with an
                            // empty string; "1002" does nothing; any other code shows a dialog
                            // that closes the screen.
                            String msg = "";
                            String callFunc = "javascript:moblClphNoCallBack('" + msg + "')";
                            webView.loadUrl(callFunc);
                        }
                        else
                        {
                            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(getString(R.string.ANOT_A_000))
                                    .setMessage(getString(R.string.FILEVIEWER_A_005))
                                    .setCancelable(false)
                                    .setNeutralButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).show();
                        }
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(),e);
                    }
                }
            });
        }
    }

    /**********************************************************************************
     *  웹클라이언트 클래스
     **********************************************************************************/
    private class WebViewClientClass extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A link clicked during a back step with no history left finishes the activity; the
            // URL is still loaded in this WebView.
            if (backNavigating && !view.canGoBack()) {
                finish();
            }

            view.loadUrl(url);
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
            // From API 24 this overload is the one the WebView calls, and returning false lets it
            // load the URL itself, so the String overload above does not run there.
            return false;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            PrintLog.printSingleLog("sds", "WebViewClientClass // getIntent TITLE >> " + getIntent().getStringExtra("TITLE"));
            PrintLog.printSingleLog("sds", "WebViewClientClass // mWebView TITLE >> " + webView.getTitle());
            // Title priority: the TITLE extra, then the page title, then an app name picked by the
            // build flags.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("TITLE"))) {
                titleText.setText(getIntent().getStringExtra("TITLE"));
            }else if (webView.getTitle() != null) {
                titleText.setText(new String(webView.getTitle()));
            } else {
                if (Conf.IS_ENTERPRISE) {
                    titleText.setText(getString(R.string.app_name_ent));
                } else if (Conf.isPartnerBuild) {
                    titleText.setText(getString(R.string.app_name_bgf));
                } else {
                    titleText.setText(getString(R.string.app_name));
                }
            }
            super.onPageFinished(view, url);
        }

    }

    /**
     * WebViewClient for the SMS and plain-browser modes, handling dialer and SMS links,
     * back-navigation skipping, page-start closing and load errors.
     */
    private class InsideBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Same as WebViewClientClass: a load during a back step with no history left finishes
            // the activity.
            if (backNavigating && !view.canGoBack()) {
                finish();
            }

            /**
             * Dial 버튼 연동
             */

            if(url.startsWith("tel:"))
            {
                // tel: links open the dialer instead of loading in the WebView.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            /**
             * SMS 인증.
             */
            if(url.startsWith("sms:") || url.startsWith("smsto:"))
            {
                // sms: and smsto: links open a messaging app through ACTION_SENDTO.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            // With finishOnBack set, a back step that reaches the first page closes the screen
            // instead of showing it.
            if (finishOnBack && backNavigating && firstPageUrl.equals(url)) {
                finish();
                return true;
            }

            // When a back step lands on the last or original URL, the load is dropped and
            // onBackPressed runs again, so one press moves back one more entry.
            if (finishOnBack && backNavigating && lastNavigatedUrl.equals(url)) {
                lastNavigatedUrl = url;
                backNavigating = false;
                onBackPressed();
                return true;
            }

            if (finishOnBack && backNavigating && originalUrl.equals(url)) {
                lastNavigatedUrl = url;
                backNavigating = false;
                onBackPressed();
                return true;
            }

            // During a back step, if the WebView is still on the last navigated URL, the load is
            // dropped and the original URL is remembered instead.
            if (backNavigating && lastNavigatedUrl.equals(webView.getUrl())) {
                lastNavigatedUrl = webView.getOriginalUrl();
                backNavigating = false;
                return true;
            }

            // Any other load is recorded as the last navigation and loaded in this WebView, which
            // also ends the back step.
            lastNavigatedUrl = url;
            backNavigating = false;
            view.loadUrl(url);
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
            // Sends newer API levels through the String overload, so both paths follow the same
            // rules.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 인텐트의 TITLE이 있으면 사용하고, 없으면 페이지 제목을 사용한다.
            super.onPageFinished(view, url);
            try {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("TITLE"))) {
                    titleText.setText(getIntent().getStringExtra("TITLE"));
                } else if (webView.getTitle() != null) {
                    titleText.setText(new String(webView.getTitle()));
                } else {
                    titleText.setText(String.format(getString(R.string.FILEVIEWER_A_003), getString(Conf.getAppNameResId())));
                }
                // The arrows are refreshed after every finished page, since history only changes
                // as pages load.
                ivPrev.setEnabled(webView.canGoBack());
                ivPrev.getDrawable().setAlpha(webView.canGoBack() ? 100 : 30);

                ivNext.setEnabled(webView.canGoForward());
                ivNext.getDrawable().setAlpha(webView.canGoForward() ? 100 : 30);
            }catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(),e);
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            /**
             * 로그인 또는 메인 페이지로 이동하면 브라우저를 닫는다.
             */
            if (url.indexOf("login_0001_01.act") > -1) {
                if(getIntent().hasExtra("REQUEST_CODE"))
                    setResult(2000, getIntent().putExtra("RESULT", "0000"));
                finish();
            }
            else if (url.indexOf("main_0001_t4.act") > -1) {
                finish();
            }

            // Recorded only once, from the first page that starts; later pages never change it.
            if ("".equals(firstPageUrl)) {
                firstPageUrl = url;
            }
            // Also checked at page start, so the screen closes even for loads that do not go
            // through shouldOverrideUrlLoading.
            if (finishOnBack && backNavigating && firstPageUrl.equals(url)) {
                finish();
            }
            // Made visible at each start; onProgressChanged hides it again at 100 percent.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This older callback reports errors loading the main page, and any such error shows
            // the dialog that closes the screen.
            showErrorDialog();
        }
    }
}
