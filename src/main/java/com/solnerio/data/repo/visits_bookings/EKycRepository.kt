/*
 * Declares the e-KYC data contract: listing user documents, submitting document data, requesting
 * an OTP, verifying it and reading details. Every call is suspend and returns a Flow of Result, so
 * callers must collect it to get the outcome.
 */
package com.solnerio.data.repo.visits_bookings

import com.solnerio.data.pojo.request_model.EKycDocDataRequest
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.OTPVerificationRequest
import com.solnerio.data.pojo.response_model.ekyc.EKycDetailResponse
import com.solnerio.data.pojo.response_model.ekyc.UserDocumentDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface EKycRepository {
    suspend fun getEKycDocList(): Flow<Result<List<UserDocumentDTO>>>
    suspend fun postEKycDocRequest(eKycDocDataRequest: EKycDocDataRequest): Flow<Result<Unit>>
    /**
     * The Unit payload means a successful emission signals completion only, with no data to read.
     */
    suspend fun getEKycOtpRequest(otpRequest: OTPRequest): Flow<Result<Unit>>
    suspend fun updateEKycVerification(otpVerificationRequest: OTPVerificationRequest): Flow<Result<Unit>>
    suspend fun getEKycDetails(): Flow<Result<EKycDetailResponse>>

}
