/*
 * Fetches day-pass slots for a slot request from the day pass repository and returns its flow of
 * wrapped results.
 */
package com.solnerio.data.usecases.day_pass

import com.solnerio.data.pojo.request_model.DayPassSlotRequest
import com.solnerio.data.pojo.response_model.day_pass.SlotsResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DayPassRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetDayPassSlotsUseCase(private val repository: DayPassRepository) :
    BaseUseCase<DayPassSlotRequest, SlotsResponse>() {
    /**
     * The request passes straight through, and no date or slot check happens in this class.
     */
    override suspend fun getResult(params: DayPassSlotRequest): Flow<Result<SlotsResponse>> {
        return repository.getDayPassSlot(params)
    }
}
