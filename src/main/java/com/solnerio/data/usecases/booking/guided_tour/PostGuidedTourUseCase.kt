/*
 * Submits a guided tour: the GuidedTourRequest given to getResult goes to the repository as is,
 * and the Flow of Result carrying the NewGuidedTour reply comes back unchanged.
 */
package com.solnerio.data.usecases.booking.guided_tour

import com.solnerio.data.GuidedTourRequest
import com.solnerio.data.pojo.response_model.guided_tour.NewGuidedTour
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.visits_bookings.VisitsBookingsRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class PostGuidedTourUseCase(
    private val repository: VisitsBookingsRepository,
) : BaseUseCase<GuidedTourRequest, NewGuidedTour>() {

    /**
     * The named argument binds params to the repository's guidedTourRequest parameter.
     */
    override suspend fun getResult(params: GuidedTourRequest): Flow<Result<NewGuidedTour>> {
        return repository.postGuidedTourRequest(guidedTourRequest = params)
    }

}
