/*
 * Fetches the eKYC detail record, needing no input, and hands back the repository's flow of
 * wrapped results untouched.
 */
package com.solnerio.data.usecases.ekyc

import com.solnerio.data.pojo.response_model.ekyc.EKycDetailResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.visits_bookings.EKycRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetEKycDetailsUseCase(private val repository: EKycRepository) :
    BaseUseCase<Unit, EKycDetailResponse>() {

    /**
     * Params is Unit, so callers just pass Unit; nothing is mapped or cached here.
     */
    override suspend fun getResult(params: Unit): Flow<Result<EKycDetailResponse>> {
        return  repository.getEKycDetails()
    }
}
