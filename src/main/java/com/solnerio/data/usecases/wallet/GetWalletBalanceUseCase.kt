/*
 * Reads the wallet balance. Calling the instance with Unit returns the repository's Flow of
 * Result, and the Price inside may be null; the base class obtains that Flow on the IO dispatcher.
 */
package com.solnerio.data.usecases.wallet

import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.WalletRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetWalletBalanceUseCase(private val walletRepository: WalletRepository) :
    BaseUseCase<Unit, Price?>() {
    override suspend fun getResult(params: Unit): Flow<Result<Price?>> {
        return walletRepository.getWalletBalance()
    }
}
