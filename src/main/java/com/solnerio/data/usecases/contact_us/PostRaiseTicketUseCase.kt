/*
 * Raises a ticket through ContactUsRepository.raiseTicket, passing the RaiseQueryRequest as body
 * and returning the Flow of Result with the RaiseQueryDTO reply.
 */
package com.solnerio.data.usecases.contact_us

import com.solnerio.data.pojo.request_model.RaiseQueryRequest
import com.solnerio.data.pojo.response_model.contact.RaiseQueryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.ContactUsRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class PostRaiseTicketUseCase(
    private val repository: ContactUsRepository,
) : BaseUseCase<RaiseQueryRequest, RaiseQueryDTO>() {

    /**
     * Although the class name speaks of a ticket, the input and output are the query models, so
     * callers build a RaiseQueryRequest.
     */
    override suspend fun getResult(params: RaiseQueryRequest): Flow<Result<RaiseQueryDTO>> {
        return repository.raiseTicket(body = params)
    }

}
