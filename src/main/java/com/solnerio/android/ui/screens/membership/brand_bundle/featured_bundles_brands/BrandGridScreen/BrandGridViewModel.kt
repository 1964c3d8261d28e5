/*
 * Holds the state for a brand grid screen. It publishes results from the brands use case through a
 * read-only StateFlow, along with the stored login info and a Compose string state.
 * getMultiLocationBrands feeds the flow, and each emitted Result replaces the previous one, so
 * collectors only see the latest. postEvent sends the logout constant through the shared event
 * manager.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands.BrandGridScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.helper.Constant
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBrandsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BrandGridViewModel(
    private val getMlBrandsUseCase: GetMLBrandsUseCase,
    private val appEventManager: AppEventManager,
    datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository,
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {


    /**
     * Starts as Loading, so observers show a loading state before getMultiLocationBrands is first
     * called.
     */
    private val _getMLBrandsResponseFlow =
        MutableStateFlow<Result<List<BrandsBundlesResponse>>>(Result.Loading())
    val getMLBrandsResponseFlow = _getMLBrandsResponseFlow.asStateFlow()

    val isLogin = datastoreRepository.readLoginInfo

    /**
     * Starts empty and is publicly writable, so the screen can set and read it directly.
     */
    val tnCBrandBundle : MutableState<String> = mutableStateOf("")

    private var visitCountState = mutableStateOf("")

    init {
        onTotalVisitsValueReceived(visitCountState.value)


    }

    fun postEvent() {
        appEventManager.postEvent(Constant.logOutEvent)
    }

    private fun onTotalVisitsValueReceived(totalVisits: String){
        visitCountState.value = totalVisits
    }

    /**
     * Each call launches a new collection tied to the ViewModel's lifetime, so repeated calls run
     * side by side and all write to the same flow.
     */
    fun getMultiLocationBrands() {
        viewModelScope.launch {
            getMlBrandsUseCase(Unit).collect{
                _getMLBrandsResponseFlow.value = it
            }
        }
    }

}
