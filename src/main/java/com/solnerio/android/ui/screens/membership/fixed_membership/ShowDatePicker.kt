/*
 * No-argument callback that asks the view model to showDatePicker when invoked.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

internal class ShowDatePicker(private val viewModel: FixedMembershipRequirementViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.showDatePicker()
    }

}
