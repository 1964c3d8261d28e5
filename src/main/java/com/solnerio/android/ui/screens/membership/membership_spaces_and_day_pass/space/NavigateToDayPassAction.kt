/*
 * Navigates to the day pass destination when invoked. Its arguments come from the navigation data
 * passed in and from the space detail response.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.MembershipDayPassData
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceDetailData
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse

internal class NavigateToDayPassAction(
    private val navController: NavController,
    private val data: MembershipSpaceDetailData,
    private val response: SpaceDetailResponse
) : () -> Unit {
    override fun invoke() {
        // The space id comes from data rather than from response.id. A null name becomes an empty
        // string rather than "N/A". Missing timings use the same 800 and 2000 fallbacks as
        // BuyNowClickAction.
        navController.navigate(
            MembershipDayPassData(
                spaceId = data.spaceId,
                spaceName = response.name.orEmpty(),
                membershipId = data.membershipId,
                isRtiAvailable = response.isRtiAvailable,
                openingTime = response.spaceTimings?.openingTime ?: 800,
                closingTime = response.spaceTimings?.closingTime ?: 2000,
                membershipType = data.membershipType,
                visitCorporatePersonalType = data.visitCorporatePersonalType,
            )
        )
    }
}
