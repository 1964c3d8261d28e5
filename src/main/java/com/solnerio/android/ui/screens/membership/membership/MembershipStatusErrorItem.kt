/*
 * Shows a full-width horizontal error row inside a lazy list and passes its retry action straight
 * to the callback given at construction.
 */
package com.solnerio.android.ui.screens.membership.membership

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.components.ShowHorizontalError

internal class MembershipStatusErrorItem(private val onRetryClicked: () -> Unit) {

    @Composable
    operator fun LazyItemScope.invoke() {
        ShowHorizontalError(
            modifier = Modifier.fillMaxWidth(),
            onRetry = onRetryClicked
        )
    }
}
