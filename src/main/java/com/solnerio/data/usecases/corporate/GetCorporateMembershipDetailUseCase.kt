/*
 * Fetches a corporate membership's detail by forwarding a string key to the corporate employee
 * repository and returning its flow of wrapped results.
 */
package com.solnerio.data.usecases.corporate

import com.solnerio.data.pojo.response_model.corporate_membership.CorporateMembershipDetailResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateEmployeeRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetCorporateMembershipDetailUseCase(private val repository: CorporateEmployeeRepository) :
    BaseUseCase<String, CorporateMembershipDetailResponse>() {

    /**
     * No mapping or filtering happens here, so whatever the repository emits reaches the caller
     * unchanged.
     */
    override suspend fun getResult(params: String): Flow<Result<CorporateMembershipDetailResponse>> {
        return repository.getCorporateMembershipDetail(params)
    }
}
