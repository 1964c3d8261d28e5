/*
 * Shows a URL or known page slug in a full-screen WebView with JavaScript on, logging a
 * screen-navigation event once on first composition. The WebView client records back history in
 * Compose state at each page start, and that state enables a back handler that steps the WebView
 * back instead of leaving the screen.
 */
package com.solnerio.android.ui.screens.shared.url

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.solnerio.analytics.Analytics

@Composable
fun UrlHandlerScreen(url: String) {
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Common Screen for about-us  privacy policy  FAQ Screen")
    }
    // Remembered across recompositions; true only while the WebView reported back history at its
    // last page start.
    val booleanState = remember {
        mutableStateOf(false)
    }
    // Not remembered, so each recomposition resets it; the factory and update lambdas reassign it
    // so goBack reaches the live view.
    var mWebView: WebView? = null
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        // After following one link from the first page this becomes true, so
                        // system back returns to the previous page.
                        booleanState.value = view.canGoBack()
                    }
                }
                settings.javaScriptEnabled = true
                // Known page slugs are served from the site; anything else is loaded as a full URL.
                if (url == "privacy-policy" || url == "faq" || url == "about-us") {
                    loadUrl("https://www.coworking.example/$url")
                } else {
                    loadUrl(url)
                }
                mWebView = this
            }
        }, modifier = Modifier.fillMaxSize(), update = {
            mWebView = it
        })

    // While disabled, back presses go to the next handler instead of the WebView.
    BackHandler(enabled = booleanState.value) {
        mWebView?.goBack()
    }
}
