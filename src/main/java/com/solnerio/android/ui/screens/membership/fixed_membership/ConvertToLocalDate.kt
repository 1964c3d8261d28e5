/*
 * Passes a selected time in milliseconds, or null, straight to the view model's
 * convertToLocalDate.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

internal class ConvertToLocalDate(private val viewModel: FixedMembershipRequirementViewModel) : (Long?) -> Unit {

    override fun invoke(selectedMillis: Long?) {
        viewModel.convertToLocalDate(selectedMillis)
    }

}
