/*
 * Runs the location-fetch step. On entry it asks in one batch for whichever location, notification
 * and exact-alarm permissions are missing, shows a map for the view model's location name, and
 * moves on once a location arrives or the permission flow ends. Permissions that the platform
 * flags for a rationale are appended to the view model's permissionQueue. ShowPermissionDialog
 * then walks that queue with currentPermissionIndex, explaining each entry and requesting it again
 * on its own, with isShowPermissionDialog hiding the dialog while a request is open. Each resume
 * rechecks the location grants and either starts location updates or navigates home.
 */
package com.solnerio.android.ui.screens.home.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.solnerio.analytics.Analytics
import com.solnerio.android.ui.components.MapComponent
import com.solnerio.android.ui.components.ShowAlertDialog
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.utils.helper.hasPermission

@Composable
fun LocationFetchScreen(
    navController: NavController,
    viewModel: LocationFetchViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    val context = LocalContext.current

    // Keyed on Unit, so the analytics event and top bar update run once each time the screen
    // enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Location Fetch Screen")
        appNavigationViewModel.writeTopBarData(
            "",
            false,
            false,
            false,
            "LocationFetchScreen"
        )
    }

    // AppPermissions fills the view model's queue and sets its dialog flag, and
    // ShowPermissionDialog reads and advances that same state.
    AppPermissions(context, navController, viewModel)
    ShowPermissionDialog(navController, viewModel)
    MapComponent(modifier = Modifier.fillMaxSize(), location = viewModel.locationName.value)

    // LifecycleEventEffect allows us to react to a lifecycle event
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // With both location grants held, a location fetch starts, and its callback decides where
        // to go next.
        if (context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
            context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            viewModel.getLocationUpdates {
                // Popping LocationScreen inclusive removes this screen and LocationScreen
                // together, returning to the entry beneath them.
                if (navController.previousBackStackEntry?.destination?.route == "LocationScreen") {
                    navController.popBackStack("LocationScreen", true)
                } else {
                    // Popping up to and including the start destination clears the stack when that
                    // destination sits at its bottom, so HomeScreen becomes the only entry and
                    // back does not return here.
                    navController.navigate("HomeScreen") {
                        navController.graph.startDestinationRoute?.let {
                            popUpTo(it) { inclusive = true }
                        }
                    }
                }
            }
        } else if (!(context as Activity).shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) || !(context as Activity).shouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // Reached when a location grant is missing and at least one of the two reports no
            // rationale, as happens when it was never asked or is permanently denied. A granted
            // permission normally reports none too, so holding coarse alone usually lands here.
            // The cast above requires the composition's context to be an Activity.
            navController.navigate("HomeScreen") {
                navController.graph.startDestinationRoute?.let {
                    popUpTo(it) { inclusive = true }
                }
            }
        } else if (context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
            context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            // Reached only when both location permissions report a rationale but one of them is
            // granted; the fetch and navigation match the first branch.
            viewModel.getLocationUpdates {
                if (navController.previousBackStackEntry?.destination?.route == "LocationScreen") {
                    navController.popBackStack("LocationScreen", true)
                } else {
                    navController.navigate("HomeScreen") {
                        navController.graph.startDestinationRoute?.let {
                            popUpTo(it) { inclusive = true }
                        }
                    }
                }
            }
        }
    }
}


