/*
 * Sets a membership's start date through
 * FixedMembershipPurchaseRepository.patchMembershipStartDate, using a MembershipStartDateRequest.
 */
package com.solnerio.data.usecases.membership.fixed_membership

import com.solnerio.data.pojo.request_model.MembershipStartDateRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.FixedMembershipPurchaseRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PatchMembershipStartDateUseCase(private val repository: FixedMembershipPurchaseRepository) :
    BaseUseCase<MembershipStartDateRequest, Unit>() {
    /**
     * The request is forwarded as is, and no date format or range is checked in this method.
     */
    override suspend fun getResult(params: MembershipStartDateRequest): Flow<Result<Unit>> =
        repository.patchMembershipStartDate(params)
}
