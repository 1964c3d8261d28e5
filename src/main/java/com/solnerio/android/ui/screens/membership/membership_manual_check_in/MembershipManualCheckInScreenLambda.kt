/*
 * Wraps membershipManualCheckInScreenContent as a reusable composable function object. It captures
 * the screen's arguments as fields and forwards them unchanged whenever the object is invoked.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.solnerio.android.ui.screens.other.AppNavigationViewModel

class MembershipManualCheckInScreenLambda(
    private val navController: NavController,
    private val visitorFullName: String,
    private val spaceAddress: String,
    private val currentLocation: String?,
    private val viewModel: MembershipManualCheckInViewModel,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val spaceName: String,
    private val changed: Int
) : @Composable () -> Unit {
    /**
     * Passes the fields in the content function's parameter order, with changed last.
     */
    @Composable
    override fun invoke() {
        membershipManualCheckInScreenContent(
            navController,
            visitorFullName,
            spaceAddress,
            currentLocation,
            viewModel,
            appNavigationViewModel,
            spaceName,
            changed
        )
    }
}
