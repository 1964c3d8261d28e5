/*
 * Implements the corporate visit contract by handing each request straight to KtorApiInterface and
 * returning whatever that call returns, with no transformation, caching or error handling in
 * between.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.CorporateFixedMembershipRequest
import com.solnerio.data.pojo.request_model.CorporateVisitCancelRequest
import com.solnerio.data.pojo.request_model.MLMembershipRequest
import com.solnerio.data.pojo.request_model.TeamVisitRequest
import com.solnerio.data.pojo.response_model.corporate_membership.CorporateMLCheckInResponse
import com.solnerio.data.pojo.response_model.visit.TeamVisitResponse
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

class CorporateVisitRepositoryImpl(private val network: KtorApiInterface):CorporateVisitRepository {

    override suspend fun postCorporateMLCheckInRequest(mlMembershipRequest: MLMembershipRequest): Flow<Result<CorporateMLCheckInResponse>> =
        network.postCorporateMLCheckInRequest(mlMembershipRequest)

    override suspend fun postCorporateFixedMembershipRequest(corporateFixedMembershipRequest: CorporateFixedMembershipRequest): Flow<Result<Unit>> =
        network.postCorporateFixedMembershipRequest(corporateFixedMembershipRequest)

    /**
     * Any exception from network.getTeamVisits reaches the caller directly, since this suspend
     * function neither catches it nor wraps the list in Result.
     */
    override suspend fun getTeamVisits(teamVisitRequest: TeamVisitRequest): List<TeamVisitResponse> =
        network.getTeamVisits(teamVisitRequest)

    /**
     * The cancel call passes the whole request object on, so the fields of
     * CorporateVisitCancelRequest alone decide which visit is cancelled.
     */
    override suspend fun patchCorporateVisitCancelRequest(corporateVisitCancelRequest: CorporateVisitCancelRequest): Flow<Result<Unit>> =
        network.patchCorporateVisitCancelRequest(corporateVisitCancelRequest)
}
