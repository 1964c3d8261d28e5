/*
 * Implements MrCrVisitRepository by forwarding every call unchanged to the injected
 * KtorApiInterface and returning its Flow as is. No request is altered, no result is mapped and
 * nothing is cached, and this class adds no error handling of its own. The explicit return types
 * mirror the interface. If a network method's signature changes, the compile error shows up in
 * this class rather than in its callers.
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
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

class MrCrVisitRepositoryImpl(private val network: KtorApiInterface) : MrCrVisitRepository {
    override suspend fun getMrCrPass(mrCrPassRequest: MrCrPassRequest): Flow<Result<List<MrCrSlotDTO>>> {
        return network.getMrCrPass(mrCrPassRequest)
    }

    override suspend fun getMrCrSlot(mrCrSlotRequest: MrCrSlotRequest): Flow<Result<SlotDTO>> {
        return network.getMrCrSlot(mrCrSlotRequest)
    }

    /**
     * The result type MrCrRequestDTO is imported from the request_model package, even though here
     * it is returned as a response.
     */
    override suspend fun getMrCrMeetingRoom(mrCrMeetingRoomRequest: MrCrMeetingRoomRequest): Flow<Result<MrCrRequestDTO>> {
        return network.getMrCrMeetingRoom(mrCrMeetingRoomRequest)
    }

    override suspend fun postMrCrBookingTimeResponse(mrCrVisitRequest: MrCrVisitRequest): Flow<Result<MrCrBookingTimeResponse>> {
        return network.postMrCrBookingTimeResponse(mrCrVisitRequest)
    }

    override suspend fun patchMrCrBookingData(mrCrBookingRequest: MrCrBookingRequest): Flow<Result<Unit>> {
        return network.patchMrCrBookingData(mrCrBookingRequest)
    }

    override suspend fun getMrCrSummaryResponse(id: String): Flow<Result<MrCrSummaryResponse>> {
        return network.getMrCrSummaryResponse(id)
    }

    /**
     * Only the booking id String is passed on, with no checks, so an empty or stale id reaches the
     * network call as is.
     */
    override suspend fun postMrCrRequest(mrcrBookingId: String): Flow<Result<Unit>> {
        return network.postMrCrRequest(mrcrBookingId)
    }
}
