/*
 * Declares the day-pass remote operations: creating a pass, fetching a pass summary by its id, and
 * querying slots. Each call is a suspend function that returns a Flow of Result for callers to
 * collect.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.DayPassRequest
import com.solnerio.data.pojo.request_model.DayPassSlotRequest
import com.solnerio.data.pojo.response_model.day_pass.DayPassResponse
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.pojo.response_model.day_pass.SlotsResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface DayPassRepository {

    suspend fun postDayPass (dayPassRequest: DayPassRequest) : Flow<Result<DayPassResponse>>

    suspend fun getDayPassSummary (dayPassId : String) : Flow<Result<DayPassSummaryDTO>>

    suspend fun getDayPassSlot (dayPassSlotRequest: DayPassSlotRequest) : Flow<Result<SlotsResponse>>
}
