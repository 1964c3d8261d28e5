/*
 * Collects corporate booking results into the view model: a 417 error calls the callback and
 * clears stored data, a success marks step one done and opens step two, and every result is then
 * forwarded to the model's flow.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.data.pojo.response_model.ml_mrcr.PatchCorporateMrCrBookingResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.FlowCollector

class PostMrCrCorporateBookingCollector(
    private val onError: () -> Unit,
    private val model: MrCrRequirementViewModel
) : FlowCollector<Result<PatchCorporateMrCrBookingResponse>> {

    override suspend fun emit(value: Result<PatchCorporateMrCrBookingResponse>) {
        // Only a 417 status clears stored data; other errors skip both branches and are just
        // forwarded below.
        if(value is Result.Error && (value.errorResponse.error.statusCode == 417)){
            onError()
            model.datastoreRepository.allDataClear()
        }

        if(value is Result.Success<PatchCorporateMrCrBookingResponse>){
            model.isDoneFirstStepFlow.value = true
            model.stepOneExpandFlow.value = false
            model.stepTwoExpandFlow.value = true
            val visit = value.body?.id
            // A null body or id leaves the previous visit id unchanged.
            if(visit != null){
                model.visitIdFlow.value = visit
            }
        }
        model._postCorporateMrCrBooking.emit(value)
    }
}
