/*
 * Lets subclassing view models wipe stored user data from the preference store and the local
 * database, launching each wipe on viewModelScope so it stops if the view model is cleared.
 */
package com.solnerio.android.ui.screens.other

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import kotlinx.coroutines.launch

open class BaseViewModel(
    private val datastoreRepository: DatastoreRepository,
    private val appDataBaseRepository: AppDataBaseRepository) : ViewModel() {

    fun clearPreferenceData(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            datastoreRepository.allDataClear(callback)
        }
    }

    fun deleteAllAppData() {
        viewModelScope.launch {
            // These calls run in order; if one throws, the clears after it are skipped.
            datastoreRepository.deleteLoginInfo()
            datastoreRepository.deleteCurrentCityLocationData()
            appDataBaseRepository.clearAllSpaces()
            appDataBaseRepository.clearAllSpaceDetail()
            appDataBaseRepository.clearAllExploration()
            appDataBaseRepository.clearAllBrandBundle()
        }
    }
}
