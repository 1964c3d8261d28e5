/*
 * Submits a SubmitMembershipRequest through the membership repository's patch call.
 */
package com.solnerio.data.usecases.membership

import com.solnerio.data.pojo.request_model.SubmitMembershipRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PatchMembershipSubmitRequestUseCase(private val repository: MembershipRepository)
    : BaseUseCase<SubmitMembershipRequest, Unit>() {
    /**
     * The result carries Unit, so callers learn only success or failure from the Result and get no
     * returned data. The request object is forwarded unchanged.
     */
    override suspend fun getResult(params: SubmitMembershipRequest): Flow<Result<Unit>> =
        repository.patchMembershipSubmitRequest(params)
}
