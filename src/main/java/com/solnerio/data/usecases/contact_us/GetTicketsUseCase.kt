/*
 * Lists tickets for a TicketRequest by handing it to ContactUsRepository.getTickets and returning
 * the Flow of Result of the TicketDTO list as produced.
 */
package com.solnerio.data.usecases.contact_us

import com.solnerio.data.pojo.request_model.TicketRequest
import com.solnerio.data.pojo.response_model.contact.TicketDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.ContactUsRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetTicketsUseCase(
    private val repository: ContactUsRepository,
) : BaseUseCase<TicketRequest, List<TicketDTO>>() {

    /**
     * This method adds no filtering or sorting; whatever the TicketRequest selects is applied
     * further down.
     */
    override suspend fun getResult(params: TicketRequest): Flow<Result<List<TicketDTO>>> {
        return repository.getTickets(ticketRequest = params)
    }

}
