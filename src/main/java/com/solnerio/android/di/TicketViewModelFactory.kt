/*
 * Builds a TicketViewModel whose single dependency, the tickets use case, is resolved from the
 * Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.shared.contact_us.TicketViewModel
import com.solnerio.data.usecases.contact_us.GetTicketsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // A new TicketViewModel is created on every call.
        return TicketViewModel(scope.get<GetTicketsUseCase>())
    }
}
