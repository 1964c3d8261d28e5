/*
 * Loads notifications as soon as it is constructed and republishes each emission of the use case's
 * flow as a StateFlow for the UI. Errors keep only their error response, and loading states are
 * republished as Loading(false). Successes are regrouped into lists keyed by calendar date. It
 * also exposes the stored login info, a login-dialog visibility flag, and a call that clears the
 * stored notification count.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.lifecycle.viewModelScope

import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.response_model.other.Notification
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.notification.GetNotificationUseCase

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NotificationViewModel(
    appDataBaseRepository: AppDataBaseRepository,
    private val datastoreRepository: DatastoreRepository,
    private val getNotificationUseCase: GetNotificationUseCase,
) :
    BaseViewModel(datastoreRepository = datastoreRepository, appDataBaseRepository = appDataBaseRepository) {
    /**
     * Starts as Loading() so observers have a loading state before the first emission arrives.
     */
    private val _notificationFlow =
        MutableStateFlow<Result<HashMap<LocalDate, List<Notification>>>>(Result.Loading())
    val notificationFlow: StateFlow<Result<HashMap<LocalDate, List<Notification>>>> = _notificationFlow.asStateFlow()
    val userLoginInfoFlow: Flow<LoginResponse> = datastoreRepository.readLoginInfo
    /**
     * Public and mutable, so screens can write it directly as well as through isShowLoginDialog.
     */
    val isShowLoginDialogFlow = MutableStateFlow(false)


    init {
        getNotification()
    }

    /**
     * The default of false means a call without arguments hides the dialog.
     */
    fun isShowLoginDialog(isShowDialog: Boolean = false) {
        viewModelScope.launch {
            isShowLoginDialogFlow.value = isShowDialog
        }
    }

    /**
     * Loaded notifications in notificationFlow are left unchanged.
     */
    fun deleteNotification() {
        viewModelScope.launch {
            datastoreRepository.deleteNotificationCount()
        }
    }

    fun getNotification() {
        viewModelScope.launch {
            val result = getNotificationUseCase.invoke(Unit)
            result.collect { notificationResult ->
                val hashMap = HashMap<LocalDate, List<Notification>>()
                when (notificationResult) {

                    is Result.Error -> {
                        _notificationFlow.value = Result.Error(notificationResult.errorResponse)
                    }
                    is Result.Loading -> {
                        _notificationFlow.value = Result.Loading(false)
                    }
                    is Result.Success -> {
                        // Group notifications by their calendar date
                        notificationResult.body?.forEach { notification ->
                            val parsedLocalDate = LocalDate.parse(
                                notification.notificationDate,
                                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            )
                            // The cast holds because every list stored here was created by
                            // mutableListOf in the else branch. For example, three notifications
                            // spread over two days give two keys with lists of sizes 2 and 1.
                            if (hashMap.containsKey(parsedLocalDate)) {
                                hashMap[parsedLocalDate] = hashMap[parsedLocalDate]!!.let {
                                    it as MutableList
                                }.apply {
                                    add(notification)
                                }

                            } else {
                                hashMap[parsedLocalDate] = mutableListOf(notification)
                            }
                        }
                        // A null source body leaves the map empty, so the published body is an
                        // empty map rather than null. The code and message pass through unchanged.
                        _notificationFlow.value = Result.Success(
                            body = hashMap,
                            notificationResult.code,
                            notificationResult.message
                        )
                    }
                }
            }
        }
    }
}
