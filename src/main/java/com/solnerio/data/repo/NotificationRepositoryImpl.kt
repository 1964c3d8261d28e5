/*
 * Forwards the notification read directly to KtorApiInterface; its return type is inferred from
 * that call.
 */
package com.solnerio.data.repo

import com.solnerio.data.remote.KtorApiInterface

class NotificationRepositoryImpl(private val network: KtorApiInterface) : NotificationRepository {
    override suspend fun getNotifications() = network.getNotifications()
}
