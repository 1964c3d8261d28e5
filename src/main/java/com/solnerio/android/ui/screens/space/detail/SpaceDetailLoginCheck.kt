/*
 * On invoke, sends a logged-in user to the fixed membership requirement route for this space, and
 * otherwise leaves the logged-out case to the view model's postEvent.
 */
package com.solnerio.android.ui.screens.space.detail

import androidx.navigation.NavController
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class SpaceDetailLoginCheck(
    private val coroutineScope: CoroutineScope,
    private val viewModel: SpaceDetailViewModel,
    private val navController: NavController,
    private val spaceDetailResponse: SpaceDetailResponse,
) : () -> Unit {

    /**
     * Every call reads the current login state once in coroutineScope.
     */
    override fun invoke() {
        // Each call launches its own coroutine, so repeated taps run separate checks; first()
        // suspends until isLogin emits.
        coroutineScope.launch {
            // A null or empty personalAuthToken counts as logged out.
            viewModel.isLogin.first().let { value ->
                if (!value.personalAuthToken.isNullOrEmpty()) {
                    navController.navigate(
                        "FixedMembershipRequirementScreen/${spaceDetailResponse.id}",
                    )
                } else {
                    // No navigation happens on this path.
                    viewModel.postEvent()
                }
            }
        }
    }

}
