/*
 * Lets a visitor check in to a booking. The outer composable logs analytics and sets the top bar
 * on ON_CREATE, then hands off to the content composable. The content reads user info, the city
 * location and the latest check-in result from the view model's flows, shows them beside the space
 * name and address from ManualCheckInNav, and posts a manual check-in on submit; a personal visit
 * also offers a QR check-in. Both requests get the same onCheckedIn callback, which navigates to
 * the payment confirmation route with the Success and DayPass ordinals, a message naming the space
 * and time, and an empty ConfirmationData as JSON.
 */
package com.solnerio.android.ui.screens.shared.check_in.manual_check_in

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import city.solnerio.core.utils.DateUtils
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedChooseInput
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.SimpleButtonWithBorder
import com.solnerio.android.ui.navigation.pojo.ManualCheckInNav
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.ConfirmationData
import com.solnerio.android.ui.utils.enums.ConfirmationScreenType
import com.solnerio.android.ui.utils.helper.hasPermission
import com.solnerio.data.pojo.request_model.VisitManualCheckIn
import com.solnerio.data.pojo.request_model.VisitsManualCheckInRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.util.Status
import kotlinx.serialization.json.Json
import java.time.LocalTime

/**
 * Check-in to a booked visit, opened from the visit card's check-in button: the visitor's name,
 * the space, the current location and time, then a manual check-in; a personal visit can also be
 * checked in through its QR check-in request.
 */
@Composable
fun ManualCheckInScreen(
    navController: NavController,
    manualCheckInNav: ManualCheckInNav,
    viewModel: ManualCheckInViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // Fires on ON_CREATE, not on each recomposition, so the screen view is logged and the top bar
    // written once for this lifecycle.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        Analytics.weAnalytics.screenNavigated("Manual Check-In Screen")
        appNavigationViewModel.writeTopBarData("Check-In", false, true, false, "ManualCheckInScreen")
    }
    ManualCheckInScreenContent(navController, manualCheckInNav, viewModel)
}

/**
 * All three flows start as null, so the first frame shows a blank name, the not-available location
 * text and an enabled Submit button.
 */
