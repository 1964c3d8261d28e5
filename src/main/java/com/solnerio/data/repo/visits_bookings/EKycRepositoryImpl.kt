/*
 * Implements the e-KYC repository by forwarding each argument unchanged to the same-named
 * KtorApiInterface method and returning that Flow as is. Nothing here maps, caches, retries or
 * catches anything, so any change to how results are produced or wrapped has to be made outside
 * this class.
 */
package com.solnerio.data.repo.visits_bookings

import com.solnerio.data.pojo.request_model.EKycDocDataRequest
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.OTPVerificationRequest
import com.solnerio.data.pojo.response_model.ekyc.EKycDetailResponse
import com.solnerio.data.pojo.response_model.ekyc.UserDocumentDTO
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

/**
 * Keeps no state besides the injected network reference, and every method is a one-line forward.
 */
class EKycRepositoryImpl(private val network: KtorApiInterface) : EKycRepository {

    override suspend fun getEKycDocList(): Flow<Result<List<UserDocumentDTO>>> =
        network.getEKycDocList()

    override suspend fun postEKycDocRequest(eKycDocDataRequest: EKycDocDataRequest): Flow<Result<Unit>> =
        network.postEKycDocRequest(eKycDocDataRequest)

    override suspend fun getEKycOtpRequest(otpRequest: OTPRequest): Flow<Result<Unit>> =
        network.getEKycOtpRequest(otpRequest)

    override suspend fun updateEKycVerification(otpVerificationRequest: OTPVerificationRequest): Flow<Result<Unit>> =
        network.updateEKycVerification(otpVerificationRequest)

    override suspend fun getEKycDetails(): Flow<Result<EKycDetailResponse>> =
        network.getEKycDetails()

}
