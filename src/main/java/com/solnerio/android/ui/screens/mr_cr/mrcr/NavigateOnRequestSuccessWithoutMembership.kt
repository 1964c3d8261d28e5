/*
 * Result callback that opens the summary route after a successful request for a flow with no
 * membership, using the response ids and the selected date and time.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.MrCrSummaryNav
import com.solnerio.data.pojo.request_model.MrCrRequestDTO
import com.solnerio.data.remote.Result

class NavigateOnRequestSuccessWithoutMembership(
    private val navController: NavController,
    private val viewModel: MrCrRequirementViewModel,
) : (Result<MrCrRequestDTO>) -> Unit {

    override operator fun invoke(result: Result<MrCrRequestDTO>) {
        // Only Success acts; Error and Loading do nothing, so an error gives no feedback from this
        // callback.
        when (result) {
            is Result.Error -> {
            }
            is Result.Loading -> {
            }
            is Result.Success -> {
                // Same summary route, with membership always null. It expects both body ids.
                navController.navigate(
                    route = MrCrSummaryNav(
                            result.body?.id!!,
                            result.body?.transactionId!!,
                            null,
                            viewModel.selectedDateTime.value,
                    ),
                )
            }
        }
    }
}
