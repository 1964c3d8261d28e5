/*
 * Submits a corporate fixed membership check-in via CorporateVisitRepository. It takes a
 * CorporateFixedMembershipRequest and returns a Flow of Result<Unit>.
 */
package com.solnerio.data.usecases.membership.corprate.visit

import com.solnerio.data.pojo.request_model.CorporateFixedMembershipRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateVisitRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostCorporateFixedMembershipCheckInUseCase(private val repository: CorporateVisitRepository) :
    BaseUseCase<CorporateFixedMembershipRequest, Unit>() {
    /**
     * The repository method that runs here is postCorporateFixedMembershipRequest, and the params
     * pass through unchanged.
     */
    override suspend fun getResult(params: CorporateFixedMembershipRequest): Flow<Result<Unit>> =
        repository.postCorporateFixedMembershipRequest(params)
}
