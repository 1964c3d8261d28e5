/*
 * When invoked, for example as a click handler, builds the manual check-in route for a personal
 * membership and navigates to it.
 */
package com.solnerio.android.ui.components

import android.net.Uri
import androidx.navigation.NavController

import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse

class NavigateToCheckInAction(
    private val navController: NavController,
    private val membership: PurchasedMembershipsResponse,
    private val spaceAddressByteArray: String
) : () -> Unit {
    override fun invoke() {
        val spaceName = membership.details?.spaceDetails?.name
        // The id must be non-null here, because !! throws otherwise.
        val membershipId = membership.id!!
        // Uri.encode escapes slashes, so a name "A/B" becomes "A%2FB" and stays one route segment.
        navController.navigate("ManualCheckInMembershipScreen/${Uri.encode(spaceName)}/$spaceAddressByteArray/$membershipId/personal")
    }
}
