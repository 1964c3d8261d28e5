/*
 * On success, marks step three done, collapses it, opens step four and requests the membership
 * summary; every result, success or not, is then emitted to the model's update flow.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.FlowCollector

class UpdateMrCrCorporateBookingCollector(
    private val model: MrCrRequirementViewModel
) : FlowCollector<Result<Unit>> {

    override suspend fun emit(value: Result<Unit>) {
        if(value is Result.Success<Unit>){
            model.isDoneThreeStepFlow.value = true
            model.stepThirdExpandFlow.value = false
            model.stepFourExpandFlow.value = true
            model.getMrCrCorporateMembershipSummary()
        }
        model._updateCorporateMrCRBooking.emit(value)
    }
}
