/*
 * Declares wallet operations: reading the balance as a Price, adding credit, listing credit and
 * debit transactions page by page, and sending a transaction update.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.AddWalletRequest
import com.solnerio.data.pojo.request_model.TransactionUpdateRequest
import com.solnerio.data.pojo.response_model.wallet.AddWalletResponse
import com.solnerio.data.pojo.response_model.wallet.WalletTransactionsCreditDebitResponse
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface WalletRepository {
    suspend fun getWalletBalance(): Flow<Result<Price>>
    suspend fun postWalletAddCredit(addWalletRequest: AddWalletRequest):Flow<Result<AddWalletResponse>>
    /**
     * Unlike the other calls, this returns a plain list for the given page number rather than a
     * Flow of Result.
     */
    suspend fun getWalletTransactionsCreditDebit(pageNo:Int): List<WalletTransactionsCreditDebitResponse>
    suspend fun updateTransactionUpdate(transactionUpdateRequest: TransactionUpdateRequest):Flow<Result<Unit>>
}
