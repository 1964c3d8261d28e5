/*
 * Sends a transaction status update to the repository. The returned Flow has a Unit payload, so
 * its Result reports only success or failure, and the Flow is obtained on the IO dispatcher.
 */
package com.solnerio.data.usecases.wallet

import com.solnerio.data.pojo.request_model.TransactionUpdateRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.WalletRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class UpdateTransactionStatusUseCase (private val repository: WalletRepository) : BaseUseCase<TransactionUpdateRequest, Unit>(){
    override suspend fun getResult(params: TransactionUpdateRequest): Flow<Result<Unit>> {
        return repository.updateTransactionUpdate(params)
    }
}
