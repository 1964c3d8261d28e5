/*
 * Submits a corporate sign-up request through the corporate suite repository. The Unit result type
 * means no data comes back beyond the Result wrapper.
 */
package com.solnerio.data.usecases.corporate.suite

import com.solnerio.data.pojo.request_model.CorporateSignUpRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.corporate.CorporateSuiteRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class PostCorporateSignUseCase(private val repository: CorporateSuiteRepository) :
    BaseUseCase<CorporateSignUpRequest, Unit>() {

    /**
     * The request object is forwarded exactly as the caller built it.
     */
    override suspend fun getResult(params: CorporateSignUpRequest): Flow<Result<Unit>> {
        return repository.postCorporateSignUp(params)
    }
}
