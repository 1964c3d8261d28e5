/*
 * Submits a corporate booking request through CorporateMrCrRepository's postMrCrCorporateBooking
 * and returns its Flow of Result.
 */
package com.solnerio.data.usecases.ml_mr_cr

import com.solnerio.data.pojo.request_model.CorporateMrCrBookingRequest
import com.solnerio.data.pojo.response_model.ml_mrcr.PatchCorporateMrCrBookingResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateMrCrRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Takes a CorporateMrCrBookingRequest and yields a PatchCorporateMrCrBookingResponse, the same
 * pairing that the repository method declares.
 */
class PostMrCrCorporateBookingUseCase(private val corporateMrCrRepository: CorporateMrCrRepository):
    BaseUseCase<CorporateMrCrBookingRequest, PatchCorporateMrCrBookingResponse>() {
    /**
     * The request object is forwarded whole, so any building or checking of it must happen in the
     * caller.
     */
    override suspend fun getResult(params: CorporateMrCrBookingRequest): Flow<Result<PatchCorporateMrCrBookingResponse>> = corporateMrCrRepository.postMrCrCorporateBooking(params)
}
