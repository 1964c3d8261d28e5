/*
 * Callback that forwards a chosen membership duration as an Int to the view model's
 * onMembershipDuration.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

internal class OnMembershipDurationChange(private val viewModel: FixedMembershipRequirementViewModel) : (Int) -> Unit {

    override fun invoke(duration: Int) {
        viewModel.onMembershipDuration(duration)
    }

}
