/*
 * Renders a full-width horizontal error as a lazy list item, and its retry action runs the
 * callback given when the item is built.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class BookingStatusErrorItem(
    private val onFilterRetryClicked: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ShowHorizontalError(
            modifier = Modifier.fillMaxWidth(),
            onRetry = onFilterRetryClicked
        )
    }
}
