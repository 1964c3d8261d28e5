/*
 * Declares the contract for locally stored app state: the login response and the current city
 * location as whole typed objects, plus separate preference values such as tokens, flags and a
 * notification count. Writes and deletes are suspend functions, and reads are Flow properties, so
 * callers collect a stream instead of calling a one-shot getter.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import com.solnerio.data.pojo.response_model.login.LoginResponse
import kotlinx.coroutines.flow.Flow

interface DatastoreRepository {

    // ------------------------------------ Login Response -------------------------------------//

    suspend fun writeLoginInfo(loginResponse: LoginResponse)
    suspend fun deleteLoginInfo()
    suspend fun deletePersonalAuthToken()
    val readLoginInfo: Flow<LoginResponse>

    //---------------------------------- Current City Location data ---------------------------//

    suspend fun writeCurrentCityLocationData(currentCityLocationData: CurrentCityLocationData)
    suspend fun deleteCurrentCityLocationData()
    /**
     * Non-null, so collectors never receive null here.
     */
    val readCurrentCityLocationDataFlow: Flow<CurrentCityLocationData>

    // --------------------------------------  Preference Store -----------------------------------//

    suspend fun writePersonalToken(personalToken : String)
    /**
     * The default callback does nothing, so a caller that needs the Boolean outcome must pass its
     * own.
     */
    suspend fun allDataClear(onKeyGet: (Boolean) -> Unit = {  })
    val readPersonalAuthToken : Flow<String>
    suspend fun writeFcmToken(fcmToken: String)
    suspend fun deleteFcmToken()
    /**
     * Nullable, unlike readPersonalAuthToken, so collectors must handle a null token.
     */
    val readFcmToken : Flow<String?>
    suspend fun writeUpdateFcmToken(isUpdated: Boolean)
    suspend fun deleteUpdateFCmToken()
    val readUpdatedFcmToken: Flow<Boolean>
    /**
     * Takes no amount, so the step size and starting value are left to the implementation.
     */
    suspend fun writeNotificationCountIncrement()
    suspend fun deleteNotificationCount()
    /**
     * The element type is a nullable Int, so collectors must handle null as well as counts.
     */
    val readNotificationCountFlow: Flow<Int?>
    suspend fun writeCoachMarksSeen()
    val readCoachMarks: Flow<Boolean>


}
