/*
 * Gets the seat requirements for a fixed membership, keyed by a String, as a list of
 * FixedMembershipRequirementResponse.
 */
package com.solnerio.data.usecases.membership.fixed_membership

import com.solnerio.data.pojo.response_model.membership.FixedMembershipRequirementResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.FixedMembershipPurchaseRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetSeatRequirementUseCase(private val repository: FixedMembershipPurchaseRepository) :
    BaseUseCase<String, List<FixedMembershipRequirementResponse>>() {
    /**
     * This delegates straight to getSeatRequirement. An empty list or an error reaches the caller
     * only through the repository's Result, since nothing is checked or defaulted here.
     */
    override suspend fun getResult(params: String): Flow<Result<List<FixedMembershipRequirementResponse>>> =
        repository.getSeatRequirement(params)
}