@Composable
fun ShowPermissionDialog(
    controller: NavController,
    model: LocationFetchViewModel
) {
    // Each launch requests a single permission. The handler reads the queue entry at the current
    // index before advancing it, so that entry is still the one onConfirm launched.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if ((model.permissionQueue[model.currentPermissionIndex.value] == Manifest.permission.ACCESS_FINE_LOCATION || model.permissionQueue[model.currentPermissionIndex.value] == Manifest.permission.ACCESS_COARSE_LOCATION) && isGranted) {
                // The empty callback starts updates without navigating; leaving is handled below
                // once the queue is used up.
                model.getLocationUpdates { location ->
                }
            }
            model.currentPermissionIndex.value++
            model.isShowPermissionDialog.value = true
            if (model.currentPermissionIndex.value >= model.permissionQueue.size) {
                // Example: with permissionQueue [ACCESS_FINE_LOCATION, POST_NOTIFICATIONS], two
                // results raise the index from 0 to 2, which equals the size, so the user is sent
                // home.
                controller.navigate("HomeScreen") {
                    controller.graph.startDestinationRoute?.let {
                        popUpTo(it) { inclusive = true }
                    }
                }
            }
        }
    )

    // The dialog shows only while the index points into the queue and no request is open;
    // onConfirm clears the flag and the result handler sets it again.
    if (model.currentPermissionIndex.value < model.permissionQueue.size && model.isShowPermissionDialog.value) {
        // Any entry other than POST_NOTIFICATIONS, SCHEDULE_EXACT_ALARM included, gets the
        // location wording.
        val title =
            if (model.permissionQueue[model.currentPermissionIndex.value] == Manifest.permission.POST_NOTIFICATIONS) "Notification Permission Required" else {
                "Location Permission Required"
            }
        val description =
            if (model.permissionQueue[model.currentPermissionIndex.value] == Manifest.permission.POST_NOTIFICATIONS) "Please Grant Notification Permission to Proceed." else {
                "Please Grant location permission to Proceed."
            }
        // Close moves the index past the end (index 0 with size 2 becomes 3), so no later entry is
        // shown. Dismiss skips only the current entry, but both handlers leave for home.
        ShowAlertDialog(
            title = title, message = description,
            isShowCloseBtn = true,
            onClose = {
                model.currentPermissionIndex.value += (model.permissionQueue.size + 1)
                controller.navigate("HomeScreen") {
                    controller.graph.startDestinationRoute?.let {
                        popUpTo(it) { inclusive = true }
                    }
                }
            },
            onDismiss = {
                model.currentPermissionIndex.value += 1
                controller.navigate("HomeScreen") {
                    controller.graph.startDestinationRoute?.let {
                        popUpTo(it) { inclusive = true }
                    }

                }
            },
            onConfirm = {
                model.isShowPermissionDialog.value = false
                if (model.currentPermissionIndex.value < model.permissionQueue.size) {
                    // The index is checked again so that launch never reads past the queue.
                    permissionLauncher.launch(model.permissionQueue[model.currentPermissionIndex.value])
                }
            }
        )
    }

}

@Composable
private fun AppPermissions(
    context: Context,
    controller: NavController,
    model: LocationFetchViewModel
) {
    // The list is remembered so it survives recomposition, and the ON_CREATE handler only adds
    // permissions found missing.
    val permissionsToRequest = remember { mutableStateListOf<String>() }
    val locationPermissionsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { permissionsResult ->
            if (permissionsResult[Manifest.permission.ACCESS_COARSE_LOCATION] == true ||
                permissionsResult[Manifest.permission.ACCESS_FINE_LOCATION] == true
            ) {
                // Home is reached only for a non-null location; with null the user stays here and
                // the queued dialog can still run.
                model.getLocationUpdates { location ->
                    if (location != null) {
                        controller.navigate("HomeScreen") {
                            controller.graph.startDestinationRoute?.let {
                                popUpTo(it) { inclusive = true }
                            }
                        }
                    }
                }
            }
            model.permissionQueue.addAll(permissionsResult.keys.filter { permission ->
                (context as Activity).shouldShowRequestPermissionRationale(permission)
            })
            if (model.permissionQueue.isNotEmpty()) {
                // The queue only gains results that report a rationale, typically ones just denied
                // that may be asked again, and they are appended after any entries already there.
                // Raising the flag starts ShowPermissionDialog's walk.
                model.isShowPermissionDialog.value = true
            }
        }
    )

    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        // Location Permissions
        if (!context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
            !context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            // Both location permissions are requested only when neither is held; holding either
            // one skips the location request.
            permissionsToRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // Notification Permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !context.hasPermission(Manifest.permission.POST_NOTIFICATIONS)
        ) {
            permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        // Exact alarms are checked from API 31 and notifications from API 33, so older versions
        // request fewer entries.
        if (!context.hasPermission(Manifest.permission.SCHEDULE_EXACT_ALARM) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionsToRequest.add(Manifest.permission.SCHEDULE_EXACT_ALARM)
        }
        // request all permissions in one go
        if (permissionsToRequest.isNotEmpty()) {
            // A single launch covers every missing permission, and the combined result map goes to
            // the handler above.
            locationPermissionsLauncher.launch(permissionsToRequest.toTypedArray())
        }
    }
}
