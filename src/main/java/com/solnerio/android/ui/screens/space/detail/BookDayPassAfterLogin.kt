package com.solnerio.android.ui.screens.space.detail

import androidx.navigation.NavController

import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.pojo.sharedmodels.Pass

/**
 * Handles a login state emission for day-pass booking: a logged-in user is
 * sent to the booking screen with the first day pass, or shown a toast when
 * there is none; otherwise the ViewModel posts its event.
 */
internal fun loginCollector(
    viewModel: SpaceDetailViewModel,
    dayPasses: List<Pass>,
    navController: NavController,
    spaceDetailResponse: SpaceDetailResponse
): suspend (LoginResponse) -> Unit = { loginResponse ->
    bookDayPassAfterLogin(loginResponse, viewModel, dayPasses, navController, spaceDetailResponse)
}

private suspend fun bookDayPassAfterLogin(
    loginResponse: LoginResponse,
    viewModel: SpaceDetailViewModel,
    dayPasses: List<Pass>,
    navController: NavController,
    spaceDetailResponse: SpaceDetailResponse
) {
    // A null or empty token counts as logged out.
    if (!loginResponse.personalAuthToken.isNullOrEmpty()) {
        // Only the first pass is used; an empty list or a null passId both lead to the toast.
        val id = dayPasses.firstOrNull()?.passId
        if (id != null) {
            val openingTime = spaceDetailResponse.spaceTimings?.openingTime
            val rtiAvailable = spaceDetailResponse.isRtiAvailable
            // Segment order is opening time, space id, pass id, RTI flag, and the destination
            // reads them in that order.
            navController.navigate(
                "BookDayPassScreen/$openingTime/${spaceDetailResponse.id}/$id/$rtiAvailable"
            )
        } else Helper.showToast("No Passes available for particular Space!")
    } else {
        viewModel.postEvent()
    }
}
