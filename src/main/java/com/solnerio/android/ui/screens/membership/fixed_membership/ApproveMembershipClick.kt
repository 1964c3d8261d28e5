/*
 * Handles the approve action by closing the dialog and then asking the view model to submit the
 * membership request with true. It passes a callback that turns the submit result into navigation.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.navigation.NavController

import com.solnerio.data.pojo.response_model.membership.MembershipSummaryResponse
import com.solnerio.data.remote.Result

internal class ApproveMembershipClick(
    private val viewModel: FixedMembershipRequirementViewModel,
    private val summary: Result<MembershipSummaryResponse>,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // The dialog is hidden before the request starts, so it is already gone while the submit
        // runs.
        viewModel.isDialogShow(false)
        viewModel.patchMembershipSubmitRequest(
            true,
            ApproveNavigationCallback(summary, navController)
        )
    }
}
