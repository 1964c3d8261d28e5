/*
 * Implements CorporateSuiteRepository by forwarding each call to the injected KtorApiInterface,
 * held here as network, and returning its Flow of Result unchanged.
 */
package com.solnerio.data.repo.corporate

import com.solnerio.data.pojo.request_model.CorporateSignUpRequest
import com.solnerio.data.pojo.response_model.corporate.suite.CorporateIndustryTypeDTO
import com.solnerio.data.pojo.response_model.corporate.suite.CountryIdDTO
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

class CorporateSuiteRepositoryImpl(
    private val network: KtorApiInterface,
) : CorporateSuiteRepository {
    override suspend fun getCountryIds(): Flow<Result<CountryIdDTO>> {
        return network.getCountryIds()
    }

    override suspend fun getIndustryTypes(): Flow<Result<CorporateIndustryTypeDTO>> {
        return network.getIndustryTypes()
    }


    /**
     * The sign-up request is sent as received, and no fields are checked in this layer.
     */
    override suspend fun postCorporateSignUp(corporateSignUpRequest: CorporateSignUpRequest): Flow<Result<Unit>> {
        return network.postCorporateSignUp(corporateSignUpRequest)
    }



}
