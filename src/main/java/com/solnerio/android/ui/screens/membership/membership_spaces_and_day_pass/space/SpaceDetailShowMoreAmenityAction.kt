/*
 * Forwards each invocation to the view model's onShowMoreAmenityChanged, as a no-argument
 * callback.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

internal class SpaceDetailShowMoreAmenityAction(
    private val viewModel: MembershipSpaceDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onShowMoreAmenityChanged()
    }
}
