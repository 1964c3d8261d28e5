/*
 * Builds a BookDayPassViewModel for Koin by resolving two day-pass use cases and two repositories
 * from the supplied scope. invoke runs each time Koin needs a new instance, and the four
 * dependencies go in by position.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.day_pass.booking.BookDayPassViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.day_pass.GetDayPassSlotsUseCase
import com.solnerio.data.usecases.day_pass.PostDayPassUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BookDayPassViewModelFactory() : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val postDayPassUseCase = scope.get<PostDayPassUseCase>()
        val getDayPassSlotsUseCase = scope.get<GetDayPassSlotsUseCase>()
        // Whether these repositories are shared with other ViewModels depends on how their
        // definitions are declared in the module, not on this class.
        val datastoreRepository = scope.get<DatastoreRepository>()
        val appDataBaseRepository = scope.get<AppDataBaseRepository>()
        // Arguments are positional, so their order must match the order of the
        // BookDayPassViewModel constructor parameters.
        return BookDayPassViewModel(
            postDayPassUseCase,
            getDayPassSlotsUseCase,
            datastoreRepository,
            appDataBaseRepository
        )
    }
}
