/*
 * Stores each corporate booking summary result, success or error alike, in the view model's state
 * holder without inspecting it.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.data.pojo.response_model.ml_mrcr.CorporateMrCrBookingResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.FlowCollector

internal class MrCrCorporateMembershipSummaryCollector(private val viewModel: MrCrRequirementViewModel) :
    FlowCollector<Result<CorporateMrCrBookingResponse>> {
    override suspend fun emit(value: Result<CorporateMrCrBookingResponse>) {
        viewModel._getCorporateMrCrSummary.value = value
    }
}
