/*
 * Declares the corporate sign-up operations: fetching country ids and industry types, and posting
 * a CorporateSignUpRequest whose result carries no data.
 */
package com.solnerio.data.repo.corporate

import com.solnerio.data.pojo.request_model.CorporateSignUpRequest
import com.solnerio.data.pojo.response_model.corporate.suite.CorporateIndustryTypeDTO
import com.solnerio.data.pojo.response_model.corporate.suite.CountryIdDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface CorporateSuiteRepository {
    suspend fun getCountryIds(): Flow<Result<CountryIdDTO>>
    suspend fun getIndustryTypes():  Flow<Result<CorporateIndustryTypeDTO>>
    suspend fun postCorporateSignUp(corporateSignUpRequest: CorporateSignUpRequest): Flow<Result<Unit>>

}
