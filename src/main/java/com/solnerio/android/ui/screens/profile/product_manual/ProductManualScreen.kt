/*
 * Shows a full-screen column with a heading above the shared URL screen, and reports the visit to
 * analytics when the composable enters composition.
 */
package com.solnerio.android.ui.screens.profile.product_manual

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.screens.shared.url.UrlHandlerScreen
import com.solnerio.android.ui.theme.space

/**
 * The product manual, opened from the Account list: its title, then the manual page of the site in
 * the shared web view.
 */
@Composable
fun ProductManualScreen() {
    // Keyed on Unit, so the event is sent once per entry into composition, not on each
    // recomposition; leaving the screen and returning sends it again.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Product Manual Screen")
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        Text(
            text = stringResource(R.string.product_manual),
            modifier = Modifier.padding(MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        // Receives a full address, whereas FAQScreen passes the short string "faq" to the same
        // composable.
        UrlHandlerScreen("https://www.coworking.example/product-manual")
    }
}
