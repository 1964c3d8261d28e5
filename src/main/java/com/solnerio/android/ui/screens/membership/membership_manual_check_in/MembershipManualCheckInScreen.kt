/*
 * A Compose screen for a manual membership check-in that shows the user's name, the decoded space
 * address, the device's current location, the current time and a submit button. The outer
 * composable writes top bar data when the screen is created, decodes the address argument and
 * hands everything to the content composable. The content composable collects several view model
 * flows: user info, current city location, both check-in request results and employee data. It
 * stacks the fields in a ConstraintLayout between two start and end guidelines. Location
 * permission results can trigger `getLocationUpdate`, and the button's caption and click action
 * depend on the view model's check-in mode and the last request result.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import city.solnerio.core.utils.DateUtils

import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedChooseInput
import com.solnerio.android.ui.components.OutlinedFixedInput
import com.solnerio.android.ui.components.SimpleButtonWithBorder
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result

import java.time.LocalTime
import java.util.Base64

/**
 * Entry point for the screen; `isCorporate` stays a string here and is passed through unchanged to
 * the content and on to the submit action.
 */
@Composable
fun MembershipManualCheckInScreen(
    navController: NavController,
    spaceName: String,
    spaceAddress: String,
    membershipId: String,
    viewModel: MembershipManualCheckInViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    isCorporate: String
) {
    // LifecycleEventEffect runs this block only when the lifecycle owner reaches ON_CREATE, so the
    // top bar is written once per creation and not on every recomposition.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            "Membership Check-In",
            false,
            true,
            false,
            "ManualCheckInMembershipScreen"
        )
    }

    // The space address arrives URL-safe Base64 encoded
    val decodedSpaceAddress = String(Base64.getUrlDecoder().decode(spaceAddress))

    // The content receives the decoded address. The decode runs again on every recomposition, and
    // `getUrlDecoder().decode` throws IllegalArgumentException for input that isn't valid URL-safe
    // Base64.
    MembershipManualCheckInScreenContent(
        navController = navController,
        spaceName = spaceName,
        spaceAddress = decodedSpaceAddress,
        isCorporate = isCorporate,
        membershipId = membershipId,
        viewModel = viewModel
    )
}

/**
 * Stateless about its own inputs: everything shown comes from the arguments or from flows
 * collected off the view model.
 */
