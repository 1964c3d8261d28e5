/*
 * Declares one suspend read of the notification list, returned as a Flow of Result that callers
 * collect.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.response_model.other.Notification
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    suspend fun getNotifications() : Flow<Result<List<Notification>>>
}
