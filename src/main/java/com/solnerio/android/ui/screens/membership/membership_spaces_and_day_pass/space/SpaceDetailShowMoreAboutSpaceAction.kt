/*
 * Forwards each invocation to the view model's onShowMoreAboutSpaceChanged, as a callback with no
 * arguments.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

internal class SpaceDetailShowMoreAboutSpaceAction(
    private val viewModel: MembershipSpaceDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onShowMoreAboutSpaceChanged()
    }
}
