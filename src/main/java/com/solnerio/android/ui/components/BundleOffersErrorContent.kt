/*
 * Shows a horizontal error view with a retry action as a single lazy-list item. The item's size is
 * fixed here, and the retry callback is passed straight through to ShowHorizontalError.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.theme.space

/**
 * init error view
 *
 */
@Composable
fun LazyItemScope.BundleOffersErrorContent(onRetryClicked: () -> Unit) {
    // The width is the full screen width in dp, not the list's width, so the error item fills one
    // screen width however many items sit beside it.
    val modifier = Modifier.height(MaterialTheme.space.space208)
        .width(LocalConfiguration.current.screenWidthDp.dp).padding(MaterialTheme.space.space16)
    ShowHorizontalError(
        modifier = modifier,
        onRetry = onRetryClicked
    )
}
