/*
 * Declares the membership data operations the app calls: purchased and personal memberships,
 * bundle and brand purchase steps, submission, custom memberships and filter lists. All members
 * except getPurchasedMemberships return a Flow of Result, so callers collect the flow and branch
 * on success or failure. getPurchasedMemberships instead suspends and hands back its list
 * directly. The bundle and brand paths mirror each other: a listing call, a post that yields a
 * BookBrandBundleResponse, and a summary lookup by transaction id that yields a BundleSummaryDTO.
 */
package com.solnerio.data.repo.membership.ml_membership

import com.solnerio.data.pojo.request_model.CustomMembershipRequest
import com.solnerio.data.pojo.request_model.PersonalMembershipRequest
import com.solnerio.data.pojo.request_model.PurchaseBundleBrandSpecificationRequest
import com.solnerio.data.pojo.request_model.SubmitMembershipRequest
import com.solnerio.data.pojo.response_model.membership.MembershipFilter
import com.solnerio.data.pojo.response_model.membership.brand_bundle_specification.BookBrandBundleResponse
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.pojo.response_model.membership.personal.PersonalMembershipDetailResponse
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface MembershipRepository {
    /**
     * Returns the list bare, with no Result wrapper, so a failure cannot be reported through the
     * return value the way the other members report it.
     */
    suspend fun getPurchasedMemberships(personalMembershipRequest: PersonalMembershipRequest): List<PurchasedMembershipsResponse>
    suspend fun getPersonalMembershipDetail(membershipId: String): Flow<Result<PersonalMembershipDetailResponse>>
    suspend fun getMLBundles(): Flow<Result<List<BrandsBundlesResponse>>>
    suspend fun postPurchaseBundleSpecification(customMembershipRequest: CustomMembershipRequest): Flow<Result<BookBrandBundleResponse>>
    suspend fun getPurchaseBundleSummary(transactionId: String): Flow<Result<BundleSummaryDTO>>
    suspend fun patchMembershipSubmitRequest(submitMembershipRequest: SubmitMembershipRequest): Flow<Result<Unit>>
    suspend fun getCustomMembership(membershipId: String): Flow<Result<BundleSummaryDTO>>

    suspend fun getMLBrands(): Flow<Result<List<BrandsBundlesResponse>>>
    suspend fun postPurchaseBrandSpecification(purchaseBrandSpecificationRequest: PurchaseBundleBrandSpecificationRequest): Flow<Result<BookBrandBundleResponse>>
    suspend fun getPurchaseBrandSummary(transactionId: String): Flow<Result<BundleSummaryDTO>>

    /**
     * The mode value is passed through as given; nothing here checks its range.
     */
    suspend fun getMembershipFilters(mode: Int): Flow<Result<List<MembershipFilter>>>
}
