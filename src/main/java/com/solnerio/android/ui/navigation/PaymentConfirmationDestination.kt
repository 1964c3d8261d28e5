/*
 * Renders the payment confirmation screen for a route whose data travels as navigation arguments.
 * invoke reads status and confirmationTypeScreen as ints and confirmationData and title as strings
 * from the entry's bundle. It passes them, with the NavHostController, a Koin-resolved
 * PaymentConfirmationViewModel and the shared AppNavigationViewModel as rootViewModel, to
 * PaymentConfirmationScreen.
 */
package com.solnerio.android.ui.navigation

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.payment.status.PaymentConfirmationScreen
import com.solnerio.android.ui.screens.profile.payment.status.PaymentConfirmationViewModel
import kotlinx.coroutines.InternalCoroutinesApi
import org.koin.compose.viewmodel.koinViewModel

@RequiresApi(Build.VERSION_CODES.O)
@ExperimentalFoundationApi
@ExperimentalAnimationApi
@OptIn(ExperimentalMaterial3Api::class)
@ExperimentalComposeUiApi
@ExperimentalMaterialApi
@InternalCoroutinesApi
internal class PaymentConfirmationDestination(private val navController: NavHostController,private val viewModel: AppNavigationViewModel) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        PaymentConfirmationScreen(
            navController = navController,
            viewModel = koinViewModel<PaymentConfirmationViewModel>(),
            rootViewModel = viewModel,
            status = backStackEntry.arguments!!.getInt("status"),
            screenType =  backStackEntry.arguments!!.getInt("confirmationTypeScreen"),
            confirmationData =  backStackEntry.arguments!!.getString("confirmationData")!!,
            title = backStackEntry.arguments!!.getString("title")!!
        )
    }

}
