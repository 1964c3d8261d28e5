/*
 * Checks out a corporate visit: getResult passes the raw String parameter unchanged to
 * CorporateEmployeeRepository and returns its Flow, which carries no payload on success.
 */
package com.solnerio.data.usecases.booking.corporate

import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateEmployeeRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostCorporateVisitCheckOutRequestUseCase(private val repository: CorporateEmployeeRepository) :
    BaseUseCase<String, Unit>() {
    override suspend fun getResult(params: String): Flow<Result<Unit>> {
        return repository.postCorporateVisitCheckOutRequest(params)
    }

}
