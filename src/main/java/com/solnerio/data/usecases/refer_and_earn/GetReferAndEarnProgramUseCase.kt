/*
 * Exposes the refer-and-earn program list as a use case: the optional string argument goes
 * straight to the repository and its flow comes back unmodified.
 */
package com.solnerio.data.usecases.refer_and_earn

import com.solnerio.data.pojo.response_model.refer.ReferAndEarnDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.ReferAndEarnRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetReferAndEarnProgramUseCase(
    private val repository: ReferAndEarnRepository
) : BaseUseCase<String?, List<ReferAndEarnDTO>>(){
    override suspend fun getResult(params: String?): Flow<Result<List<ReferAndEarnDTO>>> {
        // Null arguments reach the repository unchanged, and the returned list is neither sorted
        // nor filtered here.
        return repository.getReferAndEarnProgram(params)
    }
}
