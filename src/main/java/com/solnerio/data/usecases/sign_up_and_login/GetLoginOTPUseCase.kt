/*
 * Requests a login OTP by passing the OTPRequest to the onboarding repository and returning its
 * flow, whose Result holds only Unit, so only the outcome matters.
 */
package com.solnerio.data.usecases.sign_up_and_login

import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.OnBoardingRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetLoginOTPUseCase(
    private val onBoardingRepository: OnBoardingRepository
):BaseUseCase<OTPRequest,Unit>() {
    /**
     * Takes the same OTPRequest as GetRegistrationOTPUseCase; the only difference is which
     * repository method is called.
     */
    override suspend fun getResult(params: OTPRequest): Flow<Result<Unit>> {
        return onBoardingRepository.getLoginOTP(params)
    }

}
