/*
 * Submits an OTP verification request to the eKYC repository's update call and returns its flow,
 * whose Unit value type carries no response body.
 */
package com.solnerio.data.usecases.ekyc

import com.solnerio.data.pojo.request_model.OTPVerificationRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.visits_bookings.EKycRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class UpdateEKycVerificationUseCase(private val repository: EKycRepository) :
    BaseUseCase<OTPVerificationRequest, Unit>() {

    /**
     * Params is passed straight through without checks.
     */
    override suspend fun getResult(params: OTPVerificationRequest): Flow<Result<Unit>> {
        return  repository.updateEKycVerification(params)
    }
}
