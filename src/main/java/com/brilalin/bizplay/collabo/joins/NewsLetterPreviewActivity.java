/*
 * Shows a newsletter page from the URL extra in a WebView bound by ButterKnife, and closes on
 * request.
 */
package com.brilalin.bizplay.collabo.joins;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/** A newsletter's preview page (extra URL), with close. */
public class NewsLetterPreviewActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_letter_preview_activity);
        ButterKnife.bind(this);
        // ButterKnife.bind above must have set the view before this call.
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    void closeNewsLetter() {
        finish();
    }
}
