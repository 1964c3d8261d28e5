/*
 * Forwards each meeting room result to the view model's flow and only then to the caller's
 * callback.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.data.pojo.request_model.MrCrRequestDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.FlowCollector

class PostMrCrMeetingRoomCollector(
    private val model: MrCrRequirementViewModel,
    private val getResult: (Result<MrCrRequestDTO>) -> Unit
) : FlowCollector<Result<MrCrRequestDTO>> {

    override suspend fun emit(value: Result<MrCrRequestDTO>) {
        model._postMrCrMeetingRoom.emit(value)
        getResult(value)
    }
}
