/*
 * Turns a corporate membership into a click callback that opens its space listing. The membership
 * id and its space category ids go into a MembershipSpaceData destination, with the ids wrapped in
 * a SpaceFilterRequest and encoded as a JSON string. The listing is fixed to day-pass spaces under
 * the corporate visit type and bundle membership, and the bottom price is hidden.
 */
package com.solnerio.android.ui.components

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceData
import com.solnerio.android.ui.utils.enums.MembershipType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.android.ui.utils.enums.VisitCorporatePersonalType
import com.solnerio.data.pojo.request_model.SpaceFilterRequest
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Click handler that navigates to corporate day pass spaces for the membership bundle.
 *
 * @param navController Navigation controller for screen transitions
 * @param membership The corporate membership data for generating filter request
 */
internal class CorporateMLMembershipCorporateNavigation(
    private val navController: NavController,
    private val membership: CorporateMembershipResponse,
) : () -> Unit {
    /**
     * Throws a NullPointerException, before any navigation, if the membership id or any category
     * id is null.
     */
    override fun invoke() {
        // A null category list gives an empty spaceTypes filter, while categories with ids 3 and 7
        // give spaceTypes [3, 7], in list order.
        navController.navigate(
            MembershipSpaceData(
                membershipId = membership.id!!,
                spaceType = SpaceType.DayPassType,
                visitCorporatePersonalType = VisitCorporatePersonalType.Corporate,
                membershipType = MembershipType.Bundle,
                spaceFilterRequest = Json.encodeToString<SpaceFilterRequest>(
                    SpaceFilterRequest(
                        spaceTypes = (membership.spaceCategories?.map { it.id!! }
                            ?: listOf()),
                    )
                ),
                isShowBottomPrice = false
            )
        )
    }
}
