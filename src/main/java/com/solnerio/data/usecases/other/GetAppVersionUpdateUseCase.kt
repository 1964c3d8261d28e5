/*
 * Asks SharedNetworkRepository for the app version response and passes back its Flow of
 * Result<AppVersionResponse>; the Unit parameter is unused, and this class does not compare
 * versions itself.
 */
package com.solnerio.data.usecases.other

import com.solnerio.data.pojo.response_model.other.AppVersionResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.SharedNetworkRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetAppVersionUpdateUseCase(private val repository: SharedNetworkRepository) :
    BaseUseCase<Unit, AppVersionResponse>() {
    override suspend fun getResult(params: Unit): Flow<Result<AppVersionResponse>> =
        repository.getAppVersionResponse()

}
