/*
 * Passes each meeting room request result first to the view model's flow and then to the caller's
 * callback, so the callback runs only after that emit call returns.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.data.pojo.request_model.MrCrRequestDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.FlowCollector

internal class MrCrCorporateSlotRequestCollector(
    private val getResult: (Result<MrCrRequestDTO>) -> Unit, private val viewModel: MrCrRequirementViewModel
) : FlowCollector<Result<MrCrRequestDTO>> {
    override suspend fun emit(value: com.solnerio.data.remote.Result<MrCrRequestDTO>) {
        viewModel._postMrCrMeetingRoom.emit(value)
        getResult(value)
    }
}
