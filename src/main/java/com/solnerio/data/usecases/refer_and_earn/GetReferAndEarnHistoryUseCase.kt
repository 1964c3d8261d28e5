/*
 * Exposes the refer-and-earn history lookup as a use case that forwards its optional string
 * argument to the repository and returns that repository's flow unchanged.
 */
package com.solnerio.data.usecases.refer_and_earn

import com.solnerio.data.pojo.response_model.refer.ReferHistoryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.ReferAndEarnRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetReferAndEarnHistoryUseCase(
    private val repository: ReferAndEarnRepository
) : BaseUseCase<String?, ReferHistoryDTO>(){
    override suspend fun getResult(params: String?): Flow<Result<ReferHistoryDTO>> {
        // Null is forwarded as is, with no check or default applied here.
        return repository.getReferHistory(params)
    }
}
