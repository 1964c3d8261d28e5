/*
 * Lazy-list item that shows a horizontal error block whose retry action calls the supplied
 * callback.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.theme.space

internal class BrandOffersErrorContent(
    private val onRetryClicked: () -> Unit
) {
    /**
     * Height comes from the theme's space208 token and width from the screen's width in dp, so the
     * block fills one screen-wide row. The padding comes after the size in the modifier chain, so
     * it insets the content inside that size.
     */
    @Composable
    fun LazyItemScope.Content() = ShowHorizontalError(
        Modifier.height(MaterialTheme.space.space208).width(LocalConfiguration.current.screenWidthDp.dp).padding(MaterialTheme.space.space16),
        onRetryClicked = onRetryClicked
    )
}
