/*
 * Updates a membership's additional info through the repository's patchMembershipAdditionalInfo
 * call, which takes a MembershipAdditionalInfoRequest and yields no data.
 */
package com.solnerio.data.usecases.membership.fixed_membership

import com.solnerio.data.pojo.request_model.MembershipAdditionalInfoRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.FixedMembershipPurchaseRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PatchMembershipAdditionalInfoUseCase(
    private val repository: FixedMembershipPurchaseRepository
) : BaseUseCase<MembershipAdditionalInfoRequest, Unit>() {
    /**
     * Only the Result state matters to callers since the payload is Unit. The request is sent
     * exactly as the caller built it.
     */
    override suspend fun getResult(params: MembershipAdditionalInfoRequest): Flow<Result<Unit>> =
        repository.patchMembershipAdditionalInfo(params)
}