@Composable
private fun ManualCheckInScreenContent(
    navController: NavController,
    manualCheckInNav: ManualCheckInNav,
    viewModel: ManualCheckInViewModel
) {
    // Needed for the permission check and for starting the dialer activity below.
    val context = LocalContext.current
    // Null until the flow emits a value that carries user info.
    val userInfo = viewModel.userInfoFlow.collectAsStateWithLifecycle(initialValue = null).value?.userInfo
    // listOfNotNull drops missing parts and filter drops blank ones before joining with single
    // spaces: first "A", middle "", last "B" gives "A B"; no user info gives an empty string.
    val userName = listOfNotNull(userInfo?.firstName, userInfo?.middleName, userInfo?.lastName)
        .filter { it.isNotBlank() }.joinToString(" ")
    // Stays null until a location is known; the field then shows the not-available text and the
    // request sends a null currentLocation.
    val currentLocation =
        viewModel.readCurrentCityLocationDataFlow.collectAsStateWithLifecycle(initialValue = null).value?.fullAddress
    // Drives the submit button's caption and enabled state below.
    val checkInResponse = viewModel.postVisitCheckInRequest.collectAsStateWithLifecycle(initialValue = null).value
    // Computed on each recomposition, so the shown time only changes when something else
    // recomposes the screen; the same value goes into the request and the confirmation message.
    val currentTime = with(DateUtils) { LocalTime.now().toTimeFormat() }

    // The result callback receives a map from each requested permission to whether it was granted.
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // Either grant is enough; a missing entry reads as null, which fails the == true check
        // just like a denial.
        if (it[Manifest.permission.ACCESS_COARSE_LOCATION] == true || it[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
            viewModel.getLocationUpdate()
        }
    }
    // Both check-in paths end on the same confirmation, which leads on to the bookings.
    val onCheckedIn: (Result<*>) -> Unit = {
        navController.navigate(
            "PaymentConfirmationScreen" + "/" +
                Status.Success.ordinal + "/" +
                ConfirmationScreenType.DayPass.ordinal + "/" +
                "You have successfully Checked-In to: \n " +
                " ${Uri.encode(manualCheckInNav.spaceName)} at $currentTime \n " +
                "Happy Co-working!" + "/" +
                Json.encodeToString(ConfirmationData.serializer(), ConfirmationData(data = LinkedHashMap()))
        )
    }

    // The horizontal padding comes after verticalScroll, so the inset belongs to the scrolled
    // content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = MaterialTheme.space.space16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CheckInLabel(R.string.check_in_as_label)
        // Read-only, showing the joined name, which is empty until user info arrives.
        OutlinedInputField(
            modifier = Modifier.fillMaxWidth().heightIn(min = MaterialTheme.space.space48),
            readOnly = true,
            value = userName
        )
        CheckInLabel(R.string.space_location)
        OutlinedInputField(
            modifier = Modifier.fillMaxWidth().heightIn(min = MaterialTheme.space.space48),
            readOnly = true,
            value = manualCheckInNav.spaceName
        )
        CheckInLabel(R.string.space_address)
        OutlinedInputField(
            modifier = Modifier.fillMaxWidth().heightIn(min = MaterialTheme.space.space48),
            readOnly = true,
            maxLines = 3,
            value = manualCheckInNav.spaceAddress
        )
        CheckInLabel(R.string.current_location)
        // Fetches the location at once if either location permission is already held; otherwise
        // asks for both and leaves the fetch to the launcher callback above after a grant.
        OutlinedChooseInput(
            modifier = Modifier.fillMaxWidth().heightIn(min = MaterialTheme.space.space48),
            chooseIcon = R.drawable.ic_current_location_32,
            text = currentLocation ?: stringResource(R.string.not_available),
            onChooseIconClicked = {
                if (context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    viewModel.getLocationUpdate()
                } else {
                    locationPermissionLauncher.launch(
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    )
                }
            }
        )
        Text(
            text = stringResource(R.string.note_please_allow_location),
            modifier = Modifier.padding(top = MaterialTheme.space.space4),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )
        // weight(1f) on the label takes the spare width, pushing the time to the row's end.
        Row(modifier = Modifier.fillMaxWidth().padding(top = MaterialTheme.space.space16)) {
            Text(
                text = stringResource(R.string.current_time),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground
            )
            Text(
                text = currentTime,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        // Shows Retry after an Error result and Submit otherwise, and is disabled while the result
        // is Loading so a second tap cannot post again meanwhile. The request carries bookingId as
        // visitId, the joined name, the possibly null location, the displayed time and checkinType
        // "manual"; isCorporateVisit is passed alongside it to the view model.
        SimpleButtonWithBorder(
            modifier = Modifier.fillMaxWidth().heightIn(min = MaterialTheme.space.space38),
            caption = if (checkInResponse is Result.Error) R.string.retry else R.string.submit,
            enabled = checkInResponse !is Result.Loading,
            onClick = {
                viewModel.postVisitManualCheckIn(
                    manualCheckInNav.isCorporateVisit,
                    VisitsManualCheckInRequest(
                        visitId = manualCheckInNav.bookingId,
                        visitCheckIn = VisitManualCheckIn(
                            name = userName,
                            currentLocation = currentLocation,
                            currentTime = currentTime,
                            checkinType = "manual"
                        )
                    ),
                    onCheckedIn
                )
            }
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = MaterialTheme.space.space8),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only a personal visit has a QR check-in request.
            if (!manualCheckInNav.isCorporateVisit) {
                // Sends only the booking id, with the same onCheckedIn callback as the manual
                // submit.
                TextButton(
                    onClick = { viewModel.postVisitQRCheckIn(manualCheckInNav.bookingId, onCheckedIn) },
                    content = ManualCheckInScreenSingletons.qrCheckInButtonText
                )
            }
            // ACTION_DIAL opens the dialer with the help-line number filled in and leaves placing
            // the call to the user, so no call permission is requested.
            TextButton(
                onClick = {
                    context.startActivity(
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + context.getString(R.string.solnerio_help_line)))
                    )
                },
                content = ManualCheckInScreenSingletons.callSupportButtonText
            )
        }
    }
}

/**
 * Takes a string resource id and pads the label with space16 above and space4 below.
 */
@Composable
private fun CheckInLabel(title: Int) {
    Text(
        text = stringResource(title),
        modifier = Modifier.padding(top = MaterialTheme.space.space16, bottom = MaterialTheme.space.space4),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onBackground
    )
}
