/*
 * Requests a registration OTP through the onboarding repository and returns a flow of
 * Result<Unit>, which signals the outcome without a payload.
 */
package com.solnerio.data.usecases.sign_up_and_login

import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.OnBoardingRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetRegistrationOTPUseCase(
    private val onBoardingRepository: OnBoardingRepository
):BaseUseCase<OTPRequest,Unit>() {
    override suspend fun getResult(params: OTPRequest): Flow<Result<Unit>> {
        // Takes the same request type as the login OTP use case, but sends it to
        // getRegistrationOTP instead.
        return onBoardingRepository.getRegistrationOTP(params)
    }
}
