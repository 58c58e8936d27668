/*
 * Loads the URL extra in a JavaScript-enabled WebView and keeps the bottom bar in step with the
 * page. The chrome client drives the loading bar. The view client re-reads the back and forward
 * history at each page start and finish, dimming the arrows that cannot be used. homeUrl holds the
 * first URL for the home button, and onViewClick dispatches the bar's buttons by view id.
 */
package com.brilalin.bizplay.collabo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

import butterknife.ButterKnife;

/**
 * A page a push or the app links to (PushUtils.openWebViewer, extra URL), with a loading bar and a bottom
 * bar: back and forward in the page's history (shown enabled only when possible), home (the first URL),
 * share (the current URL as text), reload and close.
 */
public class WebViewer extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null until then.
     */
    ProgressBar progressbar;
    WebView webView;
    ImageView ivPrev;
    ImageView ivNext;

    private String homeUrl;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_viewer);
        // Must follow setContentView and come before any use of the fields.
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setProgress(newProgress);
                // The bar hides once the page reports 100 and reappears on the next load.
                progressbar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // History can change both when a load starts and when it ends, so the arrows are
                // refreshed at both points.
                updateNavigation();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                updateNavigation();
            }
        });
        homeUrl = getIntent().getStringExtra("URL");
        if (homeUrl != null) webView.loadUrl(homeUrl);
        // Sets the arrows' first state; with no history yet, both are dimmed.
        updateNavigation();
    }

    private void updateNavigation() {
        ivPrev.setAlpha(webView.canGoBack() ? 1f : 0.3f);
        ivNext.setAlpha(webView.canGoForward() ? 1f : 0.3f);
    }

    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ivPrev) {
            if (webView.canGoBack()) webView.goBack();
        } else if (id == R.id.ivNext) {
            if (webView.canGoForward()) webView.goForward();
        } else if (id == R.id.ivHome) {
            // Loads the first URL again as a new page, so back returns to the page the user left.
            if (homeUrl != null) webView.loadUrl(homeUrl);
        } else if (id == R.id.ivShare) {
            // Shares the URL the WebView shows now, which may differ from homeUrl after
            // navigation. A null title gives the chooser its default.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, webView.getUrl());
            startActivity(Intent.createChooser(share, null));
        } else if (id == R.id.ivRefresh) {
            webView.reload();
        } else if (id == R.id.ivClose) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page's history first and closes the screen only when none is left.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
