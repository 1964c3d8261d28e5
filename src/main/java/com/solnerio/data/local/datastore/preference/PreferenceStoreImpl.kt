/*
 * Keeps the auth token, the FCM token, an FCM-updated flag, a notification count and a coach-mark
 * flag in one Preferences DataStore. Each read property is a Flow that maps the stored preferences
 * to one key and falls back to an empty string, false or zero when the key is absent or reading
 * throws. Each write or delete is a suspend function that runs one DataStore edit transaction,
 * after which the read flows emit the new value.
 */
package com.solnerio.data.local.datastore.preference

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class PreferenceStoreImpl(private val context: Context) : PreferenceStore {

    /**
     * Every read and edit in this class goes through this delegate, so all keys live in the single
     * file named "solnerio_datastore".
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "solnerio_datastore")

    override val readPersonalAuthToken: Flow<String> = context.dataStore.data
            .catch { exception ->
                if (exception is Exception) {
                    // On a read exception, empty preferences are emitted instead, so the map below
                    // yields its default rather than the flow failing for collectors.
                    emit(emptyPreferences())
                }
            }
            .map { it[PreferenceKeys.personalAuthToken] ?: "" }


    override val readFcmToken: Flow<String> = context.dataStore.data
            .catch { exception ->
                if (exception is Exception) {
                    emit(emptyPreferences())
                }
            }
            .map { it[PreferenceKeys.fcmTokenKey] ?: "" }

    override val readUpdatedFcmToken: Flow<Boolean> = context.dataStore.data
            .catch { exception ->
                if (exception is Exception) {
                    emit(emptyPreferences())
                }
            }
            .map { it[PreferenceKeys.isFcmTokenUpdated] ?: false }

    /**
     * This value is raised only by writeNotificationCountIncrement and returns to 0 after
     * deleteNotificationCount or allDataClear.
     */
    override val readNotificationCountFlow: Flow<Int> = context.dataStore.data
        .catch { exception ->
            if (exception is Exception) {
                emit(emptyPreferences())
            }
        }
        .map { preferences ->
            preferences[PreferenceKeys.notificationCountKey] ?: 0
        }

    /**
     * This value becomes true only through writeCoachMarksSeen and reads as false again once
     * allDataClear removes the key.
     */
    override val readCoachMarks: Flow<Boolean> = context.dataStore.data
            .catch { exception ->
                if (exception is Exception) {
                    emit(emptyPreferences())
                }
            }
            .map { preferences ->
                preferences[PreferenceKeys.coachMarks] ?: false
            }

    // Function to write personal auth token to DataStore
    override suspend fun writePersonalToken(personalAuthToken: String) {
        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.personalAuthToken] = personalAuthToken
        }
    }

    // Function to delete personal auth token from DataStore
    override suspend fun deletePersonalAuthToken() {
        context.dataStore.edit { preferences ->
            preferences.remove(PreferenceKeys.personalAuthToken)
        }
    }



    // Clears all stored preferences and reports whether the auth token is now absent
    override suspend fun allDataClear(onKeyGet : (Boolean) -> Unit) {
        context.dataStore.edit { preferences ->
            preferences.clear()
            // clear() has just removed every key, so the lookup is null and onKeyGet always
            // receives true. It is called inside the edit transform, before the cleared file is
            // written.
            onKeyGet(preferences[PreferenceKeys.personalAuthToken].isNullOrEmpty())
        }
    }


    // Function to write FCM token to DataStore
    override suspend fun writeFcmToken(fcmToken: String) {
        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.fcmTokenKey] = fcmToken
        }
    }

    // Function to delete FCM token from DataStore
    override suspend fun deleteFcmToken() {
        context.dataStore.edit { preferences ->
            preferences.remove(PreferenceKeys.fcmTokenKey)
        }
    }

    override suspend fun writeUpdateFcmToken(isUpdated: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.isFcmTokenUpdated] = isUpdated
        }
    }

    override suspend fun deleteUpdateFCmToken() {
        context.dataStore.edit { preferences ->
            preferences.remove(PreferenceKeys.isFcmTokenUpdated)
        }
    }

    override suspend fun writeNotificationCountIncrement() {
        context.dataStore.edit { preferences ->
            val currentCount = preferences[PreferenceKeys.notificationCountKey] ?: 0
            // Reading and writing inside one edit keeps the increment atomic against other edits.
            // An absent key becomes 1, and a stored 4 becomes 5.
            preferences[PreferenceKeys.notificationCountKey] = currentCount + 1
        }
    }

    override suspend fun deleteNotificationCount() {
        context.dataStore.edit { preferences ->
            preferences.remove(PreferenceKeys.notificationCountKey)
        }
    }

    /**
     * This only ever stores true, so repeated calls leave the same state.
     */
    override suspend fun writeCoachMarksSeen() {
        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.coachMarks] = true
        }
    }

}
