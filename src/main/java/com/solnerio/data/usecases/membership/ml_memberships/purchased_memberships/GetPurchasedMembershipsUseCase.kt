/*
 * Fetches purchased memberships for a personal membership request from the membership repository,
 * and hands them to PagingBaseUseCase through getResult.
 */
package com.solnerio.data.usecases.membership.ml_memberships.purchased_memberships

import com.solnerio.data.pojo.request_model.PersonalMembershipRequest
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse
import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.util.PagingBaseUseCase

class GetPurchasedMembershipsUseCase(private val membershipRepository: MembershipRepository) :
    PagingBaseUseCase<PersonalMembershipRequest, PurchasedMembershipsResponse>() {
    /**
     * Returns the repository's list as it is, with no Flow or Result wrapper around it, unlike the
     * other use cases here.
     */
    override suspend fun getResult(params: PersonalMembershipRequest): List<PurchasedMembershipsResponse> {
        return membershipRepository.getPurchasedMemberships(params)
    }
}