@Composable
fun MembershipManualCheckInScreenContent(
    navController: NavController,
    spaceName: String,
    spaceAddress: String,
    membershipId : String,
    isCorporate: String,
    viewModel: MembershipManualCheckInViewModel
) {
    // Captured only to hand to LocationPermissionAction together with the permission launcher.
    val context = LocalContext.current
    // Each name part collects userInfoFlow with a null initial value, so a missing user info or a
    // missing part becomes an empty string instead of null.
    val firstNameCurrent =
        viewModel.userInfoFlow.collectAsStateWithLifecycle(null).value?.userInfo?.firstName ?: ""
    val middleNameCurrent =
        viewModel.userInfoFlow.collectAsStateWithLifecycle(null).value?.userInfo?.middleName ?: ""
    val lastNameCurrent =
        viewModel.userInfoFlow.collectAsStateWithLifecycle(null).value?.userInfo?.lastName ?: ""
    // Parts are joined with single spaces even when empty: "Ana", "" and "Ruiz" give "Ana  Ruiz"
    // with two spaces, and no user info gives two spaces only. The same string is shown in the
    // name field and passed to SubmitCheckInAction.
    val userNameCurrent = "$firstNameCurrent $middleNameCurrent $lastNameCurrent"

    // Stays null until a location is available; the location field then shows the not_available
    // string instead.
    val currentLocation =
        viewModel.readCurrentCityLocationDataFlow.collectAsStateWithLifecycle(null).value?.fullAddress
    // Both request results are collected, but only one of them drives the button caption, chosen
    // by `viewModel.personalVisitCheckIn`.
    val postVisitRequestFlow = viewModel.postMembershipCheckInInRequest.collectAsStateWithLifecycle(null).value
    val postCorporateVisitCheckInFlow = viewModel.postCorporateFixedMembershipCheckInFlow.collectAsStateWithLifecycle(null).value

    // Launcher for a multiple-permission request; its result is a map from permission name to
    // whether it was granted.
    val locationPermissionState = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        onResult = {
            it.apply {
                // Either the coarse or the fine grant is enough to request a location update; if
                // both are denied or absent, nothing happens and the location text stays as it
                // was.
                if (
                    this["android.permission.ACCESS_COARSE_LOCATION"] == true ||
                    this["android.permission.ACCESS_FINE_LOCATION"] == true
                ) {
                    viewModel.getLocationUpdate()
                }
            }
        }
    )

    // Read through a delegated State, so `employeeId` is null until employee data with corporate
    // info has been emitted.
    val corporateEmployeeData by viewModel.employeeFlow.collectAsStateWithLifecycle(null)
    val employeeId = corporateEmployeeData?.corporateEmployeeInfo?.id

    // The layout fills the screen and scrolls vertically, so the stacked fields remain reachable
    // on short screens.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                MaterialTheme.colorScheme.background
            )
    ) {
        // Ten references, one per positioned child below; each must be used by exactly one
        // `constrainAs`.
        val (
            spaceNameText,
            spaceNameField,
            spaceAddressText,
            spaceAddressField,
            currentLocationText,
            currentLocationField,
            allowLocationText,
            currentTimeText,
            currentTimeField,
            buttonSubmit
        ) = createRefs()

        // Most children link start and end to these guidelines, so they are centred in the band 16
        // spacing units in from each edge.
        val guidelineStart = createGuidelineFromStart(MaterialTheme.space.space16)
        val guidelineEnd = createGuidelineFromEnd(MaterialTheme.space.space16)

        // 1 Name Label
        Text(
            modifier = Modifier.constrainAs(spaceNameText) {
                // Top of the vertical chain; each following element links its top to the bottom of
                // the one above, so inserting an element means relinking the one after it.
                top.linkTo(parent.top, margin = 16.dp)
                start.linkTo(guidelineStart)
                end.linkTo(guidelineEnd)
            },
            text = stringResource(R.string.name),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        // 2 Name Field
        OutlinedFixedInput(
            modifier = Modifier
                .constrainAs(spaceNameField) {
                    top.linkTo(spaceNameText.bottom, margin = 4.dp)
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineEnd)
                }
                .heightIn(min = MaterialTheme.space.space48),
            text = userNameCurrent
        )

        // 3 Space Location Label
        Text(
            modifier = Modifier.constrainAs(spaceAddressText) {
                top.linkTo(spaceNameField.bottom, margin = 12.dp)
                start.linkTo(guidelineStart)
                end.linkTo(guidelineEnd)
            },
            text = stringResource(R.string.space_location),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        // 4 Space Location Field
        OutlinedFixedInput(
            modifier = Modifier
                .constrainAs(spaceAddressField) {
                    top.linkTo(spaceAddressText.bottom, margin = 4.dp)
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineEnd)
                }
                .heightIn(min = MaterialTheme.space.space48),
            text = spaceAddress
        )

        // 5 Current Location Label
        Text(
            modifier = Modifier.constrainAs(currentLocationText) {
                top.linkTo(spaceAddressField.bottom, margin = 12.dp)
                start.linkTo(guidelineStart)
                end.linkTo(guidelineEnd)
            },
            text = stringResource(R.string.current_location),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        // 6 Current Location Container
        OutlinedChooseInput(
            modifier = Modifier
                .constrainAs(currentLocationField) {
                    top.linkTo(currentLocationText.bottom, margin = 4.dp)
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineEnd)
                }
                .heightIn(min = MaterialTheme.space.space48),
            chooseIcon = R.drawable.ic_current_location_32,
            text = currentLocation
                ?: stringResource(id = R.string.not_available),
            onChooseIconClicked = LocationPermissionAction(context, viewModel, locationPermissionState)
        )

        // Hint shown directly under the location field, between it and the time row.
        Text(
            modifier = Modifier.constrainAs(allowLocationText) {
                top.linkTo(currentLocationField.bottom, margin = 4.dp)
                start.linkTo(guidelineStart)
                end.linkTo(guidelineEnd)
            },
            text = stringResource(R.string.note_please_allow_location),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        // 7 Current Time Label
        Text(
            modifier = Modifier.constrainAs(currentTimeText) {
                // Only the start is constrained, so the label hugs the left guideline and the time
                // value is laid out relative to it.
                top.linkTo(allowLocationText.bottom, margin = 16.dp)
                start.linkTo(guidelineStart)
            },
            text = stringResource(R.string.current_time),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onBackground
        )

        // 8 Current Time Field
        Text(
            modifier = Modifier.constrainAs(currentTimeField) {
                // The time sits between the label's end and the end guideline, aligned on the
                // label's baseline. `LocalTime.now()` is read at composition, so the shown time
                // updates only when the screen recomposes.
                start.linkTo(currentTimeText.end)
                end.linkTo(guidelineEnd)
                baseline.linkTo(currentTimeText.baseline)
            },
            text = with(DateUtils) { LocalTime.now().toTimeFormat() },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onBackground
        )

        // 9 Submit Button
        SimpleButtonWithBorder(
            modifier = Modifier
                .constrainAs(buttonSubmit) {
                    // Anchored to the parent's bottom with a 145dp margin instead of to the time
                    // row above.
                    bottom.linkTo(parent.bottom, margin = 145.dp)
                    start.linkTo(guidelineStart)
                    end.linkTo(guidelineEnd)
                }
                .heightIn(min = MaterialTheme.space.space38),
            caption =  if (viewModel.personalVisitCheckIn) {
                // Personal mode: a Result.Error from the personal check-in request turns the
                // caption into retry, while null, loading or success keep submit.
                if (postVisitRequestFlow is Result.Error) {
                    R.string.retry
                } else {
                    R.string.submit
                }
            } else {
            // Corporate mode uses the corporate check-in result the same way, so an error in the
            // other flow does not change this caption.
            if (postCorporateVisitCheckInFlow is Result.Error) {
                R.string.retry
            } else {
                R.string.submit
            }
        }, onClick = SubmitCheckInAction(
                    isCorporate,
                    viewModel,
                    membershipId,
                    employeeId,
                    userNameCurrent,
                    currentLocation,
                    navController,
                    spaceName
                )
        )
    }
}
