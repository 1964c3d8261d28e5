/*
 * Fetches a day-pass summary keyed by a string parameter from the day pass repository and returns
 * its flow unchanged.
 */
package com.solnerio.data.usecases.day_pass

import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DayPassRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetDayPassSummaryUseCase(private val repository: DayPassRepository) :
    BaseUseCase<String, DayPassSummaryDTO>() {

    /**
     * params goes to the repository unchecked, so an empty string is sent as is.
     */
    override suspend fun getResult(params: String): Flow<Result<DayPassSummaryDTO>> {
        return repository.getDayPassSummary(params)
    }
}
