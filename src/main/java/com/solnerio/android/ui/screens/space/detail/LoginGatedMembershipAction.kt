package com.solnerio.android.ui.screens.space.detail

import androidx.navigation.NavController

import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Opens the fixed membership requirement screen for the space when the
 * user is logged in; otherwise asks the ViewModel to post its event.
 */
internal class LoginGatedMembershipAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: SpaceDetailViewModel,
    private val navController: NavController,
    private val spaceDetailResponse: SpaceDetailResponse
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // Each invoke reads the current login state once, then navigates or posts the event.
            viewModel.isLogin.first().let { loginResponse ->
                if (!loginResponse.personalAuthToken.isNullOrEmpty()) {
                    val spaceId = spaceDetailResponse.id
                    // The destination route must parse the space id from this segment.
                    navController.navigate("FixedMembershipRequirementScreen/$spaceId")
                } else {
                    viewModel.postEvent()
                }
            }
        }
    }
}
