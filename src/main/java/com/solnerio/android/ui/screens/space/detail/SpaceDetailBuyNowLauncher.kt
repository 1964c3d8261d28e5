/*
 * Handles a buy-now click on the space detail screen. Each call launches a coroutine that reads
 * the login state. A user with a personal auth token gets the shared attribute map filled, an
 * analytics event sent, and navigation using the first day pass. Any other user goes to
 * viewModel.postEvent.
 */
package com.solnerio.android.ui.screens.space.detail

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.MrCrRequirementData
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.pojo.sharedmodels.Pass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class SpaceDetailBuyNowLauncher(
    private val coroutineScope: CoroutineScope,
    private val viewModel: SpaceDetailViewModel,
    private val buyNowButtonSpaceDetailEventAttributes: MutableMap<String, Any>,
    private val spaceDetailResponse: SpaceDetailResponse,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val dayPasses: List<Pass?>,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so invoke does not wait for the tracking call or the navigation.
        coroutineScope.launch {
            // The block runs once, for the login state current at the click.
            viewModel.isLogin.first().let {
                // Signed-in users continue to the requirement screen; others trigger the login event
                if (it.personalAuthToken.isNullOrEmpty().not()) {
                    // The string templates turn a null name or location into the text "null"
                    // rather than skipping the entry, and these keys overwrite the ones written by
                    // an earlier click.
                    buyNowButtonSpaceDetailEventAttributes["Workspace Name"] =
                        "${spaceDetailResponse.name}"
                    buyNowButtonSpaceDetailEventAttributes["Workspace Id"] =
                        spaceDetailResponse.id
                    buyNowButtonSpaceDetailEventAttributes["Location"] =
                        "${spaceDetailResponse.location}"
                    buyNowButtonSpaceDetailEventAttributes["Workspace Details"] =
                        ""

                    // Tracking happens before the pass check, so the event is still sent when no
                    // pass is found and only a toast follows.
                    appNavigationViewModel.weAnalytics.track(
                        "Buy Now Clicked - Space Detail",
                        buyNowButtonSpaceDetailEventAttributes
                    )
                    // Only the first pass is used. An empty list or a null first entry reaches the
                    // outer toast, and a pass with a null passId reaches the inner one.
                    dayPasses.firstOrNull()?.let { safePass ->
                        safePass.passId?.let { passid ->
                            val data = MrCrRequirementData(
                                spaceDetailResponse.id,
                                spaceDetailResponse.name ?: "N/A",
                                spaceDetailResponse.isRtiAvailable,
                                passid,
                                null,
                                spaceDetailResponse.spaceTimings?.openingTime
                                    ?: 800,
                                spaceDetailResponse.spaceTimings?.closingTime
                                    ?: 2000,
                            )
                            // The request carries 800 and 2000 as the opening and closing times
                            // when spaceTimings or the matching field is null, and its fifth
                            // argument is always null here.
                            navController.navigate(data)
                        } ?: Helper.showToast("No Passes available for particular Space!")
                    } ?: Helper.showToast("No Passes available for particular Space!")
                } else {
                    viewModel.postEvent()
                }
            }
        }
    }
}
