/*
 * A no-argument callback that calls the view model's getSpaceCategory each time it runs, to load
 * the categories.
 */
package com.solnerio.android.ui.screens.membership.all_india_custom

internal class CustomMembershipLoadSpaceCategory(
    private val viewModel: CustomMembershipViewModel
): Function0<Unit> {
    override fun invoke() =
        viewModel.getSpaceCategory()
}
