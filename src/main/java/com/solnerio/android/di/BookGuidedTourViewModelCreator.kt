/*
 * Creates the guided-tour booking view model from four dependencies resolved in the Koin scope:
 * the Room-backed database repository, the datastore repository, and use cases for fetching tour
 * timings and posting a tour booking.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.book_guided_tour.BookGuidedTourViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.booking.guided_tour.GetTourTimingUseCase
import com.solnerio.data.usecases.booking.guided_tour.PostGuidedTourUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same Function2 shape as the other creators, so it can stand in for a Koin view model definition.
 */
class BookGuidedTourViewModelCreator : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val appDataBaseRepository = scope.get<AppDataBaseRepository>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        val getTourTimingUseCase = scope.get<GetTourTimingUseCase>()
        val postGuidedTourUseCase = scope.get<PostGuidedTourUseCase>()
        // The two repositories come first here, unlike creators where use cases lead; the order
        // must follow this constructor's own parameter list.
        return BookGuidedTourViewModel(
            appDataBaseRepository,
            datastoreRepository,
            getTourTimingUseCase,
            postGuidedTourUseCase
        )
    }
}
