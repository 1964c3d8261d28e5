/*
 * Builds a ContactUsQueryViewModel in exactly the same way as ContactUsQueryViewModelFactory,
 * resolving the same three use cases from the given Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.shared.contact_us.ContactUsQueryViewModel
import com.solnerio.data.usecases.contact_us.GetContactQueriesUseCase
import com.solnerio.data.usecases.contact_us.PostQueryImageUseCase
import com.solnerio.data.usecases.contact_us.PostRaiseTicketUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContactUsQueryViewModelFactory2 : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Keep the argument order in step with ContactUsQueryViewModel's constructor and with the
     * other factory, or the two will build view models differently.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return ContactUsQueryViewModel(
            scope.get<GetContactQueriesUseCase>(),
            scope.get<PostRaiseTicketUseCase>(),
            scope.get<PostQueryImageUseCase>()
        )
    }
}
