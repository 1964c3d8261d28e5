/*
 * Backs a wallet screen by loading the balance into a state flow, streaming paged credit and debit
 * transactions, and holding the amount typed to add money. Balance loading and transaction paging
 * each launch a coroutine in viewModelScope. A 417 balance error clears stored data and calls the
 * supplied callback instead of publishing the result. onAmountChange filters the typed text, and
 * getAddAmountPrice turns the stored digits into a Price.
 */
package com.solnerio.android.ui.screens.profile.wallet

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.data.paging_source.WalletTransactionsPagingSource
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.response_model.wallet.WalletTransactionsCreditDebitResponse
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.wallet.GetWalletBalanceUseCase
import com.solnerio.data.usecases.wallet.GetWalletTransactionsCreditDebitUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WalletViewModel(
    private val getWalletTransactionsCreditDebitUseCase: GetWalletTransactionsCreditDebitUseCase,
    private val getWalletBalanceUseCase: GetWalletBalanceUseCase,
    private val datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository
) : BaseViewModel(datastoreRepository = datastoreRepository, appDataBaseRepository = appDataBaseRepository) {

    /**
     * Holds either empty text or digits with no leading zero, because onAmountChange only stores
     * text of that form.
     */
    val amount = MutableStateFlow("")

    val addAmountSuggestion: SnapshotStateList<Int> = mutableStateListOf(500, 1000, 2000)

    /**
     * Starts as Loading so the screen has a state before the first balance result arrives.
     */
    private val _getWalletBalanceResponseFlow: MutableStateFlow<Result<Price>> =
        MutableStateFlow(Result.Loading())
    val getWalletBalanceResponseFlow: StateFlow<Result<Price>> =
        _getWalletBalanceResponseFlow

    private val _walletTransactionsFlow: MutableStateFlow<PagingData<WalletTransactionsCreditDebitResponse>> =
        MutableStateFlow(PagingData.empty())
    val walletTransactionsFlow: StateFlow<PagingData<WalletTransactionsCreditDebitResponse>> =
        _walletTransactionsFlow.asStateFlow()

    val userLoginInfoFlow: Flow<LoginResponse> = datastoreRepository.readLoginInfo

    /**
     * Keeps the running pager collector so that the next load can cancel it first.
     */
    private var walletTransactionsJob: Job? = null

    fun getWalletBalance(loginError:()->Unit) {
        viewModelScope.launch {
            getWalletBalanceUseCase(Unit).collect {
                // A 417 error is treated as a login failure: local data is cleared first
                if (it is Result.Error && it.errorResponse.error.statusCode == 417) {
                    datastoreRepository.allDataClear{
                    }
                    loginError()
                } else {
                    // Every result other than a 417 error is published, including Loading, success
                    // and other errors.
                    _getWalletBalanceResponseFlow.value = it as Result<Price>
                }
            }
        }
    }

    /**
     * Non-empty text is always a positive whole number here, since onAmountChange stores only such
     * digits.
     */
    fun isValidAmount(): Boolean = amount.value.isNotEmpty()

    /**
     * Appending "00" scales the whole amount to two-decimal minor units, so "500" becomes 50000.0
     * with precision 2. Check isValidAmount first, because an empty amount gives "00", which
     * parses as 0.0.
     */
    fun getAddAmountPrice(): Price =
        Price(
            amount = amount.value.plus("00").toDouble(),
            currency = "INR",
            precision = 2
        )

    fun getWalletTransactionsCreditDebit() {
        walletTransactionsJob?.cancel()
        walletTransactionsJob = viewModelScope.launch {
            // cachedIn keeps loaded pages across recollection while this collector runs. Each call
            // cancels the previous collector and its pager, so one collector writes into the flow.
            Pager(config = PagingConfig(pageSize = PAGE_SIZE, prefetchDistance = 1),
                pagingSourceFactory = { WalletTransactionsPagingSource(getWalletTransactionsCreditDebitUseCase) }
            ).flow.cachedIn(this).collect {
                _walletTransactionsFlow.value = it
            }
        }
    }

    fun onAmountChange(changedAmount: String) {
        // This runs before the other checks, so "0" and "05" are dropped. Empty text passes
        // because it does not start with "0".
        if (changedAmount.startsWith("0")) return
        when {
            // Clearing the field is always accepted, which leaves isValidAmount false.
            changedAmount.isEmpty() -> {
                amount.value = changedAmount
            }

            // Text containing anything other than the digits 0-9 is ignored and the previous
            // amount stays.
            changedAmount.any { it !in '0'..'9' } -> {

            }

            else -> {
                amount.value = changedAmount
            }
        }
    }
}
