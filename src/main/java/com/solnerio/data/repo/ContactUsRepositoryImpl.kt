/*
 * Implements the contact-us contract by forwarding each call, with its argument unchanged, to the
 * injected KtorApiInterface and returning that Flow as is. Nothing is cached, mapped or caught
 * here, so the emitted values, the errors and when the request runs all come from the network
 * layer.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.QueryImageRequest
import com.solnerio.data.pojo.request_model.RaiseQueryRequest
import com.solnerio.data.pojo.request_model.TicketRequest
import com.solnerio.data.pojo.response_model.contact.ContactQueryDTO
import com.solnerio.data.pojo.response_model.contact.RaiseQueryDTO
import com.solnerio.data.pojo.response_model.contact.TicketDTO
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

/**
 * The network instance is the only state and all four methods share it; replacing it, for example
 * with a fake in tests, changes every call.
 */
class ContactUsRepositoryImpl(private val network: KtorApiInterface):ContactUsRepository {

    override suspend fun getContactQueries(): Flow<Result<List<ContactQueryDTO>>> =
        network.getContactQueries()


    override suspend fun raiseTicket(body: RaiseQueryRequest): Flow<Result<RaiseQueryDTO>> =
        network.raiseTicket(body)

    override suspend fun postQueryImage(queryImageRequest: QueryImageRequest): Flow<Result<Unit>> =
        network.postQueryImage(queryImageRequest)

    override suspend fun getTickets(ticketRequest: TicketRequest): Flow<Result<List<TicketDTO>>> =
        network.getTickets(ticketRequest)
}
