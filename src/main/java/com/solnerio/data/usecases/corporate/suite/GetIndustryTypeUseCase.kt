/*
 * Fetches corporate industry types from the corporate suite repository. It takes Unit as its
 * parameter because the request needs no input.
 */
package com.solnerio.data.usecases.corporate.suite

import com.solnerio.data.pojo.response_model.corporate.suite.CorporateIndustryTypeDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.corporate.CorporateSuiteRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetIndustryTypeUseCase(private val repository: CorporateSuiteRepository) :
    BaseUseCase<Unit, CorporateIndustryTypeDTO>() {

    /**
     * The repository flow is returned unchanged, so each result wrapper it emits reaches the
     * caller directly.
     */
    override suspend fun getResult(params: Unit): Flow<Result<CorporateIndustryTypeDTO>> {
        return repository.getIndustryTypes()
    }

}
