/*
 * Declares the corporate MrCr booking contract: creating, updating and reading a booking, booking
 * a slot, reading a summary and posting a status update. Every method returns a Flow of Result, so
 * callers collect each one to learn whether it succeeded.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.CorporateBookMrCrSlotRequest
import com.solnerio.data.pojo.request_model.CorporateMrCrBookingRequest
import com.solnerio.data.pojo.request_model.MrCrBookingRequest
import com.solnerio.data.pojo.request_model.MrCrRequestDTO
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.pojo.response_model.ml_mrcr.CorporateMrCrBookingResponse
import com.solnerio.data.pojo.response_model.ml_mrcr.PatchCorporateMrCrBookingResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface CorporateMrCrRepository {
    suspend fun postMrCrCorporateBooking(corporateMrCrBookingRequest: CorporateMrCrBookingRequest): Flow<Result<PatchCorporateMrCrBookingResponse>>
    suspend fun updateMrCRCorporateBooking(mrCrBookingRequest: MrCrBookingRequest): Flow<Result<Unit>>
    suspend fun getMrCrCorporateBooking(id: String): Flow<Result<CorporateMrCrBookingResponse>>
    suspend fun postMrCrCorporateSlotBooking(request: CorporateBookMrCrSlotRequest): Flow<Result<MrCrRequestDTO>>
    /**
     * The summary is typed as DayPassSummaryDTO; both this call and postMrCrCorporateUpdateStatus
     * pick their target only by the String id the caller supplies.
     */
    suspend fun getMrCrCorporateSummary(id: String): Flow<Result<DayPassSummaryDTO>>
    suspend fun postMrCrCorporateUpdateStatus(id: String): Flow<Result<Unit>>

}
