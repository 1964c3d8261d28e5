/*
 * Fetches one corporate employee's detail by passing a string key to the corporate employee
 * repository and returning its flow of wrapped results unchanged.
 */
package com.solnerio.data.usecases.corporate

import com.solnerio.data.pojo.response_model.corporate.CorporateEmployeeDetailResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateEmployeeRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetCorporateEmployeeDetailUseCase(private val repository: CorporateEmployeeRepository) :
    BaseUseCase<String, CorporateEmployeeDetailResponse>() {

    /**
     * The string is forwarded as is, so no blank or malformed key is rejected here.
     */
    override suspend fun getResult(params: String): Flow<Result<CorporateEmployeeDetailResponse>> {
        return repository.getCorporateEmployeeDetail(params)
    }
}
