/*
 * No-argument callback that runs the view model's patchMembershipStartDate every time it is
 * invoked.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

internal class PatchMembershipStartDate(private val viewModel: FixedMembershipRequirementViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.patchMembershipStartDate()
    }

}
