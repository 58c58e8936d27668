/*
 * Shows a newsletter URL in a WebView with navigation controls. onCreate binds the views through
 * ButterKnife, loads the page, and refreshes the back and forward buttons after each finished
 * page. The button handlers act only when the WebView's history allows it.
 */
package com.brilalin.bizplay.collabo.joins;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * The newsletter pop-up: a web page of the newsletter (extra URL) with back, forward, reload and
 * close; back and forward follow the page's own links.
 */
public class NewsLetterPopupActivity extends BaseActivity {

    WebView webView;
    ImageView ivPrev;
    ImageView ivNext;
    ImageView ivRefresh;
    ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_letter_popup_activity);
        ButterKnife.bind(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished load can change the history, so the buttons are refreshed here.
                updateButtons();
            }
        });
        webView.loadUrl(getIntent().getStringExtra("URL"));
        updateButtons();
    }

    /**
     * Besides being disabled, an unusable button is dimmed to 30% opacity.
     */
    private void updateButtons() {
        ivPrev.setEnabled(webView.canGoBack());
        ivNext.setEnabled(webView.canGoForward());
        ivPrev.setAlpha(webView.canGoBack() ? 1f : 0.3f);
        ivNext.setAlpha(webView.canGoForward() ? 1f : 0.3f);
    }

    void backNewsLetter() {
        // The history check means a tap with no history does nothing.
        if (webView.canGoBack()) webView.goBack();
    }

    void forwardNewsLetter() {
        if (webView.canGoForward()) webView.goForward();
    }

    void refreshNewsLetter() {
        webView.reload();
    }

    void closeNewsLetter() {
        finish();
    }
}
