/*
 * Reacts to a booking update result: on success it marks step three done, collapses step three,
 * opens step four and requests the booking summary, and then it re-emits every result.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.FlowCollector

internal class MrCrBookingPatchCollector(private val viewModel: MrCrRequirementViewModel) :
    FlowCollector<Result<Unit>> {
    override suspend fun emit(value: Result<Unit>) {
        if (value is Result.Success) {
            viewModel.isDoneThreeStepFlow.value = true
            viewModel.stepThirdExpandFlow.value = false
            viewModel.stepFourExpandFlow.value = true
            viewModel.getMrCBookingSummary()
        }
        viewModel._mrCrBookingFlow.emit(value)
    }
}
