/*
 * Loads the available membership add-ons from FixedMembershipPurchaseRepository. It takes no
 * input, so callers pass Unit.
 */
package com.solnerio.data.usecases.membership.fixed_membership

import com.solnerio.data.pojo.response_model.membership.MembershipAddonResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.FixedMembershipPurchaseRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetMembershipAddonsUseCase (private val repository: FixedMembershipPurchaseRepository) :
    BaseUseCase<Unit, List<MembershipAddonResponse>>() {
    /**
     * The params value is ignored, and the repository's Flow of a Result-wrapped list is returned
     * without filtering or sorting.
     */
    override suspend fun getResult(params: Unit): Flow<Result<List<MembershipAddonResponse>>> =
        repository.getMembershipAddons()
}
