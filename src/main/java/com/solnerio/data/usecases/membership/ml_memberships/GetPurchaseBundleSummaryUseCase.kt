/*
 * Wraps the repository call that fetches the purchase summary for a bundle. It returns the
 * repository's result flow directly and adds no logic of its own.
 */
package com.solnerio.data.usecases.membership.ml_memberships

import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetPurchaseBundleSummaryUseCase(private val membershipRepository: MembershipRepository) :
    BaseUseCase<String, BundleSummaryDTO>() {

    /**
     * The string parameter is forwarded unchanged.
     */
    override suspend fun getResult(params: String): Flow<Result<BundleSummaryDTO>> {
        return membershipRepository.getPurchaseBundleSummary(params)
    }

}
