/*
 * Fetches MrCrSlotDTO entries for an MrCrPassRequest from MrCrVisitRepository and exposes them
 * through BaseUseCase as a Flow of Result.
 */
package com.solnerio.data.usecases.mr_cr.type_payment

import com.solnerio.data.pojo.request_model.MrCrPassRequest
import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * The result is a list, so BaseUseCase's second type argument is List<MrCrSlotDTO> and not a
 * single DTO.
 */
class GetMrCrPassUseCase(private val mrCrVisitRepository: MrCrVisitRepository): BaseUseCase<MrCrPassRequest, List<MrCrSlotDTO>>() {
    override suspend fun getResult(params: MrCrPassRequest): Flow<Result<List<MrCrSlotDTO>>> = mrCrVisitRepository.getMrCrPass(params)
}
