/*
 * Holds navigation and UI state that screens share: the top bar setup, a coach-mark tour that
 * steps through RevealKeys, a map of coupon parameters and an app-update bottom sheet. When it is
 * created it fetches the app version, and it keeps the coach-mark tooltip in step with the stored
 * seen flag and coachMarkMutualFlag. showCoachMarks moves that flag forward and hideCoachMarks
 * fixes it at 2. writeCoachMarks closes the tooltip, moves the flag forward and, for a signed-in
 * user, sends the new seen count to the server before it marks coach marks as seen locally.
 */
package com.solnerio.android.ui.screens.other

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.solnerio.android.ui.screens.onboarding.login.handleSignInNavigation
import com.solnerio.android.ui.utils.enums.RevealKeys
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.di.KoinApp
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.pojo.response_model.datastore.TopBarHandler
import com.solnerio.data.pojo.response_model.other.AppVersionResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.other.GetAppVersionUpdateUseCase
import com.solnerio.data.usecases.profile.UpdateCoachMarksUseCase
import com.webengage.sdk.android.Analytics
import com.webengage.sdk.android.User

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AppNavigationViewModel (
    private val getAppVersionUpdateUseCase: GetAppVersionUpdateUseCase,
    private val updateCoachMarksUseCase: UpdateCoachMarksUseCase,
    internal val datastoreRepository: DatastoreRepository,
    val weAnalytics: Analytics,
    val weUser: User,
    appEventManager: AppEventManager
): ViewModel() {
    /**
     * Starts as Loading until the use case emits. Each later emission replaces the value.
     */
    private val _appUpdate = MutableStateFlow<Result<AppVersionResponse?>>(Result.Loading())
    val appUpdate = _appUpdate.asStateFlow()

    /**
     * Screens read and write this map. clearOffersGlobalParameter removes only its four coupon
     * keys.
     */
    val globalParameter: MutableMap<String, Any?> = mutableMapOf()
    val eventManger = appEventManager
    val readTopBarHandlerData = mutableStateOf<TopBarHandler?>(null)
    val readLocationName = datastoreRepository.readCurrentCityLocationDataFlow
    val readNotificationCountFlow = datastoreRepository.readNotificationCountFlow

    val toolTipState = TooltipState(false)
    /**
     * Counts calls to showCoachMarks and stops at 2. The tooltip shows only at 1, for example 0 →
     * 1 shows it and 1 → 2 closes it again.
     */
    private val coachMarkMutualFlag = MutableStateFlow(0)
    private val readCoachMarks = datastoreRepository.readCoachMarks
    private val readPersonalAuthToke = datastoreRepository.readPersonalAuthToken

    val selectedRevealKey = mutableStateOf<RevealKeys>(RevealKeys.Home)
    val countOffset = mutableStateOf(Offset.Zero)

    /**
     * preserveNavigation() adds one to this counter and resetPreserveNavigation() sets it back to
     * 0.
     */
    var preserveNavigation = 0

    fun writeTopBarData(
        title: String?,
        isLocationType: Boolean,
        isShowNavigationIcon: Boolean,
        isShowNotificationIcon: Boolean,
        destination: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Replaces the whole handler, so readers see every top bar field change at the same
            // time.
            readTopBarHandlerData.value = TopBarHandler(
                title,
                isLocationType,
                isShowNavigationIcon,
                isShowNotificationIcon,
                destination = destination
            )
        }
    }

    fun onForwardClicked() {
        // Moves to the next RevealKeys entry by ordinal and stays on the last entry instead of
        // wrapping around.
        if (selectedRevealKey.value.ordinal < RevealKeys.entries.lastIndex) {
            selectedRevealKey.value = RevealKeys.entries[selectedRevealKey.value.ordinal + 1]
        }
    }

    fun onBackwardClicked() {
        // Moves to the previous entry and stays on the first one.
        if (selectedRevealKey.value.ordinal > 0) {
            selectedRevealKey.value = RevealKeys.entries[selectedRevealKey.value.ordinal - 1]
        }
    }

    fun writeCoachMarks() {
        viewModelScope.launch {
            // Closes the tooltip right away. showCoachMarks then moves the flag forward, so the
            // combine in init sees, for example, 1 → 2 and keeps it closed.
            toolTipState.dismiss()
            showCoachMarks()

            // The local write runs only after the server reports Success, so a failed or
            // signed-out update leaves coach marks unseen in the datastore.
            updateCoachMarks {
                datastoreRepository.writeCoachMarksSeen()
            }
        }
    }

    fun showCoachMarks() {
        if (coachMarkMutualFlag.value != 2) coachMarkMutualFlag.value += 1
    }

    fun hideCoachMarks() {
        coachMarkMutualFlag.value = 2
    }

    fun preserveNavigation() {
        preserveNavigation++
    }

    fun resetPreserveNavigation() {
        preserveNavigation = 0
    }

    /**
     * After a sign-in: back to the screen that asked for it, or on to LocationFetchScreen.
     */
    suspend fun whereToGo(navController: NavController) = handleSignInNavigation(this, navController)

    fun clearOffersGlobalParameter(){
        globalParameter.remove("day_pass_coupon_id")
        globalParameter.remove("mr_cr_coupon_id")
        globalParameter.remove("membership_coupon_id")
        globalParameter.remove("brand_bundle_coupon_id")
    }

    private fun getAppVersionUpdate(onResult: suspend (Result<AppVersionResponse?>) -> Unit) {
        viewModelScope.launch {
            // The value is set before onResult runs, so the callback and the observers of
            // appUpdate see the same result. Collection goes on for every emission.
            getAppVersionUpdateUseCase(Unit).collect {
                _appUpdate.value = it
                onResult(it)
            }
        }
    }

    private fun updateCoachMarks(onCoachMarkUpdated: suspend () -> Unit) {
        viewModelScope.launch {
            val personalAuthToken = readPersonalAuthToke.first()

            // A signed-out user has an empty token, so the server call and the seen callback are
            // both skipped.
            if (personalAuthToken.isEmpty()) return@launch

            val loginInfo = datastoreRepository.readLoginInfo.first()

            // Sends the stored seen count plus one, for example 3 becomes 4. Loading and error
            // emissions are ignored.
            updateCoachMarksUseCase(loginInfo.coachMarkSeen + 1).collect {
                when(it) {
                    is Result.Success -> {
                        onCoachMarkUpdated()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The sheet state's confirmValueChange reads this flag. While it is false, a change to Hidden
     * is refused.
     */
    var sheet = mutableStateOf(false)

    /**
     * The confirmValueChange lambda reads sheet, so that flag decides whether the sheet may be
     * hidden (swiped away); showing is always accepted (this material3 asks it on show() too).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val updateSheetState = SheetState(
        false,
        { with(Density(KoinApp.context)) { 56.dp.toPx() } },
        { with(Density(KoinApp.context)) { 125.dp.toPx() } },
        SheetValue.Hidden,
        { it != SheetValue.Hidden || sheet.value },
        false
    )

    /**
     * getAppVersionUpdate starts its own coroutine and returns at once, so the combine below
     * starts collecting without waiting for the version result.
     */
    init {
        viewModelScope.launch {
            getAppVersionUpdate { result ->
                if (result is Result.Success) {
                    // The sheet shows when Helper rejects the version or appStatus is 1. A null
                    // body passes a null version to Helper.
                    if (!Helper.isAppUpToDate(result.body?.version) || result.body?.appStatus == 1) {
                        updateSheetState.show()
                    }
                } else if (result is Result.Error) {
                    // Loading emissions fall through both branches and leave the sheet as it is.
                    updateSheetState.hide()
                }
            }

            // The tooltip is shown only while coach marks are unseen and the flag is at step 1
            combine(readCoachMarks, coachMarkMutualFlag) { isSeen, count ->
                !isSeen && count == 1
            }.collect {
                if (it) toolTipState.show() else toolTipState.dismiss()
            }
        }
    }
}
