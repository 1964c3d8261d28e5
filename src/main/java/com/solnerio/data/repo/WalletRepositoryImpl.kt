/*
 * Implements WalletRepository by delegating each method to the injected KtorApiInterface, with no
 * caching, mapping or validation.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.AddWalletRequest
import com.solnerio.data.pojo.request_model.TransactionUpdateRequest
import com.solnerio.data.pojo.response_model.wallet.AddWalletResponse
import com.solnerio.data.pojo.response_model.wallet.WalletTransactionsCreditDebitResponse
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

class WalletRepositoryImpl (
    private val ktorApiInterface: KtorApiInterface
        ) : WalletRepository {

    override suspend fun getWalletBalance(): Flow<Result<Price>> {
        return ktorApiInterface.getWalletBalance()
    }

    /**
     * The add-credit request is forwarded unchanged, and the client's AddWalletResponse Flow is
     * returned as it is.
     */
    override suspend fun postWalletAddCredit(addWalletRequest: AddWalletRequest): Flow<Result<AddWalletResponse>> {
        return ktorApiInterface.postWalletAddCredit(addWalletRequest)

    }

    /**
     * pageNo goes to the client untouched; this layer does not check that it is positive or in
     * range.
     */
    override suspend fun getWalletTransactionsCreditDebit(pageNo:Int): List<WalletTransactionsCreditDebitResponse> {
        return ktorApiInterface.getWalletTransactionsCreditDebit(pageNo)
    }

    /**
     * The update request is sent as received, and its success carries no data.
     */
    override suspend fun updateTransactionUpdate(transactionUpdateRequest: TransactionUpdateRequest): Flow<Result<Unit>> {
        return ktorApiInterface.updateTransactionUpdate(transactionUpdateRequest)
    }
}
