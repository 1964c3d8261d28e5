/*
 * Supplies the list of user document entries for eKYC by returning the repository's result flow as
 * it comes.
 */
package com.solnerio.data.usecases.ekyc

import com.solnerio.data.pojo.response_model.ekyc.UserDocumentDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.visits_bookings.EKycRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetEKycDocListUseCase(private val repository: EKycRepository) :
    BaseUseCase<Unit, List<UserDocumentDTO>>() {

    /**
     * No filtering or mapping happens here, and params carries no data.
     */
    override suspend fun getResult(params: Unit): Flow<Result<List<UserDocumentDTO>>> {
        return  repository.getEKycDocList()
    }
}
