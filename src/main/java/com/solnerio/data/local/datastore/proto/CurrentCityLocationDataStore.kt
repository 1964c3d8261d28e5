/*
 * Declares a store for one CurrentCityLocationData object, which is read as a flow and changed by
 * suspend write and delete calls.
 */
package com.solnerio.data.local.datastore.proto

import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import kotlinx.coroutines.flow.Flow

interface CurrentCityLocationDataStore {

    val readCurrentCityLocationDataFlow: Flow<CurrentCityLocationData>

    suspend fun writeCurrentCityLocationData(currentCityLocationData: CurrentCityLocationData)

    suspend fun deleteCurrentCityLocationData()
}
