/*
 * Submits a meeting room request to MrCrVisitRepository and returns its Flow of Result carrying an
 * MrCrRequestDTO.
 */
package com.solnerio.data.usecases.mr_cr.type_payment

import com.solnerio.data.pojo.request_model.MrCrMeetingRoomRequest
import com.solnerio.data.pojo.request_model.MrCrRequestDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostMrCrMeetingRoomUseCase(private val repository: MrCrVisitRepository): BaseUseCase<MrCrMeetingRoomRequest, MrCrRequestDTO>() {
    /**
     * The repository method called is getMrCrMeetingRoom; the request goes in unchanged and its
     * Flow comes back unchanged.
     */
    override suspend fun getResult(params: MrCrMeetingRoomRequest): Flow<Result<MrCrRequestDTO>> = repository.getMrCrMeetingRoom(params)
}
