/*
 * Animates the home scroll to its end, then clears isBackToHome.
 */
package com.solnerio.android.ui.screens.home.home

internal suspend fun scrollToEndAndClearBackToHome(viewModel: HomeViewModel) {
    with(viewModel) {
        scrollState.animateScrollTo(scrollState.maxValue)
        isBackToHome.value = false
    }
}
