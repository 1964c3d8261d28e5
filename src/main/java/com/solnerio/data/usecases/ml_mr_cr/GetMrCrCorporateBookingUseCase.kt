/*
 * Reads one corporate booking by a string key from CorporateMrCrRepository and passes on the
 * repository's Flow of Result without change.
 */
package com.solnerio.data.usecases.ml_mr_cr

import com.solnerio.data.pojo.response_model.ml_mrcr.CorporateMrCrBookingResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateMrCrRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetMrCrCorporateBookingUseCase(private val corporateMrCrRepository: CorporateMrCrRepository):
    BaseUseCase<String, CorporateMrCrBookingResponse>() {
    /**
     * The string is forwarded without checks, and the repository's Flow is returned without being
     * collected here.
     */
    override suspend fun getResult(params: String): Flow<Result<CorporateMrCrBookingResponse>> = corporateMrCrRepository.getMrCrCorporateBooking(params)
}
