/*
 * Handles the visit date and time result: a success completes step one, opens step two and records
 * the returned visit id. An error with status code 417 calls the caller's error callback and then
 * clears the data store. The result is re-emitted afterwards in every case.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.data.pojo.response_model.mr_cr.MrCrBookingTimeResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.FlowCollector

internal class MrCrBookingTimeCollector(private val onError: () -> Unit, private val viewModel: MrCrRequirementViewModel) : FlowCollector<Result<MrCrBookingTimeResponse>> {
    override suspend fun emit(value: Result<MrCrBookingTimeResponse>) {
        if (value is Result.Error) {
            if (value.errorResponse.error.statusCode == 417) {
                onError()
                viewModel.datastoreRepository.allDataClear()
            }
        }
        if (value is Result.Success) {
            viewModel.isDoneFirstStepFlow.value = true
            viewModel.stepOneExpandFlow.value = false
            viewModel.stepTwoExpandFlow.value = true
            // A null id leaves the previously stored visit id in place.
            value.body?.id?.let {
                viewModel.visitIdFlow.value = it
            }
        }
        viewModel._mrCrVisitDateTimeFlow.emit(value)
    }
}
