/*
 * Loads multi-location bundles and brands through two use cases and republishes each result stream
 * as a read-only StateFlow that starts as Result.Loading. A caller starts a load with
 * getMultiLocationBundles or getMultiLocationBrands, and each emitted Result then replaces the
 * matching flow's value for the screen to observe. The class also exposes the stored login info, a
 * way to post the logout event, a scroll state and a text state for terms.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.helper.Constant
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBrandsUseCase
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBundlesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BrandBundleViewModel(
    private val getMlBrandsUseCase: GetMLBrandsUseCase,
    private val getMlBundlesUseCase: GetMLBundlesUseCase,
    private val appEventManager: AppEventManager,
    datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository
) : BaseViewModel(
datastoreRepository,
    appDataBaseRepository
) {

    /**
     * Starting at Result.Loading means a collector sees a loading state before any fetch has
     * begun; only getMultiLocationBundles writes to this flow.
     */
    private val _getMLBundlesResponseFlow =
        MutableStateFlow<Result<List<BrandsBundlesResponse>>>(Result.Loading())
    val getMLBundlesResponseFlow: StateFlow<Result<List<BrandsBundlesResponse>>> =
        _getMLBundlesResponseFlow.asStateFlow()

    /**
     * Also starts at Result.Loading, and only getMultiLocationBrands writes to it.
     */
    private val _getMLBrandsResponseFlow =
        MutableStateFlow<Result<List<BrandsBundlesResponse>>>(Result.Loading())
    val getMLBrandsResponseFlow: StateFlow<Result<List<BrandsBundlesResponse>>> =
        _getMLBrandsResponseFlow.asStateFlow()

    val isLogin: Flow<LoginResponse> = datastoreRepository.readLoginInfo

    fun postEvent() {
        // Broadcasts the logout constant through the shared event manager, so listeners elsewhere
        // can react to it.
        appEventManager.postEvent(Constant.logOutEvent)
    }

    /**
     * Created once per view model, so the scroll position lasts as long as the view model does
     * rather than resetting on recomposition.
     */
    val scrollState = ScrollState(0)

    val tnCBrandBundle: MutableState<String> = mutableStateOf("")
    private var visitCountState: MutableState<String> = mutableStateOf("")

    init {
        onTotalVisitsValueReceived(visitCountState.value)
    }

    // Method to handle the result and update visitCountState
    private fun onTotalVisitsValueReceived(totalVisits: String) {
        visitCountState.value = totalVisits
    }

    fun getMultiLocationBundles() {
        // Each call launches a new collection in viewModelScope, so calling this twice runs two
        // collectors that write the same flow. All collectors are cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            getMlBundlesUseCase.invoke(Unit).collect {
                // Only the latest Result is kept, and StateFlow skips a value equal to the current
                // one.
                _getMLBundlesResponseFlow.value = it
            }
        }
    }

    fun getMultiLocationBrands() {
        viewModelScope.launch {
            getMlBrandsUseCase.invoke(Unit)
                .collect {
                    // This follows the same pattern as the bundles flow, and a repeated call again
                    // adds another collector.
                    _getMLBrandsResponseFlow.value = it
                }
        }
    }
}
