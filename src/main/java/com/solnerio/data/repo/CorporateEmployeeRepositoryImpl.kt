/*
 * Implements the corporate employee contract as a thin pass-through to KtorApiInterface: each
 * override calls the network method of the same or a similar name with the same argument and
 * returns its result untouched. No mapping, retry, caching or error handling happens here, so
 * return values and failures come straight from the network layer.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.CorporateMembershipRequest
import com.solnerio.data.pojo.request_model.CorporateVisitRequest
import com.solnerio.data.pojo.request_model.MLMembershipRequest
import com.solnerio.data.pojo.request_model.MembershipManualCheckInRequest
import com.solnerio.data.pojo.request_model.PagingDataRequest
import com.solnerio.data.pojo.request_model.VisitsManualCheckInRequest
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse
import com.solnerio.data.pojo.response_model.corporate.CorporateEmployeeDetailResponse
import com.solnerio.data.pojo.response_model.corporate.EmployeeInfoResponse
import com.solnerio.data.pojo.response_model.corporate_membership.CorporateMembershipDetailResponse
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse
import com.solnerio.data.pojo.response_model.membership.visit.BrandMembershipCheckInResponse
import com.solnerio.data.pojo.response_model.membership.visit.BundleMembershipCheckInResponse
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

/**
 * The network dependency is held for the repository's lifetime and used by every method; the class
 * keeps no other state, so the repository itself imposes no order on calls.
 */
class CorporateEmployeeRepositoryImpl(private val network: KtorApiInterface):CorporateEmployeeRepository {

    /**
     * Because this returns a bare List, any exception thrown by the network call passes through to
     * the caller, since nothing here catches it; getTeamEmployees and getCorporateVisits behave
     * the same way.
     */
    override suspend fun getCorporateMemberships(corporateMembershipRequest: CorporateMembershipRequest): List<CorporateMembershipResponse> =
        network.getCorporateMemberships(corporateMembershipRequest)


    override suspend fun getCorporateMembershipDetail(membershipId: String): Flow<Result<CorporateMembershipDetailResponse>> =
        network.getCorporateMembershipDetail(membershipId)

    override suspend fun getCorporateEmployeeDetail(employeeId: String): Flow<Result<CorporateEmployeeDetailResponse>> =
        network.getCorporateEmployeeDetail(employeeId)

    /**
     * Each invocation makes one network call and keeps no earlier results, so building up a paged
     * list across calls is the caller's job.
     */
    override suspend fun getTeamEmployees(pagingDataRequest: PagingDataRequest): List<EmployeeInfoResponse> =
        network.getTeamEmployees(pagingDataRequest)

    override suspend fun getCorporateVisits(corporateVisitRequest: CorporateVisitRequest): List<CorporateVisitResponse> =
        network.getCorporateVisits(corporateVisitRequest)

    override suspend fun postFixedMembershipCheckIn(membershipCheckInRequest: MembershipManualCheckInRequest): Flow<Result<Unit>> =
        network.postFixedMembershipCheckIn(membershipCheckInRequest)

    override suspend fun postBrandMembershipCheckIn(mlMembershipRequest: MLMembershipRequest): Flow<Result<BrandMembershipCheckInResponse>> =
        network.postBrandMembershipCheckIn(mlMembershipRequest)

    override suspend fun postBundleMembershipCheckIn(mlMembershipRequest: MLMembershipRequest): Flow<Result<BundleMembershipCheckInResponse>> =
    network.postBundleMembershipCheckIn(mlMembershipRequest)

    /**
     * This override forwards to postVisitManualCheckInRequest, whose name differs from the
     * interface method; the corporate variant below goes to a different network method even though
     * the argument type is the same.
     */
    override suspend fun postVisitManualCheckIn(visitsManualCheckInRequest: VisitsManualCheckInRequest): Flow<Result<Unit>> =
        network.postVisitManualCheckInRequest(visitsManualCheckInRequest)

    override suspend fun postCorporateVisitManualCheckIn(visitsManualCheckInRequest: VisitsManualCheckInRequest): Flow<Result<Unit>> =
        network.postCorporateVisitManualCheckInRequest(visitsManualCheckInRequest)

    override suspend fun postCorporateVisitCheckOutRequest(visitId: String): Flow<Result<Unit>> =
        network.postCorporateVisitCheckOutRequest(visitId)
}
