/*
 * Retrieves the list of membership filters for an Int argument, wrapping
 * MembershipRepository.getMembershipFilters in the BaseUseCase shape.
 */
package com.solnerio.data.usecases.membership

import com.solnerio.data.pojo.response_model.membership.MembershipFilter
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetMembershipFilterUseCase(private val repository: MembershipRepository):
    BaseUseCase<Int, List<MembershipFilter>>() {
    /**
     * No range check happens here, so zero or negative values go straight to the repository, and
     * its Flow is returned unmodified.
     */
    override suspend fun getResult(params: Int): Flow<Result<List<MembershipFilter>>> =
        repository.getMembershipFilters(params)

}
