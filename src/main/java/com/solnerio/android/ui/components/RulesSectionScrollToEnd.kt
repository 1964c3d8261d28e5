package com.solnerio.android.ui.components

import androidx.compose.foundation.ScrollState

/**
 * maxValue is read once, when the call is made. The function suspends until the animation ends.
 */
internal suspend fun scrollToEnd(scrollState: ScrollState) = scrollState.animateScrollTo(scrollState.maxValue)
