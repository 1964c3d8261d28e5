/*
 * Creates a day pass by posting the request through the day pass repository and returning its flow
 * of wrapped responses.
 */
package com.solnerio.data.usecases.day_pass

import com.solnerio.data.pojo.request_model.DayPassRequest
import com.solnerio.data.pojo.response_model.day_pass.DayPassResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DayPassRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class PostDayPassUseCase(private val repository: DayPassRepository) :
    BaseUseCase<DayPassRequest, DayPassResponse>() {

    /**
     * The request is forwarded exactly as the caller built it, and the response reaches the caller
     * inside the repository's Result.
     */
    override suspend fun getResult(params: DayPassRequest): Flow<Result<DayPassResponse>> {
        return repository.postDayPass(params)
    }
}
