/*
 * Wraps the view model's getMemberships call as a no-argument function value.
 */
package com.solnerio.android.ui.screens.membership.membership

class CorporateMembershipsReloader(
    private val viewModel: MembershipViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.getMemberships()
    }
}
