/*
 * Keeps a single CurrentCityLocationData object in a typed DataStore file and exposes it as a
 * flow. Read failures caused by I/O become a default object, so collectors keep receiving values.
 * Writes copy nine fields from the given value over the stored one. Deletes reset those same
 * fields through the same updateData path.
 */
package com.solnerio.data.local.datastore.proto

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class CurrentCityLocationDataStoreImpl(
    private val context: Context,
    serializer: Serializer<CurrentCityLocationData>,
) : CurrentCityLocationDataStore {
    /**
     * The injected serializer decides how the object is encoded in
     * current_city_location_data.json.
     */
    private val Context.currentCityLocationData: DataStore<CurrentCityLocationData> by dataStore(
        "current_city_location_data.json",
        serializer
    )

    override val readCurrentCityLocationDataFlow: Flow<CurrentCityLocationData>
        get() = context.currentCityLocationData.data.catch { exception ->
            if (exception is IOException) {
                // An IOException while reading yields a default-constructed object instead of
                // ending the flow. Any other exception is rethrown to collectors.
                emit(CurrentCityLocationData())
            } else throw exception
        }

    override suspend fun writeCurrentCityLocationData(currentCityLocationData: CurrentCityLocationData) {
        context.currentCityLocationData.updateData {
            // Because this copies the stored value, any field not listed here keeps what was
            // stored before.
            it.copy(
                isCurrentLocationLatest = currentCityLocationData.isCurrentLocationLatest,
                cityName = currentCityLocationData.cityName,
                lat = currentCityLocationData.lat,
                long = currentCityLocationData.long,
                currentCityName = currentCityLocationData.currentCityName,
                postalCode = currentCityLocationData.postalCode,
                fullAddress = currentCityLocationData.fullAddress,
                selectedCityId = currentCityLocationData.selectedCityId,
                selectedCityName = currentCityLocationData.selectedCityName
            )
        }
    }

    override suspend fun deleteCurrentCityLocationData() {
        context.currentCityLocationData.updateData {
            // This clears the fields rather than removing the file, so readers still get an
            // object, with null fields and the latest flag set to false.
            it.copy(
                isCurrentLocationLatest = false,
                cityName = null,
                lat = null,
                long = null,
                currentCityName = null,
                postalCode = null,
                fullAddress = null,
                selectedCityId = null,
                selectedCityName = null
            )
        }
    }
}
