/*
 * Submits a brand specification purchase request through the repository and returns the
 * repository's result flow untouched, typed as BookBrandBundleResponse.
 */
package com.solnerio.data.usecases.membership.ml_memberships

import com.solnerio.data.pojo.request_model.PurchaseBundleBrandSpecificationRequest
import com.solnerio.data.pojo.response_model.membership.brand_bundle_specification.BookBrandBundleResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class PostPurchaseBrandSpecificationUseCase(private val membershipRepository: MembershipRepository) :
    BaseUseCase<PurchaseBundleBrandSpecificationRequest, BookBrandBundleResponse>() {

    /**
     * The request object is forwarded as given, with no validation or error mapping in this class.
     */
    override suspend fun getResult(params: PurchaseBundleBrandSpecificationRequest): Flow<Result<BookBrandBundleResponse>> {
        return membershipRepository.postPurchaseBrandSpecification(params)
    }
}
