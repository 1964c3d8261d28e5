/*
 * Handles a tap on a space's schedule by reading the current login response, then either posts an
 * event through the view model or navigates to the guided-tour booking route.
 */
package com.solnerio.android.ui.components

import androidx.navigation.NavController
import com.solnerio.android.ui.screens.space.detail.SpaceDetailViewModel
import com.solnerio.data.pojo.response_model.login.LoginResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ScheduleSectionCollector(
    private val viewModel: SpaceDetailViewModel,
    private val navController: NavController,
    private val spaceId: String,
    private val spaceAddressByteArray: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The login value current at the tap is read once.
        viewModel
            .isLogin
            .first().let { loginResponse: LoginResponse ->

                if (loginResponse.personalAuthToken.isNullOrEmpty()) {
                    viewModel.postEvent()

                } else {
                    // The route joins the screen name, spaceId and spaceAddressByteArray with
                    // slashes, for example BookGuidedTourScreen/42/abc.
                    navController.navigate(
                        route = "BookGuidedTourScreen" + "/" + spaceId + "/" + spaceAddressByteArray
                    )
                }
            }
    }
}
