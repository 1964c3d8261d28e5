/*
 * Turns a buy-now click into a coroutine launched in the given scope. The coroutine reads the
 * login flow's first value and branches on the personal auth token. With a token, it fills the
 * caller's attribute map, tracks an analytics event, and then either navigates with the first day
 * pass's id or shows a toast. Without a token, it only asks the view model to show the login
 * dialog.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceDetailData
import com.solnerio.android.ui.navigation.pojo.MrCrRequirementData
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.pojo.sharedmodels.Pass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class BuyNowClickAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: MembershipSpaceDetailViewModel,
    private val buyNowButtonSpaceDetailEventAttributes: MutableMap<String, Any>,
    private val response: SpaceDetailResponse,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val dayPasses: List<Pass>,
    private val navController: NavController,
    private val data: MembershipSpaceDetailData,
) : () -> Unit {
    /**
     * The block below runs once per click, for the login value current at that time.
     */
    override fun invoke() {
        coroutineScope.launch {
            viewModel.isLogin.first().let {
                // A null token and an empty token are both treated as logged out.
                if (!it.personalAuthToken.isNullOrEmpty()) {

                    // The caller's map is changed in place, so these keys stay in it after the
                    // call and are replaced on each later click. A null name or location becomes
                    // the text "null" through toString.
                    buyNowButtonSpaceDetailEventAttributes["Workspace Name"] =
                        response.name.toString()
                    buyNowButtonSpaceDetailEventAttributes["Workspace Id"] = response.id
                    buyNowButtonSpaceDetailEventAttributes["Location"] =
                        response.location.toString()
                    buyNowButtonSpaceDetailEventAttributes["Workspace Details"] = ""
                    // The event is tracked before the pass check, so it is sent even when the
                    // toast is shown instead of navigating.
                    appNavigationViewModel.weAnalytics.track(
                        "Buy Now Clicked - Space Detail",
                        buyNowButtonSpaceDetailEventAttributes
                    )

                    // Only the first pass is used. An empty list and a null id on that first pass
                    // both lead to the toast.
                    val dayPassId = dayPasses.firstOrNull()?.passId
                    if (dayPassId != null) {
                        // A null name falls back to "N/A". Missing space timings fall back to 800
                        // and 2000.
                        navController.navigate(
                            MrCrRequirementData(
                                spaceId = response.id,
                                spaceName = response.name ?: "N/A",
                                isRtiAvailable = response.isRtiAvailable,
                                passId = dayPassId,
                                membershipId = data.membershipId,
                                openingTime = response.spaceTimings?.openingTime ?: 800,
                                closingTime = response.spaceTimings?.closingTime ?: 2000
                            )
                        )
                    } else {
                        Helper.showToast("No Passes available for particular Space!")
                    }
                } else {
                    viewModel.isShowLoginDialog(true)
                }
            }
        }
    }
}
