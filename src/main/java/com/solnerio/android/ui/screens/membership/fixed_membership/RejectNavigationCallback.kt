/*
 * Adapts the shared navigation handler to a one-argument function for the reject path. It forwards
 * each submit result, along with the stored summary and controller, to handleMembershipNavigation.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.navigation.NavController

import com.solnerio.data.pojo.response_model.membership.MembershipSummaryResponse
import com.solnerio.data.remote.Result


internal class RejectNavigationCallback(
    private val summary: Result<MembershipSummaryResponse>,
    private val navController: NavController
) : Function1<Result<Unit>, Unit> {
    override fun invoke(it: Result<Unit>) {
        handleMembershipNavigation(it, summary, navController)
    }
}
