/*
 * Runs the shared payment screen's wallet and payment flow. It loads the wallet balance into a
 * state flow and works out how much of a day pass price is left to pay, depending on whether the
 * wallet checkbox is ticked. It then posts an add-credits request, keeps the transaction id from a
 * successful response, and sends that id with the payment result in updateTransactionRequest. An
 * add-credits call must therefore succeed before the update, or an empty id is sent.
 */
package com.solnerio.android.ui.screens.shared.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.AddWalletRequest
import com.solnerio.data.pojo.request_model.TransactionUpdateRequest
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.response_model.wallet.AddWalletResponse
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.wallet.GetWalletBalanceUseCase
import com.solnerio.data.usecases.wallet.PostWalletAddCreditsUseCase
import com.solnerio.data.usecases.wallet.UpdateTransactionStatusUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class SharedPaymentViewModel(
    private val getWalletBalanceUseCase: GetWalletBalanceUseCase,
    private val postWalletAddCreditsUseCase: PostWalletAddCreditsUseCase,
    private val updateTransactionStatusUseCase: UpdateTransactionStatusUseCase,
    datastoreRepository: DatastoreRepository
) : ViewModel() {

    /**
     * Holds Loading until getWalletBalance runs; each result the use case emits replaces the
     * previous one.
     */
    private val _getWalletBalanceResponseFlow: MutableStateFlow<Result<Price>> =
        MutableStateFlow(Result.Loading())
    val getWalletBalanceResponseFlow: StateFlow<Result<Price>> =
        _getWalletBalanceResponseFlow.asStateFlow()

    private val _transactionUpdateFlow: MutableStateFlow<Result<Unit>> =
        MutableStateFlow(Result.Loading())
    val transactionUpdateFlow: StateFlow<Result<Unit>> = _transactionUpdateFlow.asStateFlow()


    // mutable States
    val walletCheckBox = MutableStateFlow(false)
    /**
     * Set only by a successful add-credits response; stays empty, or becomes empty, when that
     * response has no body or no id.
     */
    private val transactionId = MutableStateFlow("")

    fun onWalletCheckBoxChecked(isChecked: Boolean) {
        walletCheckBox.value = isChecked
    }

    fun getDayPriceFromJson(jsonPrice: String): Price = Json.decodeFromString<Price>(jsonPrice)

    val userInfo: Flow<LoginResponse> = datastoreRepository.readLoginInfo


    /**
     * Emits exactly one value per collection. With the checkbox on, a balance of 30 and a price of
     * 50 give 30 - 50 = -20, which is not above zero, so it emits 20. A balance of 60 emits 0, and
     * an equal balance of 50 also emits 0 through the last branch.
     */
    fun getDayPrice(walletBalance: Price, dayPassPrice: Price): Flow<Double> = flow {
        if (walletCheckBox.value) {
            // The zero test reads amount, while the other branches compare actualAmount.
            if (walletBalance.amount == 0.0) {
                emit(dayPassPrice.actualAmount)
            } else if (walletBalance.actualAmount - dayPassPrice.actualAmount > 0.0) {
                emit(0.0)
            } else {
                emit(dayPassPrice.actualAmount - walletBalance.actualAmount)
            }
        } else {
            emit(dayPassPrice.actualAmount)
        }
    }


    fun getWalletBalance() {
        viewModelScope.launch {
            getWalletBalanceUseCase.invoke(Unit).collect {
                _getWalletBalanceResponseFlow.value = it as Result<Price>
            }
        }
    }

    fun postWalletAddCreditRequest(
        addWalletRequest: AddWalletRequest,
        onResponseGet: (Result<AddWalletResponse?>) -> Unit
    ) {
        viewModelScope.launch {
            postWalletAddCreditsUseCase.invoke(addWalletRequest).collect {
                if (it is Result.Success) {
                    // Later updateTransactionRequest calls read this value.
                    transactionId.value = it.body?.transactionId ?: ""
                }
                if (it is Result.Error) {
                    Helper.showToast(it.errorResponse.error.message)
                }
                // Runs for every emitted result, errors included, after any toast is shown.
                onResponseGet(it)
            }
        }

    }

    fun updateTransactionRequest(
        status: Int?,
        paymentId: String?,
        razorpayOrderId: String?,
        razorpaySignature: String?,
    ) {
        viewModelScope.launch {
            // Uses whatever transactionId holds when the coroutine starts.
            val updateTransactionRequest = TransactionUpdateRequest(
                transactionId = transactionId.value,
                status = status,
                paymentId = paymentId,
                razorpay_order_id = razorpayOrderId,
                razorpay_signature = razorpaySignature
            )

            updateTransactionStatusUseCase.invoke(updateTransactionRequest).collect {
                _transactionUpdateFlow.value = it
            }
        }
    }

}
