/*
 * Passes an OTP request on to the eKYC repository and returns its flow, whose value type is Unit,
 * so callers only learn the outcome.
 */
package com.solnerio.data.usecases.ekyc

import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.visits_bookings.EKycRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetEKycOtpUseCase(private val repository: EKycRepository) :
    BaseUseCase<OTPRequest, Unit>() {

    override suspend fun getResult(params: OTPRequest): Flow<Result<Unit>> {
        return  repository.getEKycOtpRequest(params)
    }
}
