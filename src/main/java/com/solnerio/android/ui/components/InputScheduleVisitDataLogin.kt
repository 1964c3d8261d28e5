/*
 * Reads the current value of the view model's isLogin flow once and passes it to the handler that
 * loginCollector builds from the view model, space id and unauthorized callback.
 */
package com.solnerio.android.ui.components

import com.solnerio.android.ui.screens.space.detail.SpaceDetailViewModel
import kotlinx.coroutines.flow.first

internal class InputScheduleVisitDataLogin(
    private val viewModel: SpaceDetailViewModel,
    private val spaceId: String,
    private val onUnAuthorized: () -> Unit
) {
    /**
     * Handles the login value current at the tap, once.
     */
    suspend operator fun invoke(): Unit = loginCollector(
        viewModel,
        spaceId,
        onUnAuthorized
    )(viewModel.isLogin.first())
}
