/*
 * Loads wallet credit and debit transactions as a plain list. The Int argument goes to the
 * repository untouched, and the paging base does no dispatcher switch, so the caller's context
 * applies.
 */
package com.solnerio.data.usecases.wallet

import com.solnerio.data.pojo.response_model.wallet.WalletTransactionsCreditDebitResponse
import com.solnerio.data.repo.WalletRepository
import com.solnerio.data.util.PagingBaseUseCase

class GetWalletTransactionsCreditDebitUseCase(private val walletRepository: WalletRepository) :
    PagingBaseUseCase<Int, WalletTransactionsCreditDebitResponse>() {
    override suspend fun getResult(params: Int): List<WalletTransactionsCreditDebitResponse> {
        return walletRepository.getWalletTransactionsCreditDebit(params)
    }
}
