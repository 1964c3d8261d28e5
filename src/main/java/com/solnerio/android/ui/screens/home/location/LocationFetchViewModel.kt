/*
 * Starts location updates and keeps the resolved place name as Compose state. getLocationUpdates
 * runs in viewModelScope and passes the client and datastore repository to
 * Helper.getLocationUpdates, which calls back with a location and its name. Each non-null fix
 * updates locationName and then reaches the caller on the main thread, while a LocationException
 * reaches the caller as a single null.
 */
package com.solnerio.android.ui.screens.home.location

import android.location.Location
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.android.location.LocationClient
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.repo.DatastoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationFetchViewModel(
    val datastoreRepository: DatastoreRepository,
    private val locationClient: LocationClient,
) : ViewModel() {

    var locationName: MutableState<String?> = mutableStateOf(null)
    val permissionQueue: SnapshotStateList<String> = mutableStateListOf<String>()
    val currentPermissionIndex: MutableIntState = mutableIntStateOf(0)
    val isShowPermissionDialog: MutableState<Boolean> = mutableStateOf(false)

    fun getLocationUpdates(
        onLocationUpdate: (Location?) -> Unit,
    ) {
        viewModelScope.launch {
            try {
                Helper.getLocationUpdates(locationClient, datastoreRepository) { location, locationName ->
                    location?.let {
                        // A null name is stored as an empty string, so locationName is null only
                        // until the first fix arrives.
                        this@LocationFetchViewModel.locationName.value = locationName.orEmpty()
                        // Deliver the location to the caller on the main thread
                        withContext(Dispatchers.Main) {
                            onLocationUpdate.invoke(it)
                        }
                    }
                }
            } catch (e: LocationClient.LocationException) {
                // Null tells the caller the fetch failed; it runs on viewModelScope's dispatcher
                // without a withContext switch.
                onLocationUpdate.invoke(null)
            }
        }
    }

}
