/*
 * Declares the contract for a user's visits and bookings: listing visits and tours, reading filter
 * lists and tour timings, and sending check-in, check-out, cancel and guided-tour requests. Most
 * methods return a Flow of Result, but the two list methods return a plain List instead.
 */
package com.solnerio.data.repo.visits_bookings

import com.solnerio.data.GuidedTourRequest
import com.solnerio.data.pojo.request_model.PersonalUserVisitsRequest
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse
import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.pojo.response_model.guided_tour.GuideTourDTO
import com.solnerio.data.pojo.response_model.guided_tour.NewGuidedTour
import com.solnerio.data.pojo.response_model.guided_tour.TimingDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface VisitsBookingsRepository {

    /**
     * Returns the list directly, with no Flow or Result wrapper, unlike most of this contract.
     */
    suspend fun getUserVisitsList(personalUserVisitsRequest: PersonalUserVisitsRequest): List<UserVisitsBookingsResponse>

    suspend fun getBookingFilters(mode: Int): Flow<Result<List<VisitsBookingFilter>>>

    /**
     * Check-in is keyed by a booking id and yields a String, while check-out below takes a visit
     * id instead.
     */
    suspend fun postVisitCheckInRequest(bookingId: String): Flow<Result<String>>

    suspend fun postVisitCheckOutRequest(visitId: String): Flow<Result<Unit>>

    suspend fun patchVisitCancelRequest(bookingId: String): Flow<Result<Unit>>

    suspend fun getGuidedVisitFilters(): Flow<Result<List<VisitsBookingFilter>>>

    suspend fun postGuidedTourRequest(guidedTourRequest: GuidedTourRequest): Flow<Result<NewGuidedTour>>

    suspend fun getVisitTourList(personalUserVisitsRequest: PersonalUserVisitsRequest): List<GuideTourDTO>

    suspend fun getTourTiming(): Flow<Result<List<TimingDTO>>>

}
