/*
 * Declares the contract callers use for the contact-us feature: fetching contact queries, raising
 * a ticket, attaching an image to a query and fetching tickets.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.QueryImageRequest
import com.solnerio.data.pojo.request_model.RaiseQueryRequest
import com.solnerio.data.pojo.request_model.TicketRequest
import com.solnerio.data.pojo.response_model.contact.ContactQueryDTO
import com.solnerio.data.pojo.response_model.contact.RaiseQueryDTO
import com.solnerio.data.pojo.response_model.contact.TicketDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

/**
 * Every method suspends and then returns a Flow wrapped in the project's own Result type rather
 * than kotlin.Result, so callers must collect the flow to see success or failure.
 */
interface ContactUsRepository {
    suspend fun getContactQueries(): Flow<Result<List<ContactQueryDTO>>>
    suspend fun raiseTicket(body: RaiseQueryRequest): Flow<Result<RaiseQueryDTO>>
    suspend fun postQueryImage(queryImageRequest: QueryImageRequest): Flow<Result<Unit>>
    suspend fun getTickets(ticketRequest: TicketRequest): Flow<Result<List<TicketDTO>>>
}
