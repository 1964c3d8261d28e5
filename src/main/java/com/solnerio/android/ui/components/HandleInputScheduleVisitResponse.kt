/*
 * Reacts to a login response on the space detail screen and wraps that reaction as a suspend
 * collector. A non-empty personalAuthToken triggers postSpaceVisitQuery for the space, passing a
 * callback that deletes all app data before it invokes onUnAuthorized. A null or empty token posts
 * an event instead.
 */
package com.solnerio.android.ui.components

import com.solnerio.android.ui.screens.space.detail.SpaceDetailViewModel
import com.solnerio.data.pojo.response_model.login.LoginResponse

internal fun SpaceDetailViewModel.handleInputScheduleVisitResponse(res: LoginResponse, spaceId: String, onUnAuthorized: () -> Unit) {
    if (!res.personalAuthToken.isNullOrEmpty()) {
        postSpaceVisitQuery(spaceId) {
            deleteAllAppData()
            onUnAuthorized.invoke()
        }
    } else {
        postEvent()
    }
}

/**
 * Hands each login state to handleInputScheduleVisitResponse for the given space.
 */
internal fun loginCollector(
    viewModel: SpaceDetailViewModel,
    spaceId: String,
    onUnAuthorized: () -> Unit
): suspend (LoginResponse) -> Unit = { res ->
    viewModel.handleInputScheduleVisitResponse(res, spaceId, onUnAuthorized)
}
