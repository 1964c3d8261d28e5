/*
 * Requests slot data for an MrCrSlotRequest from MrCrVisitRepository and returns its Flow of
 * Result holding one SlotDTO.
 */
package com.solnerio.data.usecases.mr_cr.type_payment

import com.solnerio.data.pojo.request_model.MrCrSlotRequest
import com.solnerio.data.pojo.response_model.mr_cr.slot.SlotDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetMrCrSlotUseCase(private val repository: MrCrVisitRepository): BaseUseCase<MrCrSlotRequest, SlotDTO>() {
    /**
     * GetMrCrPassUseCase yields a list of MrCrSlotDTO, but this use case yields a single SlotDTO
     * object.
     */
    override suspend fun getResult(params: MrCrSlotRequest): Flow<Result<SlotDTO>> = repository.getMrCrSlot(params)
}
