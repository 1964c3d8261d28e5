/*
 * No-argument callback that calls the view model's patchMembershipDuration each time it is
 * invoked.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

internal class PatchMembershipDuration(private val viewModel: FixedMembershipRequirementViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.patchMembershipDuration()
    }

}
