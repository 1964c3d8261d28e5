/*
 * Submits a bundle specification purchase through the repository. The request type here is
 * CustomMembershipRequest, while the response type matches the brand specification use case.
 */
package com.solnerio.data.usecases.membership.ml_memberships

import com.solnerio.data.pojo.request_model.CustomMembershipRequest
import com.solnerio.data.pojo.response_model.membership.brand_bundle_specification.BookBrandBundleResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class PostPurchaseBundleSpecificationUseCase(private val membershipRepository: MembershipRepository) :
    BaseUseCase<CustomMembershipRequest, BookBrandBundleResponse>() {

    /**
     * The request is passed on as given, and the repository flow is returned without extra steps.
     */
    override suspend fun getResult(params: CustomMembershipRequest): Flow<Result<BookBrandBundleResponse>> {
        return membershipRepository.postPurchaseBundleSpecification(params)
    }
}
