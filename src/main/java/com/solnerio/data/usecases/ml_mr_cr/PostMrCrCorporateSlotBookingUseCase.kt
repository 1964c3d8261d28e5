/*
 * Books a corporate slot by passing a CorporateBookMrCrSlotRequest to CorporateMrCrRepository and
 * handing back its Flow of Result.
 */
package com.solnerio.data.usecases.ml_mr_cr

import com.solnerio.data.pojo.request_model.CorporateBookMrCrSlotRequest
import com.solnerio.data.pojo.request_model.MrCrRequestDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateMrCrRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostMrCrCorporateSlotBookingUseCase(private val repository: CorporateMrCrRepository):
    BaseUseCase<CorporateBookMrCrSlotRequest, MrCrRequestDTO>() {
    /**
     * The response is typed as MrCrRequestDTO, the same type that PostMrCrMeetingRoomUseCase
     * returns, so code reading one result can read the other.
     */
    override suspend fun getResult(params: CorporateBookMrCrSlotRequest): Flow<Result<MrCrRequestDTO>> = repository.postMrCrCorporateSlotBooking(params)
}
