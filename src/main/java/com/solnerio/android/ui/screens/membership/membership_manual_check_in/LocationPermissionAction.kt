/*
 * Runs when the user asks to use their location. If either location permission is already granted,
 * it starts location updates through the view model. Otherwise it launches a request for both
 * coarse and fine permissions, and the launcher's callback receives the result.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.android.ui.utils.helper.hasPermission

internal class LocationPermissionAction(
    private val context: Context,
    private val viewModel: MembershipManualCheckInViewModel,
    private val locationPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) : () -> Unit {

    override fun invoke() {
        // Either permission is enough, so approximate location alone still starts updates.
        if (context.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) || context.hasPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // No permission request is made on this path.
            viewModel.getLocationUpdate()
        } else {
            // Reaching this check requires context to be an Activity, since it is cast to one.
            // Both operands test the same permission.
            if ((context as Activity).shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION) || context.shouldShowRequestPermissionRationale(
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // Both permissions are requested together, so the user can choose approximate or
                // precise access in a single prompt.
                locationPermissionLauncher.launch(
                    arrayOf(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            } else {
                // When no rationale is due, the request is still made. The toast also points the
                // user to app settings in case the system no longer shows the dialog.
                locationPermissionLauncher.launch(
                    arrayOf(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
                Helper.showToast("Please Give location permission from app setting to continue.")
            }
        }
    }

}
