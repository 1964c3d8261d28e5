/*
 * Sends an FCM token request by calling the Ktor API interface directly, with no repository in
 * between, and returns that call's flow of Unit results.
 */
package com.solnerio.data.usecases.firebase

import com.solnerio.data.pojo.request_model.NotificationFcmRequest
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PatchFcmTokenUseCase(private val ktorApiInterface: KtorApiInterface) :
    BaseUseCase<NotificationFcmRequest, Unit>() {

    override suspend fun getResult(params: NotificationFcmRequest): Flow<Result<Unit>> {
        return ktorApiInterface.patchFcmToken(params)
    }
}
