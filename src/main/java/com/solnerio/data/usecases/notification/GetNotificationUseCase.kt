/*
 * Loads the notification list by calling NotificationRepository.getNotifications; the Unit
 * parameter carries nothing, so callers pass Unit and receive the repository's Flow of
 * Result<List<Notification>>.
 */
package com.solnerio.data.usecases.notification

import com.solnerio.data.pojo.response_model.other.Notification
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.NotificationRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetNotificationUseCase(
    private val repository: NotificationRepository
) : BaseUseCase<Unit, List<Notification>>() {

    override suspend fun getResult(params: Unit): Flow<Result<List<Notification>>> =
        repository.getNotifications()
}
