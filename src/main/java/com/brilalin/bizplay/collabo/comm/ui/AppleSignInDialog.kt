/*
 * Shows Apple's sign-in page in a WebView inside a dialog and hands the resulting token to an
 * Interaction. onCreate builds the authorize URL from Const and loads it. AppleWebViewClient keeps
 * every navigation inside the WebView and records the current page URL. The JavaScript bridge
 * checks that URL before it forwards a token and closes the dialog.
 */
package com.brilalin.bizplay.collabo.comm.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.sws.comm.debug.PrintLog

import java.util.UUID

class AppleSignInDialog (context : Context, val interaction: Interaction? = null) : Dialog(context) {

    private lateinit var webView: WebView

    /**
     * The WebView client writes this on the UI thread and BrowserBridge reads it on the WebView's
     * JavaScript thread, hence volatile.
     */
    @Volatile
    private var currentPageUrl: String? = null

    private fun isOnRedirectPage(): Boolean {
        val page = currentPageUrl?.let { Uri.parse(it) } ?: return false
        val expected = Uri.parse(Const.redirectUri)
        return page.scheme.equals(expected.scheme, ignoreCase = true) &&
                page.host.equals(expected.host, ignoreCase = true) &&
                page.port == expected.port
    }

    class Const {
        companion object {
            const val SCOPE = "name%20email"
            const val AUTH_URL = "https://appleid.apple.com/auth/authorize"
            /**
             * The redirect URI and client ID are picked by the same flag, so they always switch
             * together.
             */
            val redirectUri = if (Conf.IS_ALTERNATE_SERVICE) "https://work-portal.example/appleRedirect.act" else  "https://team-portal.example/appleRedirect.act"
            val clientId = if (Conf.IS_ALTERNATE_SERVICE) "YOUR_APPLE_SERVICE_ID_A" else "YOUR_APPLE_SERVICE_ID_B"
        }
    }

    override fun onBackPressed() {
        // Back steps through earlier sign-in pages first and closes the dialog only once no
        // history is left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            // super.onBackPressed() closes the dialog
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        webView = WebView(context)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.addJavascriptInterface(BrowserBridge(), "AndroidInterface")
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        webView.webViewClient = AppleWebViewClient()
        webView.webChromeClient = CustomWebChromeClient()
        webView.settings.loadWithOverviewMode = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true

        // Requests both a code and an ID token, sent by form POST to the redirect URI, with a
        // fresh random UUID as state on each onCreate; SCOPE is already percent-encoded.
        val url = "${Const.AUTH_URL}" +
                "?response_type=code%20id_token".plus(
                    "&v=1.5.2" +
                    "&response_mode=form_post" +
                    "&client_id=${Const.clientId}" +
                    "&scope=${Const.SCOPE}" +
                    "&state=${UUID.randomUUID().toString()}" +
                    "&redirect_uri=${Const.redirectUri}"
                )

        webView.loadUrl(url)

        setContentView(webView)
    }

    inner class BrowserBridge() {

        @JavascriptInterface
        fun onLoginSuccess(tokenID : String?) {
            try{
                // A token from any other origin is dropped, so the callback fires only while the
                // redirect origin is showing.
                if (!isOnRedirectPage()) {
                    PrintLog.printSingleLog("dbg", "tokenID ignored from unexpected page")
                    return
                }
                PrintLog.printSingleLog("dbg", "tokenID received")
                // A null tokenID arrives as the text "null", and with no interaction the dialog
                // still closes; an exception is logged and swallowed, leaving the dialog open.
                interaction?.onTokenReceived(tokenID.toString())
                dismiss()
            } catch (e : Exception){
                PrintLog.printException(
                    BrowserBridge::class.java.canonicalName,
                    e
                )
            }

        }

    }

    inner class CustomWebChromeClient : WebChromeClient() {
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // Alerts are confirmed at once without being shown, so page scripts never wait on
            // them.
            result.confirm()
            return true
        }
    }
    inner class AppleWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            currentPageUrl = url
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            currentPageUrl = url
            PrintLog.printSingleLog("dbg", "onPageFinished>>> ${url}")
            val dRect = Rect()
            window?.decorView?.getWindowVisibleDisplayFrame(dRect)

            val param = view?.getLayoutParams()
            // After each page, sizes the WebView to the height of the window's visible frame, then
            // scrolls back to its top.
            param?.height = (dRect.height() * 1.0f).toInt()
            view?.setLayoutParams(param)
            webView.scrollTo(0, webView.top)
        }

        @RequiresApi(21)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Every navigation loads in this same WebView; the String overload below covers the
            // older callback.
            view?.loadUrl(request?.url.toString())
            PrintLog.printSingleLog("dbg", "shouldOverrideUrlLoading>>> ${request?.url.toString()}")
            return true
        }
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }
}
