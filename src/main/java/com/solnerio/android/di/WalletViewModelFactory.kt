/*
 * Creates WalletViewModel with the credit/debit transactions and balance use cases, followed by
 * the datastore and local database repositories, all taken from the Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.wallet.WalletViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.wallet.GetWalletBalanceUseCase
import com.solnerio.data.usecases.wallet.GetWalletTransactionsCreditDebitUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WalletViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The transactions use case is passed first and the balance one second; the get calls run
        // in that order, so the transactions lookup is tried before the balance lookup.
        return WalletViewModel(
            scope.get<GetWalletTransactionsCreditDebitUseCase>(),
            scope.get<GetWalletBalanceUseCase>(),
            scope.get<DatastoreRepository>(),
            scope.get<AppDataBaseRepository>()
        )
    }
}
