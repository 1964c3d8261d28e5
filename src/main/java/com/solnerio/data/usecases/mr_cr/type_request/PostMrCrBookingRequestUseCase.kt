/*
 * Passes a String parameter through MrCrVisitRepository.postMrCrRequest and returns that call's
 * Flow directly; because the result type is Unit, only completion status reaches the caller.
 */
package com.solnerio.data.usecases.mr_cr.type_request

import com.solnerio.data.remote.Result
import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostMrCrBookingRequestUseCase(private val repository: MrCrVisitRepository) :
    BaseUseCase<String, Unit>() {
    override suspend fun getResult(params: String): Flow<Result<Unit>> =
        repository.postMrCrRequest(params)
}
