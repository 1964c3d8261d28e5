/*
 * Builds a ContactUsQueryViewModel by resolving its three contact-us use cases from the supplied
 * Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.shared.contact_us.ContactUsQueryViewModel
import com.solnerio.data.usecases.contact_us.GetContactQueriesUseCase
import com.solnerio.data.usecases.contact_us.PostQueryImageUseCase
import com.solnerio.data.usecases.contact_us.PostRaiseTicketUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Function2 over Scope and ParametersHolder has the same shape as a Koin definition lambda
 * with a Scope receiver.
 */
class ContactUsQueryViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * A new view model is built on each call, and its dependencies are fetched again each time;
     * the get calls follow the constructor's order.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return ContactUsQueryViewModel(
            scope.get<GetContactQueriesUseCase>(),
            scope.get<PostRaiseTicketUseCase>(),
            scope.get<PostQueryImageUseCase>()
        )
    }
}
