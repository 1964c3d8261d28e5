/*
 * Click handler for a purchased membership. When the membership's status matches ONGOING, it
 * launches a coroutine in the given scope that opens the membership through the navigation
 * controller. Any other status does nothing.
 */
package com.solnerio.android.ui.components

import androidx.navigation.NavController
import com.solnerio.android.ui.utils.enums.MembershipStatus
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MembershipOngoingClick(
    private val membership: PurchasedMembershipsResponse,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }

    private fun onClick() {
        // The status is an int compared with the enum's ordinal, so reordering the
        // MembershipStatus entries changes which value counts as ongoing.
        if (membership.membershipStatus == MembershipStatus.ONGOING.ordinal) {
            coroutineScope.launch {
                openOngoingMembership(navController, membership)
            }
        }
    }
}
