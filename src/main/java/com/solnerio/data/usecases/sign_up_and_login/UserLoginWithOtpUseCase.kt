/*
 * Logs in with an OTP by forwarding the OtpLoginRequest to the onboarding repository and returning
 * its LoginResponse result flow unchanged.
 */
package com.solnerio.data.usecases.sign_up_and_login

import com.solnerio.data.pojo.request_model.OtpLoginRequest
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.OnBoardingRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class UserLoginWithOtpUseCase(
    private val onBoardingRepository: OnBoardingRepository
):BaseUseCase<OtpLoginRequest,LoginResponse>()  {
    /**
     * The input type is OtpLoginRequest, which is a different type from the OTPRequest used to ask
     * for the code.
     */
    override suspend fun getResult(params: OtpLoginRequest): Flow<Result<LoginResponse>> {
        return onBoardingRepository.loginWithOTP(params)
    }
}
