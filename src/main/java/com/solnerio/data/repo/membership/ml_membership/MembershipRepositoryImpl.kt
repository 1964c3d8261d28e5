/*
 * Fulfils MembershipRepository by forwarding every call, argument for argument, to
 * KtorApiInterface, with no caching, mapping or error handling of its own. Whatever Flow, Result
 * or exception the API layer produces reaches the caller untouched. Any change in behaviour
 * therefore has to be made in KtorApiInterface rather than here.
 */
package com.solnerio.data.repo.membership.ml_membership

import com.solnerio.data.pojo.request_model.CustomMembershipRequest
import com.solnerio.data.pojo.request_model.PersonalMembershipRequest
import com.solnerio.data.pojo.request_model.PurchaseBundleBrandSpecificationRequest
import com.solnerio.data.pojo.request_model.SubmitMembershipRequest
import com.solnerio.data.remote.KtorApiInterface

/**
 * The injected KtorApiInterface is the only state, so the class holds no data between calls.
 */
class MembershipRepositoryImpl(private val ktorApiInterface: KtorApiInterface) :
    MembershipRepository {
    /**
     * Expression-bodied overrides take their return types from the KtorApiInterface calls. Each
     * API signature must keep returning a subtype of the type MembershipRepository declares, or
     * this class stops compiling.
     */
    override suspend fun getPurchasedMemberships(personalMembershipRequest: PersonalMembershipRequest) =
        ktorApiInterface.getPurchasedMemberships(personalMembershipRequest)

    override suspend fun getPersonalMembershipDetail(membershipId: String) =
        ktorApiInterface.getPersonalMembershipDetail(membershipId)

    override suspend fun getMLBundles() = ktorApiInterface.getMLBundles()

    override suspend fun postPurchaseBundleSpecification(customMembershipRequest: CustomMembershipRequest) =
        ktorApiInterface.postPurchaseBundleSpecification(customMembershipRequest)

    override suspend fun getPurchaseBundleSummary(transactionId: String) =
        ktorApiInterface.getPurchaseBundleSummary(transactionId)

    override suspend fun patchMembershipSubmitRequest(submitMembershipRequest: SubmitMembershipRequest) =
        ktorApiInterface.patchMembershipSubmitRequest(submitMembershipRequest)

    override suspend fun getCustomMembership(membershipId: String) =
        ktorApiInterface.getCustomMembership(membershipId)

    override suspend fun getMLBrands() = ktorApiInterface.getMLBrands()

    override suspend fun postPurchaseBrandSpecification(purchaseBrandSpecificationRequest: PurchaseBundleBrandSpecificationRequest) =
        ktorApiInterface.postPurchaseBrandSpecification(purchaseBrandSpecificationRequest)

    override suspend fun getPurchaseBrandSummary(transactionId: String) =
        ktorApiInterface.getPurchaseBrandSummary(transactionId)

    /**
     * The mode value goes through unchanged, so valid values are decided by the API layer.
     */
    override suspend fun getMembershipFilters(mode: Int) =
        ktorApiInterface.getMembershipFilters(mode)

}
