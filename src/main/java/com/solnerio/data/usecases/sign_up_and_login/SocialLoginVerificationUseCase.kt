/*
 * Verifies a social sign-in by sending the GoogleSignInRequest to the onboarding repository and
 * returning its flow of LoginResponse results unchanged.
 */
package com.solnerio.data.usecases.sign_up_and_login

import com.solnerio.data.pojo.request_model.GoogleSignInRequest
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.OnBoardingRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class SocialLoginVerificationUseCase(
    private val onBoardingRepository: OnBoardingRepository
):BaseUseCase<GoogleSignInRequest,LoginResponse>(){
    /**
     * Produces the same LoginResponse type as the OTP login and registration use cases, so callers
     * can handle all three results alike.
     */
    override suspend fun getResult(params: GoogleSignInRequest): Flow<Result<LoginResponse>> {
        return onBoardingRepository.getSocialLoginVerification(params)
    }
}
