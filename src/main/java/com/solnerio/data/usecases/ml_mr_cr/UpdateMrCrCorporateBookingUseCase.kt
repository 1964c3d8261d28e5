/*
 * Updates an existing corporate booking from an MrCrBookingRequest through CorporateMrCrRepository
 * and returns a Flow of Result with no payload.
 */
package com.solnerio.data.usecases.ml_mr_cr

import com.solnerio.data.pojo.request_model.MrCrBookingRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateMrCrRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class UpdateMrCrCorporateBookingUseCase(private val corporateMrCrRepository: CorporateMrCrRepository):
    BaseUseCase<MrCrBookingRequest, Unit>() {
    /**
     * Calls updateMrCRCorporateBooking with the request as given and returns its Flow untouched.
     */
    override suspend fun getResult(params: MrCrBookingRequest): Flow<Result<Unit>> = corporateMrCrRepository.updateMrCRCorporateBooking(params)
}
