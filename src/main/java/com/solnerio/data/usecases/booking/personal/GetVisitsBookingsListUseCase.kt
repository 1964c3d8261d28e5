/*
 * Gives PagingBaseUseCase the user's visit bookings by forwarding each PersonalUserVisitsRequest
 * to the repository and returning the list it sends back.
 */
package com.solnerio.data.usecases.booking.personal

import com.solnerio.data.pojo.request_model.PersonalUserVisitsRequest
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse
import com.solnerio.data.repo.visits_bookings.VisitsBookingsRepository
import com.solnerio.data.util.PagingBaseUseCase

class GetVisitsBookingsListUseCase(
    private val visitsBookingsRepository: VisitsBookingsRepository,
) : PagingBaseUseCase<PersonalUserVisitsRequest, UserVisitsBookingsResponse>() {

    /**
     * Takes the same request type as GetGuidedTourListUseCase but calls getUserVisitsList, so one
     * request shape serves both lists.
     */
    override suspend fun getResult(params: PersonalUserVisitsRequest): List<UserVisitsBookingsResponse> {
        return visitsBookingsRepository.getUserVisitsList(params)
    }
}
