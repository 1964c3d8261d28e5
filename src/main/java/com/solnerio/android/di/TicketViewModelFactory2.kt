/*
 * Builds a TicketViewModel exactly as TicketViewModelFactory does, taking the tickets use case
 * from the given Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.shared.contact_us.TicketViewModel
import com.solnerio.data.usecases.contact_us.GetTicketsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketViewModelFactory2 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Changes to TicketViewModel's constructor must be made here and in TicketViewModelFactory
        // alike.
        return TicketViewModel(scope.get<GetTicketsUseCase>())
    }
}
