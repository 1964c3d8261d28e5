/*
 * Declares the suspend calls for the MrCr visit flow. Each call returns a Flow of Result, so
 * callers run it in a coroutine and collect the outcome. Passes, slots and meeting rooms are read,
 * a booking time is posted, booking data is patched, a summary is fetched by id and a request is
 * posted by booking id. The code declares no required order between these calls.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.MrCrBookingRequest
import com.solnerio.data.pojo.request_model.MrCrMeetingRoomRequest
import com.solnerio.data.pojo.request_model.MrCrPassRequest
import com.solnerio.data.pojo.request_model.MrCrRequestDTO
import com.solnerio.data.pojo.request_model.MrCrSlotRequest
import com.solnerio.data.pojo.request_model.MrCrVisitRequest
import com.solnerio.data.pojo.response_model.mr_cr.MrCrBookingTimeResponse
import com.solnerio.data.pojo.response_model.mr_cr.MrCrSummaryResponse
import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO
import com.solnerio.data.pojo.response_model.mr_cr.slot.SlotDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface MrCrVisitRepository {
    suspend fun getMrCrPass(mrCrPassRequest: MrCrPassRequest): Flow<Result<List<MrCrSlotDTO>>>
    suspend fun getMrCrSlot(mrCrSlotRequest: MrCrSlotRequest): Flow<Result<SlotDTO>>
    suspend fun getMrCrMeetingRoom(mrCrMeetingRoomRequest: MrCrMeetingRoomRequest): Flow<Result<MrCrRequestDTO>>
    suspend fun postMrCrBookingTimeResponse(mrCrVisitRequest: MrCrVisitRequest): Flow<Result<MrCrBookingTimeResponse>>
    /**
     * The Unit type argument means no response value comes back, only the outcome wrapped in
     * Result.
     */
    suspend fun patchMrCrBookingData(mrCrBookingRequest: MrCrBookingRequest): Flow<Result<Unit>>
    suspend fun getMrCrSummaryResponse(id: String): Flow<Result<MrCrSummaryResponse>>
    suspend fun postMrCrRequest(mrcrBookingId : String): Flow<Result<Unit>>
}
