/*
 * Retrieves the membership offers for a space identified by a String, via
 * FixedMembershipPurchaseRepository.getSpaceMembershipOffer.
 */
package com.solnerio.data.usecases.membership.fixed_membership

import com.solnerio.data.pojo.response_model.membership.MembershipOffer
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.FixedMembershipPurchaseRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetSpaceMembershipOfferUseCase (private val repository: FixedMembershipPurchaseRepository) :
    BaseUseCase<String, List<MembershipOffer>>() {
    /**
     * The repository Flow is returned unchanged, so the order and content of the MembershipOffer
     * list are whatever the repository emits.
     */
    override suspend fun getResult(params: String): Flow<Result<List<MembershipOffer>>> =
        repository.getSpaceMembershipOffer(params)
}
