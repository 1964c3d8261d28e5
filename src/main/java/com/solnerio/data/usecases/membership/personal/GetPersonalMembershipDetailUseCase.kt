/*
 * Reads a personal membership's detail through the membership repository for a string key, and
 * BaseUseCase runs the lookup through getResult.
 */
package com.solnerio.data.usecases.membership.personal

import com.solnerio.data.pojo.response_model.membership.personal.PersonalMembershipDetailResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetPersonalMembershipDetailUseCase(private val repository: MembershipRepository)
    : BaseUseCase<String, PersonalMembershipDetailResponse>() {

    /**
     * The string is not checked here; it goes straight to the repository, and the repository's
     * Flow comes back unchanged.
     */
    override suspend fun getResult(params: String): Flow<Result<PersonalMembershipDetailResponse>> = repository.getPersonalMembershipDetail(params)

}
