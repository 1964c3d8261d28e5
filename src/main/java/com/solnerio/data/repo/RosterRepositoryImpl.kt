/*
 * Forwards every roster call unchanged to KtorApiInterface.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.RosterListRequest
import com.solnerio.data.remote.KtorApiInterface

class RosterRepositoryImpl(private val ktorApiInterface: KtorApiInterface) : RosterRepository {
    override suspend fun getRosterList(rosterListRequest: RosterListRequest) =
        ktorApiInterface.getRosterList(rosterListRequest)

    /**
     * The repository's getRosterDetails maps to the network's getRosterDetailResponse, so renaming
     * either side must keep this pairing intact.
     */
    override suspend fun getRosterDetails(rosterId: String) = ktorApiInterface
        .getRosterDetailResponse(rosterId)

    override suspend fun getRosterEmployeesResponse(rosterId: String) = ktorApiInterface
        .getRosterEmployeesResponse(rosterId)
}
