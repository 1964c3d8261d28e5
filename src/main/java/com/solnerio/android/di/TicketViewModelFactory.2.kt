/*
 * Builds a TicketViewModel for Koin from a single GetTicketsUseCase resolved from the scope. Any
 * parameters supplied through the holder are ignored.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.shared.contact_us.TicketViewModel
import com.solnerio.data.usecases.contact_us.GetTicketsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val gtuc: GetTicketsUseCase = scope.get()
        return TicketViewModel(gtuc)
    }
}
