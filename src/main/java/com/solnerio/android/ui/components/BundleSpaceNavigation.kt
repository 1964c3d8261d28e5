/*
 * Builds a click action that, for an ongoing purchased membership, navigates to the membership
 * space screen with a filter limited to the membership's categories.
 */
package com.solnerio.android.ui.components

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceData
import com.solnerio.android.ui.utils.enums.MembershipStatus
import com.solnerio.android.ui.utils.enums.MembershipType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.android.ui.utils.enums.VisitCorporatePersonalType
import com.solnerio.data.pojo.request_model.SpaceFilterRequest
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class BundleSpaceNavigation(
    private val membership: PurchasedMembershipsResponse,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // The status is stored as an int and compared with the enum's ordinal, so any other status
        // makes the action do nothing.
        if (membership.membershipStatus == MembershipStatus.ONGOING.ordinal) {
            coroutineScope.launch {
                navController.navigate(
                    MembershipSpaceData(
                        membership.id!!,
                        SpaceType.DayPassType,
                        VisitCorporatePersonalType.Personal,
                        MembershipType.Bundle,
                        Json.encodeToString(
                            SpaceFilterRequest.serializer(),
                            SpaceFilterRequest(
                                spaceTypes = membership.details?.categoryDetails?.map { it.categoryId!! }
                                    ?: emptyList()
                            )
                        ),
                        false
                    )
                )
            }
        }
    }
}
