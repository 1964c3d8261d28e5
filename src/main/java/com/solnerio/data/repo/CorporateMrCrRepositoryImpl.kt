/*
 * Implements the corporate MrCr contract by forwarding each call, with its argument unchanged, to
 * the matching KtorApiInterface method and returning its Flow as received. The class adds no logic
 * of its own, so anything beyond passing the argument along happens in the network layer.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.CorporateBookMrCrSlotRequest
import com.solnerio.data.pojo.request_model.CorporateMrCrBookingRequest
import com.solnerio.data.pojo.request_model.MrCrBookingRequest
import com.solnerio.data.pojo.request_model.MrCrRequestDTO
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.pojo.response_model.ml_mrcr.CorporateMrCrBookingResponse
import com.solnerio.data.pojo.response_model.ml_mrcr.PatchCorporateMrCrBookingResponse
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

/**
 * The injected network client is the only field, and all six methods share it.
 */
class CorporateMrCrRepositoryImpl(private val network: KtorApiInterface) : CorporateMrCrRepository {

    override suspend fun postMrCrCorporateBooking(corporateMrCrBookingRequest: CorporateMrCrBookingRequest): Flow<Result<PatchCorporateMrCrBookingResponse>> =
        network.postMrCrCorporateBooking(corporateMrCrBookingRequest)

    /**
     * Update and create use different request types, MrCrBookingRequest and
     * CorporateMrCrBookingRequest. The update result is Unit, so this call returns nothing about
     * the changed booking.
     */
    override suspend fun updateMrCRCorporateBooking(mrCrBookingRequest: MrCrBookingRequest): Flow<Result<Unit>> =
        network.updateMrCRCorporateBooking(mrCrBookingRequest)

    override suspend fun getMrCrCorporateBooking(id: String): Flow<Result<CorporateMrCrBookingResponse>> =
        network.getMrCrCorporateBooking(id)

    override suspend fun postMrCrCorporateSlotBooking(request: CorporateBookMrCrSlotRequest): Flow<Result<MrCrRequestDTO>> =
        network.postMrCrCorporateSlotBooking(request)

    override suspend fun getMrCrCorporateSummary(id: String): Flow<Result<DayPassSummaryDTO>> =
        network.getMrCrCorporateSummary(id)

    override suspend fun postMrCrCorporateUpdateStatus(id: String): Flow<Result<Unit>> =
        network.postMrCrCorporateUpdateStatus(id)
}
