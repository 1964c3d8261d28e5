/*
 * Submits a request to add credits to the wallet. Calling the instance forwards the
 * AddWalletRequest to the repository and returns its Flow of Result. The response inside may be
 * null, so callers must handle a success with no body.
 */
package com.solnerio.data.usecases.wallet

import com.solnerio.data.pojo.request_model.AddWalletRequest
import com.solnerio.data.pojo.response_model.wallet.AddWalletResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.WalletRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostWalletAddCreditsUseCase(private val walletRepository: WalletRepository) :
    BaseUseCase<AddWalletRequest, AddWalletResponse?>() {
    override suspend fun getResult(params: AddWalletRequest): Flow<Result<AddWalletResponse?>> {
        return walletRepository.postWalletAddCredit(params)
    }
}
