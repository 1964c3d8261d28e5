/*
 * Declares the corporate visit contract: an ML check-in, a fixed-membership request, a team visit
 * listing and a visit cancellation.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.CorporateFixedMembershipRequest
import com.solnerio.data.pojo.request_model.CorporateVisitCancelRequest
import com.solnerio.data.pojo.request_model.MLMembershipRequest
import com.solnerio.data.pojo.request_model.TeamVisitRequest
import com.solnerio.data.pojo.response_model.corporate_membership.CorporateMLCheckInResponse
import com.solnerio.data.pojo.response_model.visit.TeamVisitResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface CorporateVisitRepository {
    suspend fun postCorporateMLCheckInRequest(mlMembershipRequest: MLMembershipRequest): Flow<Result<CorporateMLCheckInResponse>>
    suspend fun postCorporateFixedMembershipRequest(corporateFixedMembershipRequest: CorporateFixedMembershipRequest): Flow<Result<Unit>>
    /**
     * This is the one method here that returns a plain List instead of a Flow of Result, so its
     * failures are not delivered as Result values.
     */
    suspend fun getTeamVisits(teamVisitRequest: TeamVisitRequest): List<TeamVisitResponse>
    suspend fun patchCorporateVisitCancelRequest(corporateVisitCancelRequest: CorporateVisitCancelRequest): Flow<Result<Unit>>
}
