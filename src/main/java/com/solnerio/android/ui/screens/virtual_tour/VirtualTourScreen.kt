/*
 * Shows a web page full screen in an embedded WebView and lays a round back button over its
 * top-left corner that pops the navigation stack.
 */
package com.solnerio.android.ui.screens.virtual_tour

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.solnerio.android.ui.components.CircleFloatingButton

/**
 * Shows the 360° tour page of a space in a WebView, with a back button over it.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun VirtualTourScreen(navController: NavController, spaceLink: String) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The factory runs once when the view is created, so spaceLink is loaded that one time; a
        // plain WebViewClient keeps page navigation inside this WebView instead of handing it to a
        // browser.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    webViewClient = WebViewClient()
                    loadUrl(spaceLink)
                }
            }
        )
        // Declared after the WebView, so the Box draws it on top.
        CircleFloatingButton(
            modifier = Modifier.padding(24.dp),
            icon = Icons.Default.ChevronLeft
        ) {
            navController.popBackStack()
        }
    }
}
