/*
 * Adapts the view model's expand toggle into a no-argument click callback.
 */
package com.solnerio.android.ui.screens.day_pass.summary

internal class ExpandChangedAction(
    private val viewModel: DayPassSummaryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onExpandChanged()
    }
}
