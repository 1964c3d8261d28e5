/*
 * A no-argument callback that calls the view model's onExpandChanged each time it runs.
 */
package com.solnerio.android.ui.screens.membership.all_india_custom

internal class CustomMembershipExpandToggle(
    private val viewModel: CustomMembershipViewModel
): Function0<Unit> {
    override fun invoke() =
        viewModel.onExpandChanged()
}
