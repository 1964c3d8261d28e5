/*
 * Gives PagingBaseUseCase its guided tours: getResult forwards the PersonalUserVisitsRequest to
 * the repository and returns the plain list it receives.
 */
package com.solnerio.data.usecases.booking.guided_tour

import com.solnerio.data.pojo.request_model.PersonalUserVisitsRequest
import com.solnerio.data.pojo.response_model.guided_tour.GuideTourDTO
import com.solnerio.data.repo.visits_bookings.VisitsBookingsRepository
import com.solnerio.data.util.PagingBaseUseCase

class GetGuidedTourListUseCase(
    private val repository: VisitsBookingsRepository,
) : PagingBaseUseCase<PersonalUserVisitsRequest, GuideTourDTO>() {

    /**
     * Unlike the BaseUseCase subclasses, this returns a suspended List rather than a Flow, and no
     * Result wrapper is added here.
     */
    override suspend fun getResult(params: PersonalUserVisitsRequest): List<GuideTourDTO> {
        return repository.getVisitTourList(params)
    }
}
