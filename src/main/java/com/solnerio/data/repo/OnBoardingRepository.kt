/*
 * Declares the sign-in and sign-up calls: Google sign-in verification, OTP requests for login and
 * for registration, OTP login, phone registration and logout. Each one returns a Flow of Result.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.GoogleSignInRequest
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.OtpLoginRequest
import com.solnerio.data.pojo.request_model.PhoneRequest
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface OnBoardingRepository {
    suspend fun getSocialLoginVerification(googleSignInRequest: GoogleSignInRequest): Flow<Result<LoginResponse>>
    /**
     * Both OTP requests return Unit results carrying no data, and logOutUser returns a Boolean
     * instead.
     */
    suspend fun getLoginOTP(otpRequest: OTPRequest): Flow<Result<Unit>>
    suspend fun getRegistrationOTP(otpRequest: OTPRequest): Flow<Result<Unit>>
    suspend fun loginWithOTP(otpLoginRequest: OtpLoginRequest): Flow<Result<LoginResponse>>
    suspend fun registerUser(phoneRequest: PhoneRequest): Flow<Result<LoginResponse>>
    suspend fun logOutUser(): Flow<Result<Boolean>>
}
