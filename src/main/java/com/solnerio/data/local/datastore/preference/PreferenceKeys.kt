/*
 * Defines the typed keys under which a Preferences DataStore keeps the personal auth token, the
 * FCM token and its updated flag, an integer notification count and the coach-marks-seen flag.
 */
package com.solnerio.data.local.datastore.preference

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceKeys {
    const val PREFERENCE_STORE = "solnerio_datastore"
    val personalAuthToken = stringPreferencesKey(name = "personal_auth_token")
    val fcmTokenKey = stringPreferencesKey(name = "fcm_token_key")
    val isFcmTokenUpdated = booleanPreferencesKey(name = "is_fcm_token_updated")
    val notificationCountKey = intPreferencesKey(name = "notification_count")
    val coachMarks = booleanPreferencesKey(name = "is_coach_marks_seen")
}
