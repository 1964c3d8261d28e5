/*
 * Posts a manual check-in for a fixed membership by sending a MembershipManualCheckInRequest to
 * CorporateEmployeeRepository.
 */
package com.solnerio.data.usecases.membership.check_in

import com.solnerio.data.pojo.request_model.MembershipManualCheckInRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateEmployeeRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostFixedMembershipCheckInRequestUseCase(private val repository: CorporateEmployeeRepository) :
    BaseUseCase<MembershipManualCheckInRequest, Unit>() {
    /**
     * Unlike the brand and bundle check-ins, this path returns Unit, so the caller gets nothing
     * beyond success or failure.
     */
    override suspend fun getResult(params: MembershipManualCheckInRequest): Flow<Result<Unit>> =
        repository.postFixedMembershipCheckIn(params)
}
