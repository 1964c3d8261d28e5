package com.solnerio.android.ui.screens.space.detail

import androidx.navigation.NavController
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.pojo.sharedmodels.Pass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Click handler. Each call launches a new coroutine that feeds the current login state from
 * isLogin, once, into loginCollector with this screen's passes and space data.
 */
internal class SpaceDetailLoginLauncher(
    private val coroutineScope: CoroutineScope,
    private val viewModel: SpaceDetailViewModel,
    private val dayPasses: List<Pass>,
    private val navController: NavController,
    private val spaceDetailResponse: SpaceDetailResponse,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            loginCollector(
                viewModel,
                dayPasses,
                navController,
                spaceDetailResponse
            )(viewModel.isLogin.first())
        }
    }
}
