package com.solnerio.android.ui.components

import com.solnerio.android.ui.screens.space.detail.SpaceDetailViewModel
import kotlinx.coroutines.flow.collectLatest

internal class InputScheduleVisitDataLogin(
    private val viewModel: SpaceDetailViewModel,
    private val spaceId: String,
    private val onUnAuthorized: () -> Unit
) {
    /**
     * collectLatest cancels work still running for an older login value when a newer one arrives.
     */
    suspend operator fun invoke(): Unit = viewModel.isLogin.collectLatest(
        loginCollector(
            viewModel,
            spaceId,
            onUnAuthorized
        )
    )
}
