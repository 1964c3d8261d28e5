/*
 * Holds three composable lambdas for LazyItemScope, each drawing a 0.3 dp horizontal divider in
 * the theme's outline colour. Because they are vals in an object, each lambda is created once and
 * the same instance is reused wherever it is passed.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

// Divider list items shared by the brand/bundle screen lists
object ComposableSingletonsBrandBundleScreenKt {
    /**
     * The three bodies are identical but separate, so restyling one divider leaves the other two
     * unchanged.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(thickness = 0.3.dp, color = MaterialTheme.colorScheme.outline)
    }

    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(thickness = 0.3.dp, color = MaterialTheme.colorScheme.outline)
    }

    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(thickness = 0.3.dp, color = MaterialTheme.colorScheme.outline)
    }
}
