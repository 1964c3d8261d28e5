/*
 * Implements OnBoardingRepository by passing each call straight to KtorApiInterface through
 * expression bodies. Every return type is therefore inferred from the network method and must
 * match the interface's declared Flow type, or the override will not compile.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.GoogleSignInRequest
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.OtpLoginRequest
import com.solnerio.data.pojo.request_model.PhoneRequest
import com.solnerio.data.remote.KtorApiInterface

class OnBoardingRepositoryImpl(private val ktorApiInterface: KtorApiInterface) :
    OnBoardingRepository {
    override suspend fun getSocialLoginVerification(googleSignInRequest: GoogleSignInRequest) =
        ktorApiInterface.getSocialLoginVerification(googleSignInRequest)

    override suspend fun getLoginOTP(otpRequest: OTPRequest) =
        ktorApiInterface.getLoginOTP(otpRequest)

    override suspend fun getRegistrationOTP(otpRequest: OTPRequest) =
        ktorApiInterface.getRegistrationOTP(otpRequest)

    override suspend fun loginWithOTP(otpLoginRequest: OtpLoginRequest) =
        ktorApiInterface.loginWithOTP(otpLoginRequest)

    override suspend fun registerUser(phoneRequest: PhoneRequest) =
        ktorApiInterface.registerUser(phoneRequest)

    /**
     * Logout takes no argument, and no local state is cleared here.
     */
    override suspend fun logOutUser() = ktorApiInterface.logOutUser()
}
