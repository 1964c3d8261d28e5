/*
 * Fetches country ids from the corporate suite repository. The Unit parameter means the call needs
 * no input.
 */
package com.solnerio.data.usecases.corporate.suite

import com.solnerio.data.pojo.response_model.corporate.suite.CountryIdDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.corporate.CorporateSuiteRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetCountryIdUseCase(private val repository: CorporateSuiteRepository) :
    BaseUseCase<Unit, CountryIdDTO>() {

    /**
     * params is ignored, and the repository's flow is returned as is.
     */
    override suspend fun getResult(params: Unit): Flow<Result<CountryIdDTO>> {
        return repository.getCountryIds()
    }

}
