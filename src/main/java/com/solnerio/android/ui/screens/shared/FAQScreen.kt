/*
 * On ON_CREATE it logs analytics and writes the top bar, then shows a padded lazy list with two
 * items: the shared heading and the URL screen.
 */
package com.solnerio.android.ui.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.solnerio.analytics.Analytics
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.shared.url.UrlHandlerScreen
import com.solnerio.android.ui.theme.space

/**
 * The help center, opened from the Account list and from Help and support: the FAQ heading, then
 * the site's FAQ page in the shared web view.
 */
@Composable
fun FAQScreen(appNavigationViewModel: AppNavigationViewModel) {
    // Tied to the ON_CREATE event rather than to recomposition, so neither call repeats when the
    // list recomposes.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        Analytics.weAnalytics.screenNavigated("FAQ Screen")
        // Same flag pattern as ManualCheckInScreen; only the title and screen name differ.
        appNavigationViewModel.writeTopBarData("FAQ", false, true, false, "FAQScreen")
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8),
        contentPadding = PaddingValues(MaterialTheme.space.space16)
    ) {
        // Both heading texts sit in this one item, so the space8 gap from spacedBy separates the
        // heading from the web content but not the two texts.
        item(content = FAQScreenSingletons.heading)
        item { UrlHandlerScreen("faq") }
    }
}
