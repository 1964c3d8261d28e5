/*
 * Fulfils DayPassRepository by handing each request straight to the shared KtorApiInterface and
 * returning its Flow unchanged. No mapping, caching or retry happens here, so changes to request
 * shape or error handling belong in the network layer.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.DayPassRequest
import com.solnerio.data.pojo.request_model.DayPassSlotRequest
import com.solnerio.data.pojo.response_model.day_pass.DayPassResponse
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.pojo.response_model.day_pass.SlotsResponse
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

class DayPassRepositoryImpl(private val network: KtorApiInterface) : DayPassRepository {
    override suspend fun postDayPass(dayPassRequest: DayPassRequest): Flow<Result<DayPassResponse>> {
        return network.postDayPass(dayPassRequest)
    }

    /**
     * The id is forwarded exactly as given, and an empty or unknown id is not checked here.
     */
    override suspend fun getDayPassSummary(dayPassId: String): Flow<Result<DayPassSummaryDTO>> {
        return network.getDayPassSummary(dayPassId)
    }

    override suspend fun getDayPassSlot(dayPassSlotRequest: DayPassSlotRequest): Flow<Result<SlotsResponse>> {
        return network.getDayPassSlot(dayPassSlotRequest)
    }
}
