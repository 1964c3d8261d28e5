/*
 * Navigates from a brand membership to its personal day-pass spaces. The call builds a
 * MembershipSpaceData destination that turns on the bottom price, and it passes the space filter
 * as a JSON string of the membership's enterprise IDs.
 */
package com.solnerio.android.ui.components

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceData
import com.solnerio.android.ui.utils.enums.MembershipType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.android.ui.utils.enums.VisitCorporatePersonalType
import com.solnerio.data.pojo.request_model.SpaceFilterRequest
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Runs when the user taps the "Schedule Visit" button within the PersonalMLBrandCard.
 */
internal class PersonalMLBrandCardScheduleVisitAction(
    private val navController: NavController,
    private val membership: PurchasedMembershipsResponse
) {
    /**
     * membership.id must be non-null, or !! throws before navigation. For example, enterprise
     * details with IDs 4 and 9 produce a filter listing 4 and 9, while missing details or a
     * missing enterpriseDetails list produce an empty list.
     */
    suspend fun run(coroutineScope: CoroutineScope) {
        // Navigate to the day-pass spaces of this brand membership
        navController.navigate(
            MembershipSpaceData(
                membershipId = membership.id!!,
                spaceType = SpaceType.DayPassType,
                visitCorporatePersonalType = VisitCorporatePersonalType.Personal,
                membershipType = MembershipType.Brand,
                spaceFilterRequest = Json.encodeToString(
                    SpaceFilterRequest(
                        spaceEnterpriseId = membership.details?.enterpriseDetails?.map {
                            // Every enterprise entry needs a non-null enterpriseId, because a
                            // single null one throws and stops the navigation.
                            it.enterpriseId!! // Extract enterprise IDs from membership details
                        } ?: emptyList()
                    )
                ),
                isShowBottomPrice = true
            )
        )
    }
}
