/*
 * Sends an eKYC document data request through the repository and returns the repository's flow of
 * Unit results unchanged.
 */
package com.solnerio.data.usecases.ekyc

import com.solnerio.data.pojo.request_model.EKycDocDataRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.visits_bookings.EKycRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostEKycUserDocumentUseCase(private val repository: EKycRepository) :
    BaseUseCase<EKycDocDataRequest, Unit>() {

    /**
     * The request object is forwarded as given; no checks on it happen here.
     */
    override suspend fun getResult(params: EKycDocDataRequest): Flow<Result<Unit>> {
        return  repository.postEKycDocRequest(params)
    }
}
