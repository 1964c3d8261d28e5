/*
 * Declares the contract for corporate employee data: memberships, employee and membership details,
 * team members, visits, and the check-in and check-out posts. Its methods use two return styles,
 * and callers must handle each one differently.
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
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface CorporateEmployeeRepository {
    /**
     * Unlike the detail and post calls, the list getters return a plain List after suspending,
     * with no Flow or Result wrapper, so a failed request cannot come back as a Result value and
     * callers need their own error handling.
     */
    suspend fun getCorporateMemberships(corporateMembershipRequest: CorporateMembershipRequest): List<CorporateMembershipResponse>
    suspend fun getCorporateMembershipDetail(membershipId: String): Flow<Result<CorporateMembershipDetailResponse>>
    suspend fun getCorporateEmployeeDetail(employeeId: String): Flow<Result<CorporateEmployeeDetailResponse>>
    suspend fun getTeamEmployees(pagingDataRequest: PagingDataRequest): List<EmployeeInfoResponse>
    suspend fun getCorporateVisits(corporateVisitRequest: CorporateVisitRequest): List<CorporateVisitResponse>
    suspend fun postFixedMembershipCheckIn(membershipCheckInRequest: MembershipManualCheckInRequest): Flow<Result<Unit>>
    /**
     * The brand and bundle check-ins take the same MLMembershipRequest type and differ only in the
     * method called and the response type, so the caller has to pick the right endpoint.
     */
    suspend fun postBrandMembershipCheckIn(mlMembershipRequest: MLMembershipRequest): Flow<Result<BrandMembershipCheckInResponse>>
    suspend fun postBundleMembershipCheckIn(mlMembershipRequest: MLMembershipRequest): Flow<Result<BundleMembershipCheckInResponse>>
    /**
     * Both manual visit check-ins also share VisitsManualCheckInRequest, so mixing up this method
     * and postCorporateVisitManualCheckIn still compiles.
     */
    suspend fun postVisitManualCheckIn(visitsManualCheckInRequest: VisitsManualCheckInRequest): Flow<Result<Unit>>
    suspend fun postCorporateVisitManualCheckIn(visitsManualCheckInRequest: VisitsManualCheckInRequest): Flow<Result<Unit>>
    suspend fun postCorporateVisitCheckOutRequest(visitId: String): Flow<Result<Unit>>
}
