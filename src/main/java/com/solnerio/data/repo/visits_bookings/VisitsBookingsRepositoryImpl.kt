/*
 * Implements the visits and bookings repository by passing every argument unchanged to the
 * same-named KtorApiInterface method and returning its result as is. Nothing is transformed,
 * cached or retried here, so any paging, error wrapping or request building is not done in this
 * class.
 */
package com.solnerio.data.repo.visits_bookings

import com.solnerio.data.GuidedTourRequest
import com.solnerio.data.pojo.request_model.PersonalUserVisitsRequest
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse
import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.pojo.response_model.guided_tour.GuideTourDTO
import com.solnerio.data.pojo.response_model.guided_tour.NewGuidedTour
import com.solnerio.data.pojo.response_model.guided_tour.TimingDTO
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

class VisitsBookingsRepositoryImpl(private val ktorApiInterface: KtorApiInterface) :
    VisitsBookingsRepository {
    /**
     * Returns the API's plain list directly; with no Result wrapper, nothing in this method
     * catches a failing call.
     */
    override suspend fun getUserVisitsList(personalUserVisitsRequest: PersonalUserVisitsRequest): List<UserVisitsBookingsResponse> {
        return ktorApiInterface.getUserVisitsList(
           personalUserVisitsRequest
        )
    }

    /**
     * mode is forwarded as given, with no range check here.
     */
    override suspend fun getBookingFilters(mode: Int): Flow<Result<List<VisitsBookingFilter>>> {
        return ktorApiInterface.getBookingFilters(mode)
    }

    /**
     * Forwards the booking id; the String it yields is whatever the API call emits.
     */
    override suspend fun postVisitCheckInRequest(bookingId: String): Flow<Result<String>> {
        return ktorApiInterface.postVisitCheckInRequest(bookingId)
    }

    /**
     * Keyed by a visit id, not the booking id used for check-in and cancel.
     */
    override suspend fun postVisitCheckOutRequest(visitId: String): Flow<Result<Unit>> {
        return ktorApiInterface.postVisitCheckOutRequest(visitId)
    }

    override suspend fun patchVisitCancelRequest(bookingId: String): Flow<Result<Unit>> {
        return ktorApiInterface.patchVisitCancelRequest(bookingId)
    }

    override suspend fun getGuidedVisitFilters(): Flow<Result<List<VisitsBookingFilter>>> {
        return ktorApiInterface.getGuidedVisitFilters()
    }

    override suspend fun postGuidedTourRequest(guidedTourRequest: GuidedTourRequest): Flow<Result<NewGuidedTour>> {
        return ktorApiInterface.postGuidedTourRequest(guidedTourRequest)
    }

    /**
     * Shares the PersonalUserVisitsRequest type with getUserVisitsList and likewise returns a bare
     * list.
     */
    override suspend fun getVisitTourList(personalUserVisitsRequest: PersonalUserVisitsRequest): List<GuideTourDTO> {
        return ktorApiInterface.getVisitTourList(personalUserVisitsRequest)
    }
    override suspend fun getTourTiming(): Flow<Result<List<TimingDTO>>> {
        return ktorApiInterface.getTourTiming()
    }


}
