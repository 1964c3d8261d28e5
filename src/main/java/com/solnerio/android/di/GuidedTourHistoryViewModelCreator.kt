/*
 * Produces the guided-tour history view model. It resolves the use cases for tour filters and for
 * the tour list, plus the datastore and database repositories, from the Koin scope and passes them
 * to the constructor in that order.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.guided_tour_history.GuidedTourHistoryViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.booking.guided_tour.GetGuidedTourFiltersUseCase
import com.solnerio.data.usecases.booking.guided_tour.GetGuidedTourListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Koin's definition function type so an instance can be registered directly as a view
 * model factory.
 */
class GuidedTourHistoryViewModelCreator : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val getGuidedTourFiltersUseCase = scope.get<GetGuidedTourFiltersUseCase>()
        val getGuidedTourListUseCase = scope.get<GetGuidedTourListUseCase>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        val appDataBaseRepository = scope.get<AppDataBaseRepository>()
        // In this constructor the use cases precede the repositories, the reverse of the booking
        // creator, so argument order must be checked against each view model separately.
        return GuidedTourHistoryViewModel(
            getGuidedTourFiltersUseCase,
            getGuidedTourListUseCase,
            datastoreRepository,
            appDataBaseRepository
        )
    }
}
