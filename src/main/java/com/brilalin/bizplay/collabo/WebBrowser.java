package com.brilalin.bizplay.collabo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * A web page inside the app (help pages, the tour, video-meeting pages): KEY_URL is loaded; http(s) links
 * stay in the page, other schemes (tel:, mailto:, app links) go to the app that handles them. Back goes
 * back in the page's history first. IS_TOUR: the first-run tour, whose close ends it.
 */
public class WebBrowser extends BaseActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_browser);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String scheme = uri.getScheme() == null ? "" : uri.getScheme();
                if (scheme.equals("http") || scheme.equals("https")) return false;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception ignored) {
                    // no app for this link: it stays unopened
                }
                return true;
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("KEY_URL");
        if (url != null) webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack() && !getIntent().getBooleanExtra("IS_TOUR", false)) webView.goBack();
        else super.onBackPressed();
    }
}
