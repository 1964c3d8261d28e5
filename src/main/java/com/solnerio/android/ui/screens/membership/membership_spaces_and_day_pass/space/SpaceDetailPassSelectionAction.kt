/*
 * Handles a tap on a pass for a space. It reads the login state once and shows the login dialog
 * when the user has no token. Otherwise it navigates to one of two booking screens. Passes that
 * allow add-on hours go to a typed MrCrRequirementData route, and all others go to a string route
 * for BookDayPassScreen.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceDetailData
import com.solnerio.android.ui.navigation.pojo.MrCrRequirementData
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.pojo.sharedmodels.Pass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class SpaceDetailPassSelectionAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: MembershipSpaceDetailViewModel,
    private val navController: NavController,
    private val response: SpaceDetailResponse,
    private val data: MembershipSpaceDetailData,
) : (Pass) -> Unit {
    override fun invoke(pass: Pass) {
        // invoke returns at once, and the navigation happens later inside the launched coroutine.
        coroutineScope.launch {
            // This body runs once, for the first value isLogin emits.
            viewModel.isLogin.first().let { resp ->
                if (!resp.personalAuthToken.isNullOrEmpty()) {
                    // Only an explicit true takes this branch, and both null and false fall
                    // through to the day-pass route.
                    if (pass.isAllowedAddonHrs == true) {
                        // Missing fields fall back to "N/A", an empty passId, and timings of 800
                        // and 2000.
                        navController.navigate(
                            route = MrCrRequirementData(
                                spaceId = response.id,
                                spaceName = response.name ?: "N/A",
                                isRtiAvailable = response.isRtiAvailable,
                                passId = pass.passId ?: "",
                                membershipId = data.membershipId,
                                openingTime = response.spaceTimings?.openingTime
                                    ?: 800,
                                closingTime = response.spaceTimings?.closingTime
                                    ?: 2000
                            )
                        )
                    } else {
                        // Null values are inserted as the text null, so with openingTime 800, id 7
                        // and no passId, the route reads BookDayPassScreen/800/7/null/true.
                        navController.navigate("BookDayPassScreen/${response.spaceTimings?.openingTime}/${response.id}/${pass.passId}/${response.isRtiAvailable}")
                    }
                } else {
                    viewModel.isShowLoginDialog(true)
                }
            }
        }
    }
}
