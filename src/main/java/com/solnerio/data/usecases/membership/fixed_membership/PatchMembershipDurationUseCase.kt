/*
 * Changes the duration of a membership purchase by passing a MembershipDurationRequest to
 * FixedMembershipPurchaseRepository.patchMembershipDuration.
 */
package com.solnerio.data.usecases.membership.fixed_membership

import com.solnerio.data.pojo.request_model.MembershipDurationRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.FixedMembershipPurchaseRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PatchMembershipDurationUseCase(private val repository: FixedMembershipPurchaseRepository) :
    BaseUseCase<MembershipDurationRequest, Unit>() {
    /**
     * The duration is not validated here, and the Unit result reports only whether the repository
     * call succeeded.
     */
    override suspend fun getResult(params: MembershipDurationRequest): Flow<Result<Unit>> =
        repository.patchMembershipDuration(params)
}
