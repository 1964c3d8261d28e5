/*
 * Handles a pass choice on the space detail screen: logged-in users are routed by whether the pass
 * allows add-on hours, either to the typed requirement destination or to the day-pass string
 * route, and logged-out users go to the view model's postEvent.
 */
package com.solnerio.android.ui.screens.space.detail

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.MrCrRequirementData
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.pojo.sharedmodels.Pass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class SpaceDetailPassSelected(
    private val coroutineScope: CoroutineScope,
    private val viewModel: SpaceDetailViewModel,
    private val navController: NavController,
    private val spaceDetailResponse: SpaceDetailResponse,
) : (Pass) -> Unit {
    override fun invoke(pass: Pass) {
        coroutineScope.launch {
            // Only the first value of isLogin is read; a null or empty token counts as logged out.
            viewModel.isLogin.first().let { value ->
                if (!value.personalAuthToken.isNullOrEmpty()) {
                    // A null isAllowedAddonHrs compares unequal to true and takes the day-pass
                    // branch; in the other branch a null name becomes N/A and a null passId an
                    // empty string.
                    if (pass.isAllowedAddonHrs == true) {
                        // Times fall back to 800 / 2000 when the space has no timings
                        navController.navigate(
                            com.solnerio.android.ui.navigation.pojo.MrCrRequirementData(
                                spaceDetailResponse.id,
                                spaceDetailResponse.name ?: "N/A",
                                spaceDetailResponse.isRtiAvailable,
                                pass.passId ?: "",
                                null,
                                spaceDetailResponse.spaceTimings?.openingTime
                                    ?: 800,
                                spaceDetailResponse.spaceTimings?.closingTime
                                    ?: 2000
                            )
                        )
                    } else {
                        // Each part is interpolated as is, so openingTime 900, id s1, passId p2
                        // and isRtiAvailable true give BookDayPassScreen/900/s1/p2/true.
                        navController.navigate(
                            "BookDayPassScreen/${spaceDetailResponse.spaceTimings?.openingTime}" +
                                "/${spaceDetailResponse.id}" +
                                "/${pass.passId}" +
                                "/${spaceDetailResponse.isRtiAvailable}"
                        )
                    }
                } else {
                    viewModel.postEvent()
                }
            }
        }
    }
}
