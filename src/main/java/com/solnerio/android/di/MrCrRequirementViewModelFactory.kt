/*
 * Builds a MrCrRequirementViewModel for Koin, the widest of these factories. invoke resolves
 * eleven use cases from three packages: paid booking (pass, slot, meeting room), request booking
 * (time, data patch, summary, request) and corporate booking (create, update, get, slot). It also
 * resolves the datastore and database repositories, then passes all thirteen values to the
 * constructor in one positional call.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.mr_cr.mrcr.MrCrRequirementViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.ml_mr_cr.GetMrCrCorporateBookingUseCase
import com.solnerio.data.usecases.ml_mr_cr.PostMrCrCorporateBookingUseCase
import com.solnerio.data.usecases.ml_mr_cr.PostMrCrCorporateSlotBookingUseCase
import com.solnerio.data.usecases.ml_mr_cr.UpdateMrCrCorporateBookingUseCase
import com.solnerio.data.usecases.mr_cr.type_payment.GetMrCrPassUseCase
import com.solnerio.data.usecases.mr_cr.type_payment.GetMrCrSlotUseCase
import com.solnerio.data.usecases.mr_cr.type_payment.PostMrCrMeetingRoomUseCase
import com.solnerio.data.usecases.mr_cr.type_request.GetMrCrBookingSummaryUseCase
import com.solnerio.data.usecases.mr_cr.type_request.PatchMrCrBookingDataUseCase
import com.solnerio.data.usecases.mr_cr.type_request.PostMrCrBookingRequestUseCase
import com.solnerio.data.usecases.mr_cr.type_request.PostMrCrBookingTimeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MrCrRequirementViewModelFactory() : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // These three come from the type_payment package: the meeting-room post plus the pass and
        // slot lookups.
        val postMrCrMeetingRoomUseCase = scope.get<PostMrCrMeetingRoomUseCase>()
        val getMrCrPassUseCase = scope.get<GetMrCrPassUseCase>()
        val getMrCrSlotUseCase = scope.get<GetMrCrSlotUseCase>()
        // These four come from the type_request package, which covers the booking time, data
        // patch, summary fetch and request post.
        val postMrCrBookingTimeUseCase = scope.get<PostMrCrBookingTimeUseCase>()
        val patchMrCrBookingDataUseCase = scope.get<PatchMrCrBookingDataUseCase>()
        val getMrCrBookingSummaryUseCase = scope.get<GetMrCrBookingSummaryUseCase>()
        val postMrCrBookingRequestUseCase = scope.get<PostMrCrBookingRequestUseCase>()
        // The four corporate booking use cases come from the ml_mr_cr package. Each is a different
        // type, so each get resolves its own definition.
        val postMrCrCorporateBookingUseCase = scope.get<PostMrCrCorporateBookingUseCase>()
        val updateMrCrCorporateBookingUseCase = scope.get<UpdateMrCrCorporateBookingUseCase>()
        val getMrCrCorporateBookingUseCase = scope.get<GetMrCrCorporateBookingUseCase>()
        val postMrCrCorporateSlotBookingUseCase = scope.get<PostMrCrCorporateSlotBookingUseCase>()
        // The repositories are resolved last, but the resolution order is irrelevant, since
        // nothing here depends on an earlier get.
        val datastoreRepository = scope.get<DatastoreRepository>()
        val appDataBaseRepository = scope.get<AppDataBaseRepository>()
        // The thirteen arguments are passed in the same order they were resolved. Any edit to the
        // ViewModel constructor's parameter list must be mirrored here, or the call stops
        // compiling.
        return MrCrRequirementViewModel(
            postMrCrMeetingRoomUseCase,
            getMrCrPassUseCase,
            getMrCrSlotUseCase,
            postMrCrBookingTimeUseCase,
            patchMrCrBookingDataUseCase,
            getMrCrBookingSummaryUseCase,
            postMrCrBookingRequestUseCase,
            postMrCrCorporateBookingUseCase,
            updateMrCrCorporateBookingUseCase,
            getMrCrCorporateBookingUseCase,
            postMrCrCorporateSlotBookingUseCase,
            datastoreRepository,
            appDataBaseRepository
        )
    }
}
