/*
 * Implements DatastoreRepository purely by delegation to three local stores: the login response
 * goes to loginResponseDataStore, the current city location to currentCityLocationDataStore, and
 * every token, flag and counter to preferenceStore. No method transforms, caches or combines
 * values, so behavior on missing data, failing writes or concurrent calls is whatever the target
 * store does. The three stores are injected through the constructor and never replaced, so each
 * method always reaches the same instance.
 */
package com.solnerio.data.repo

import com.solnerio.data.local.datastore.preference.PreferenceStore
import com.solnerio.data.local.datastore.proto.CurrentCityLocationDataStore
import com.solnerio.data.local.datastore.proto.LoginResponseDataStore
import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import com.solnerio.data.pojo.response_model.login.LoginResponse
import kotlinx.coroutines.flow.Flow

class DatastoreRepositoryImpl(
    private val preferenceStore: PreferenceStore,
    private val loginResponseDataStore: LoginResponseDataStore,
    private val currentCityLocationDataStore: CurrentCityLocationDataStore
) : DatastoreRepository {

    override suspend fun writeLoginInfo(loginResponse: LoginResponse) {
        return loginResponseDataStore.writeLoginInfo(loginResponse)
    }

    override suspend fun deleteLoginInfo() {
        return loginResponseDataStore.deleteLoginInfo()
    }

    /**
     * This custom getter reads the delegate's property on every access, unlike
     * readUpdatedFcmToken, readNotificationCountFlow and readCoachMarks below, which are captured
     * once when this object is constructed.
     */
    override val readLoginInfo: Flow<LoginResponse>
        get() = loginResponseDataStore.readLoginInfo

    override suspend fun writeCurrentCityLocationData(currentCityLocationData: CurrentCityLocationData) {
        return currentCityLocationDataStore.writeCurrentCityLocationData(currentCityLocationData)
    }

    override suspend fun deleteCurrentCityLocationData() {
        return currentCityLocationDataStore.deleteCurrentCityLocationData()
    }

    override val readCurrentCityLocationDataFlow: Flow<CurrentCityLocationData>
        get() = currentCityLocationDataStore.readCurrentCityLocationDataFlow

    override suspend fun writePersonalToken(personalToken: String) {
        return preferenceStore.writePersonalToken(personalToken)
    }

    /**
     * Although the interface groups it with the login members, the personal token is removed
     * through preferenceStore, not loginResponseDataStore, so deleteLoginInfo and this call reach
     * different stores.
     */
    override suspend fun deletePersonalAuthToken() {
        return preferenceStore.deletePersonalAuthToken()
    }

    /**
     * Only preferenceStore is cleared here, and neither proto store is called. When no callback is
     * passed, the interface's empty default applies, because an override cannot redeclare a
     * default value.
     */
    override suspend fun allDataClear(onKeyGet: (Boolean) -> Unit) {
        return preferenceStore.allDataClear(onKeyGet)
    }

    override val readPersonalAuthToken: Flow<String>
        get() = preferenceStore.readPersonalAuthToken

    override suspend fun writeFcmToken(fcmToken: String) {
        return preferenceStore.writeFcmToken(fcmToken)
    }

    override suspend fun deleteFcmToken() {
        return preferenceStore.deleteFcmToken()
    }

    override val readFcmToken: Flow<String?>
        get() = preferenceStore.readFcmToken

    override suspend fun writeUpdateFcmToken(isUpdated: Boolean) {
        return preferenceStore.writeUpdateFcmToken(isUpdated)
    }

    override suspend fun deleteUpdateFCmToken() {
        return preferenceStore.deleteUpdateFCmToken()
    }

    /**
     * Initialized once at construction, so later accesses return the same Flow instance without
     * asking preferenceStore again.
     */
    override val readUpdatedFcmToken: Flow<Boolean> = preferenceStore.readUpdatedFcmToken

    override suspend fun writeNotificationCountIncrement() {
        return preferenceStore.writeNotificationCountIncrement()
    }

    override suspend fun deleteNotificationCount() {
        return preferenceStore.deleteNotificationCount()
    }

    override val readNotificationCountFlow: Flow<Int?> = preferenceStore.readNotificationCountFlow

    override suspend fun writeCoachMarksSeen() {
        return preferenceStore.writeCoachMarksSeen()
    }

    override val readCoachMarks: Flow<Boolean> = preferenceStore.readCoachMarks

}
