/*
 * Requests the trendy day-pass spaces again, ignoring completion through NoOpAction.
 */
package com.solnerio.android.ui.screens.home.home

internal class RetryTrendyDayPassSpace(private val viewModel: HomeViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.getTrendyDayPassSpace(NoOpAction)
    }
}
