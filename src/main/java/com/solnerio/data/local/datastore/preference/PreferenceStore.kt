/*
 * Declares the preference contract: each stored value is exposed as a Flow that callers collect,
 * and every change goes through a suspend function, so writes and deletes must run inside a
 * coroutine.
 */
package com.solnerio.data.local.datastore.preference

import kotlinx.coroutines.flow.Flow

interface PreferenceStore {

    val readPersonalAuthToken: Flow<String>
    val readFcmToken: Flow<String>
    val readUpdatedFcmToken: Flow<Boolean>
    val readNotificationCountFlow: Flow<Int>
    val readCoachMarks: Flow<Boolean>
    suspend fun writePersonalToken(personalAuthToken: String)
    suspend fun writeFcmToken(fcmToken: String)
    suspend fun writeCoachMarksSeen()
    suspend fun writeUpdateFcmToken(isUpdated: Boolean)
    /**
     * It takes no argument, so the implementation works out the new count from the stored value.
     */
    suspend fun writeNotificationCountIncrement()
    suspend fun deletePersonalAuthToken()
    suspend fun deleteNotificationCount()
    suspend fun allDataClear(onKeyGet: (Boolean) -> Unit)
    suspend fun deleteFcmToken()
    suspend fun deleteUpdateFCmToken()
}
