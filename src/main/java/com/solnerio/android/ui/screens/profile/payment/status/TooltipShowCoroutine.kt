/*
 * Suspends while opening the given Material 3 tooltip, for callers running inside a coroutine
 * scope.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun showTooltip(toolTipState: TooltipState) {
    toolTipState.show()
}
