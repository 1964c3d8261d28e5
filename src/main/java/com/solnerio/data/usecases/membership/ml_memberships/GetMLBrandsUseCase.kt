/*
 * Exposes the membership brand list as a no-input use case that returns the repository's result
 * flow as is, with no caching or mapping added.
 */
package com.solnerio.data.usecases.membership.ml_memberships

import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetMLBrandsUseCase(private val membershipRepository: MembershipRepository) :
    BaseUseCase<Unit, List<BrandsBundlesResponse>>() {

    /**
     * The Unit parameter carries nothing and goes unused.
     */
    override suspend fun getResult(params: Unit): Flow<Result<List<BrandsBundlesResponse>>> {
        return membershipRepository.getMLBrands()
    }

}
