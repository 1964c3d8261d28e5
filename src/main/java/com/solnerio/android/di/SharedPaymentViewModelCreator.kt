/*
 * Assembles the shared payment view model from three wallet use cases and the datastore
 * repository. The use cases cover reading the balance, adding credits and updating a transaction's
 * status; each dependency is resolved by type from the Koin scope and passed in order.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.shared.payment.SharedPaymentViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.wallet.GetWalletBalanceUseCase
import com.solnerio.data.usecases.wallet.PostWalletAddCreditsUseCase
import com.solnerio.data.usecases.wallet.UpdateTransactionStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Function2 definition shape, matching Koin's Scope.(ParametersHolder) -> T, split across two
 * lines.
 */
class SharedPaymentViewModelCreator :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val getWalletBalanceUseCase = scope.get<GetWalletBalanceUseCase>()
        val postWalletAddCreditsUseCase = scope.get<PostWalletAddCreditsUseCase>()
        val updateTransactionStatusUseCase = scope.get<UpdateTransactionStatusUseCase>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        // The three wallet use cases come first and the datastore repository last, which must
        // match the constructor's parameter list.
        return SharedPaymentViewModel(
            getWalletBalanceUseCase,
            postWalletAddCreditsUseCase,
            updateTransactionStatusUseCase,
            datastoreRepository
        )
    }
}
