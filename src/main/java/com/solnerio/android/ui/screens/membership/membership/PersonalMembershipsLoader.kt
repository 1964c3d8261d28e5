/*
 * Wraps the view model's getMemberships call as a no-argument function.
 */
package com.solnerio.android.ui.screens.membership.membership

class PersonalMembershipsLoader(
    private val viewModel: MembershipViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.getMemberships()
    }
}
