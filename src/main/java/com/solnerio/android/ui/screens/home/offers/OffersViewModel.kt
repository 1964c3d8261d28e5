/*
 * Exposes offer categories and offers to the UI as two StateFlows. Each flow starts as Loading and
 * is replaced by every Result its use case emits. Construction starts both loads at once. A tab
 * click records the selected index and reloads offers for that category. Only one offers
 * collection runs at a time, but each getOfferCategories call adds another collection alongside
 * any earlier one.
 */
package com.solnerio.android.ui.screens.home.offers

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.data.pojo.response_model.other.offers.OfferCategoriesResponse
import com.solnerio.data.pojo.response_model.other.offers.OfferResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.offers.GetOfferCategoriesUseCase
import com.solnerio.data.usecases.offers.GetOffersUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OffersViewModel(
    private val getOffersUseCase: GetOffersUseCase,
    private val getOffersCategoriesUseCase: GetOfferCategoriesUseCase
) : ViewModel() {
    /**
     * Loading is the initial value, so the UI sees a loading state before the use case's first
     * emission.
     */
    private val _offerBannerFlow = MutableStateFlow<Result<List<OfferResponse>>>(Result.Loading())
    val offerBannerFlow: StateFlow<Result<List<OfferResponse>>> = _offerBannerFlow.asStateFlow()

    private val _offerCategoriesFlow =
        MutableStateFlow<Result<List<OfferCategoriesResponse>>>(Result.Loading())
    val offerCategoriesFlow: StateFlow<Result<List<OfferCategoriesResponse>>> =
        _offerCategoriesFlow.asStateFlow()

    /**
     * Compose state for the highlighted tab. It is 0 on creation and only onTabClick changes it,
     * so calling getOffers directly leaves it unchanged.
     */
    val selectedIndex: MutableIntState = mutableIntStateOf(0)

    /**
     * Null until the first getOffers call; afterwards it holds the latest collection so the next
     * request can cancel it.
     */
    private var offersJob: Job? = null


    init {
        getOfferCategories()
        getOffers()
    }

    /**
     * The index changes at once, but the banner flow keeps its old Result until the new request
     * emits.
     */
    fun onTabClick(index: Int, offersCategoryId: String?) {
        selectedIndex.intValue = index
        getOffers(offersCategoryId)
    }

    fun getOfferCategories() {
        viewModelScope.launch {
            getOffersCategoriesUseCase(Unit).collect {
                _offerCategoriesFlow.value = it
            }
        }
    }

    /**
     * The init block calls this with the default null id.
     */
    fun getOffers(offersCategoryId: String? = null) {
        // Cancelling first stops results from an earlier, slower category from overwriting the
        // newer selection.
        offersJob?.cancel()
        offersJob = viewModelScope.launch {
            // Every emitted Result replaces the banner state. Each call cancels the previous collection
            // and starts its own in viewModelScope, which is cancelled when the ViewModel is cleared.
            getOffersUseCase(offersCategoryId).collect {
                _offerBannerFlow.value = it
            }
        }
    }

}
