/*
 * Shows the e-KYC access card: the user's profile, and an OTP check on the phone number that ends
 * on a success dialog and a return to HomeScreen. AccessCardScreen reads two flows from
 * AccessCardViewModel, eKycVerificationFlow and userProfile, and Compose state flags on the same
 * view model, then decides which overlays to draw. AccessCardContent turns the profile Result into
 * a shimmer skeleton, an error section or the filled card. Its Save button starts the OTP timer
 * and requests a login OTP. When that request's callback runs, a flag opens the bottom sheet. A
 * verified OTP (typed, or read from SMS) closes the sheet and raises the flag that shows
 * OTPVerifiedDialog, whose Proceed button navigates home.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.VerifiedUser
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.CustomButton
import com.solnerio.android.ui.components.OTPBottomSheet
import com.solnerio.android.ui.components.OutlinedButton
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.dialogBrushColorBorder
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.otp.SmsUserConsent
import com.solnerio.data.remote.Result

/**
 * Entry composable for the screen. The phone is used both to request the OTP and to submit it. It
 * also appears in the sheet's description text. Every overlay decision reads view-model state, so
 * recomposition alone opens and closes the sheet and the dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccessCardScreen(
    navController: NavController,
    phone: String,
    viewModel: AccessCardViewModel,
    appNavigationViewModel: AppNavigationViewModel,
) {

    // Passed as confirmValueChange, so it vetoes sheet state changes. A move to Expanded is always
    // allowed. Any other target, such as Hidden from a swipe down, is allowed only once
    // isShowOTPBottomSheet is false. This keeps the OTP sheet pinned open until the view model
    // closes it.
    val isTopModal = { sheetValue: SheetValue ->
        sheetValue == SheetValue.Expanded || !viewModel.isShowOTPBottomSheet.value
    }
    // skipPartiallyExpanded removes the half-open stop, so the sheet is either fully expanded or
    // hidden, which is the only pair isTopModal reasons about.
    val bottomSheetScaffoldState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = isTopModal)

    // Collected with the lifecycle, so updates stop while the screen is below STARTED. The value
    // drives back handling and the sheet's error and loading flags.
    val verificationFlow = viewModel.eKycVerificationFlow.collectAsStateWithLifecycle().value

    // Shared by the SMS path and the sheet's verify button. It submits the phone and OTP. In the
    // callback it closes the OTP sheet before showing the verified dialog, so the two overlays are
    // not both on screen. When the callback runs is decided by updateEKycVerificationRequest.
    val onOTPRetrieved = { otp: String ->
        viewModel.updateEKycVerificationRequest(phone, otp) {
            viewModel.onOtpBottomSheetStateChanged()
            viewModel.showVerifiedDialog(true)
        }
    }

    // Stores the SMS-read code in the view model so the sheet displays it, then submits it
    // straight away. The user does not have to press verify.
    val onOtpChanged = { newValue: String ->
        viewModel.onOtpChanged(newValue)
        onOTPRetrieved(newValue)
    }
    // The 4 matches the four-digit OTP named in the sheet's description.
    SmsUserConsent(4, onOtpChanged) { }


    // Runs on each ON_CREATE of the hosting lifecycle owner, to set the shared top bar's title and
    // flags for this screen.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE, onEvent = {
        appNavigationViewModel.writeTopBarData(
            "Access Card",
            false,
            true,
            false,
            "AccessCardScreen"
        )
    })

    // Back press returns home once verification has succeeded.
    BackHandler {
        if (verificationFlow is Result.Success) {
            // popUpTo HomeScreen with inclusive = false removes everything above the existing
            // HomeScreen entry and keeps HomeScreen itself. launchSingleTop stops a second
            // HomeScreen from being pushed on top of it.
            navController.navigate("HomeScreen") {
                popUpTo("HomeScreen") {
                    inclusive = false
                }
                launchSingleTop = true
            }
        }
    }


    // Save and Previous live inside the content. This lambda is what Save runs: it restarts the
    // timer before requesting a fresh OTP, and opens the sheet from the request's callback.
    AccessCardContent(
        navController = navController,
        viewModel = viewModel,
        onVerifyClick = {
            viewModel.timer.start()
            viewModel.getLoginOtp(phone) {
                viewModel.onOtpBottomSheetStateChanged(true)
            }
        }
    )

    // OTP Bottom Sheet
    if (viewModel.isShowOTPBottomSheet.value) {
        // Back press is disabled and onDismissRequest does nothing. Together with isTopModal, this
        // means only view-model state can close this sheet.
        ShowBottomSheet(
            sheetState = bottomSheetScaffoldState,
            properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
            onDismissRequest = {}
        ) {
            // remainingTime comes from otpCountdownTimer, which is separate from timer, the object
            // that onVerifyClick and onResendAction start. isError and isLoading both come from
            // the same verification Result, so at most one of them is true at a time. Resend
            // repeats the Save flow: it restarts the timer, requests a new OTP and reopens the
            // sheet in the callback.
            OTPBottomSheet(
                otpValue = viewModel.otpValue.value,
                onValueChangeAction = AccessCardOtpChangedAction(viewModel),
                remainingTime = viewModel.otpCountdownTimer.longValue,
                titleText = stringResource(id = R.string.verify_otp),
                description = "We have sent a 4 - digit OTP on your mobile number $phone",
                isError = verificationFlow is Result.Error,
                isLoading = verificationFlow is Result.Loading,
                onResendAction = {
                    viewModel.timer.start()
                    viewModel.getLoginOtp(phone) {
                        viewModel.onOtpBottomSheetStateChanged(true)
                    }
                },
                verifyAction = onOTPRetrieved
            )
        }
    }

    // Drawn after the sheet block, so it composes on top whenever the flag is set.
    if (viewModel.isShowNumberVerifiedDialog.value) {
        OTPVerifiedDialog(
            navController = navController,
            viewModel = viewModel,
        )
    }


}

/**
 * Renders the card body from userProfile. The title and the bottom button row are always shown;
 * only the middle section switches on the Result state.
 */
@Composable
private fun AccessCardContent(
    navController: NavController,
    viewModel: AccessCardViewModel,
    onVerifyClick: () -> Unit
) {

    // Each new Result from userProfile recomposes the when below, swapping between skeleton, error
    // and filled card.
    val uiState = viewModel.userProfile.collectAsStateWithLifecycle().value

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = MaterialTheme.space.space16)
    ) {

        // refs.
        val (titleRef, detailsCardRef, bottomBtnRowRef) = createRefs()

        Text(
            text = stringResource(R.string.your_unique_access_card),
            modifier = Modifier.constrainAs(titleRef) {
                width = Dimension.fillToConstraints
                // The negative margin pulls the title 10dp above the parent's top edge, past the
                // start of the horizontal-only padding.
                top.linkTo(parent.top, margin = (-10).dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = MaterialTheme.font.font18
        )

        when (uiState) {
            is Result.Error -> {
                // The error message comes from errorResponse.error.message. Retry is handled by
                // AccessCardUserProfileAction, built from the view model.
                ShowErrorSection(
                    modifier = Modifier.fillMaxWidth(),
                    message = uiState.errorResponse.error.message,
                    onRetry = AccessCardUserProfileAction(viewModel))
            }

            is Result.Loading -> {

                // Loading skeleton. It repeats the Success column's constraints, border, logo and
                // spacing, so the layout does not jump when data arrives.
                Column(
                    modifier = Modifier
                        .constrainAs(detailsCardRef) {
                            width = Dimension.fillToConstraints

                            top.linkTo(titleRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .border(
                            MaterialTheme.space.space1,
                            MaterialTheme.colorScheme.outline,
                            MaterialTheme.shapes.small
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        modifier = Modifier
                            .width(MaterialTheme.space.space146)
                            .padding(top = MaterialTheme.space.space24),
                        painter = painterResource(id = R.drawable.ic_solnerio_logo),
                        contentDescription = "solnerio logo"
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                    // Placeholder avatar at the same 146 size, circle clip and primary border that
                    // the Success branch uses for the profile photo.
                    Icon(
                        modifier = Modifier
                            .size(MaterialTheme.space.space146)
                            .clip(CircleShape)
                            .border(
                                MaterialTheme.space.space6,
                                MaterialTheme.colorScheme.primary,
                                CircleShape
                            ),
                        imageVector = Icons.Rounded.VerifiedUser,
                        contentDescription = "user icon"
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

                    // First of three shimmer bars, one for each DetailCard row in the Success
                    // branch (name, contact, email), each 36 tall with the same 10 side padding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.space.space36)
                            .padding(
                                horizontal = MaterialTheme.space.space10,
                            )
                            .clip(MaterialTheme.shapes.extraSmall)
                            .shimmerEffect()
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.space.space36)
                            .padding(
                                horizontal = MaterialTheme.space.space10,
                            )
                            .clip(MaterialTheme.shapes.extraSmall)
                            .shimmerEffect()
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.space.space36)
                            .padding(
                                horizontal = MaterialTheme.space.space10,
                            )
                            .clip(MaterialTheme.shapes.extraSmall)
                            .shimmerEffect()
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                }

            }

            is Result.Success -> {
                // Filled card, constrained exactly like the skeleton column under the title.
                Column(
                    modifier = Modifier
                        .constrainAs(detailsCardRef) {
                            width = Dimension.fillToConstraints

                            top.linkTo(titleRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .border(
                            MaterialTheme.space.space1,
                            MaterialTheme.colorScheme.outline,
                            MaterialTheme.shapes.small
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        modifier = Modifier
                            .width(MaterialTheme.space.space146)
                            .padding(top = MaterialTheme.space.space24),
                        painter = painterResource(id = R.drawable.ic_solnerio_logo),
                        contentDescription = "solnerio logo"
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                    // The location may be null when the body or its image is missing. It is passed
                    // as is to ShowImageFromUrl.
                    ShowImageFromUrl(
                        modifier = Modifier
                            .size(MaterialTheme.space.space146)
                            .clip(CircleShape)
                            .border(
                                MaterialTheme.space.space6,
                                MaterialTheme.colorScheme.primary,
                                CircleShape
                            ),
                        url = uiState.body?.image?.location,
                    )

                    // Same 24 gap as the skeleton before its first shimmer bar, keeping rows
                    // aligned across states.
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

                    // Details items
                    DetailCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = MaterialTheme.space.space10,
                            ),
                        title = R.string.name_colan,
                        des = uiState.body?.firstName.orEmpty() + " " + uiState.body?.middleName.orEmpty() + " " +
                                uiState.body?.lastName.orEmpty()
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                    DetailCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = MaterialTheme.space.space10,
                            ),
                        title = R.string.contact_no_colan,
                        des = uiState.body?.mobile ?: "N/A"
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                    DetailCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = MaterialTheme.space.space10,
                            ),
                        title = R.string.email_id_colan,
                        des = uiState.body?.email ?: "N/A"
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                }
            }
        }





        // Bottom btn row
        Row(
            modifier = Modifier.constrainAs(bottomBtnRowRef) {
                // Linking both start and end to the parent centres the row horizontally.
                // bottom.linkTo pins it to the screen's bottom edge.
                linkTo(
                    start = parent.start,
                    end = parent.end
                )

                bottom.linkTo(parent.bottom)
            },
        ) {
            // The weights .45, .1 and .45 sum to 1, so the buttons take 45% of the row each with a
            // 10% gap between. Previous is handled by AccessCardBackAction.
            OutlinedButton(
                modifier = Modifier.weight(.45f),
                text = R.string.previous,
                onClick = AccessCardBackAction(navController)
            )

            Spacer(modifier = Modifier.weight(.1f))

            // Save does not save profile data here. It runs onVerifyClick, which starts the OTP
            // verification flow.
            SimpleButton(
                modifier = Modifier.weight(0.45f),
                onClick = onVerifyClick,
                caption = R.string.save,
            )
        }
    }
}


/**
 * One label/value row. The string-resource label sits at the left edge and a bordered value box at
 * the right edge, both inside one Box.
 */
@Composable
internal fun DetailCard(
    modifier: Modifier,
    title: Int,
    des: String
) {
    // Screen width in dp, read from the current configuration, so the value box resizes with
    // rotation or a configuration change.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Box(
        modifier = modifier
    ) {
        Text(
            modifier = Modifier.align(Alignment.CenterStart),
            text = stringResource(id = title),
            style = MaterialTheme.typography.bodyLarge
        )

        // The value width is screenWidth - 60 - screenWidth / 4, in integer dp. With 360 this is
        // 360 - 60 - 90 = 210dp. With 390, integer division gives 97, so 390 - 60 - 97 = 233dp. It
        // does not depend on the modifier's padding or on the label's length.
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(width = (screenWidth - 60 - screenWidth / 4).dp)
                .border(
                    MaterialTheme.space.space1,
                    MaterialTheme.colorScheme.outline,
                    MaterialTheme.shapes.extraSmall
                ),
        ) {
            // The value text is not given maxLines, so long values wrap inside the fixed-width
            // box.
            Text(
                modifier = Modifier.padding(
                    horizontal = MaterialTheme.space.space12,
                    vertical = MaterialTheme.space.space7
                ),
                text = des,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}


/**
 * Success dialog shown while isShowNumberVerifiedDialog is true. It clears that flag itself,
 * through the Dialog's onDismissRequest and through Proceed.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun OTPVerifiedDialog(
    navController: NavController,
    viewModel: AccessCardViewModel,
) {
    // A back press or a tap outside calls showVerifiedDialog as a no-argument reference, so any
    // value it sets comes from that function's own parameter default.
    Dialog(
        onDismissRequest = viewModel::showVerifiedDialog,
    ) {
        // fillMaxWidth only fills the width the Dialog window gives its content, not the whole
        // screen.
        Card(
            modifier = Modifier
                .fillMaxWidth(),

            shape = MaterialTheme.shapes.extraSmall,

            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.background,
            ),
            elevation = CardDefaults.elevatedCardElevation(MaterialTheme.space.space16),
            border = BorderStroke(MaterialTheme.space.space2, dialogBrushColorBorder)
        ) {
            // Main content
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.space.space20),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // requiredWidth keeps the logo at 270 even if the card is narrower, so it may draw
                // past the card's padding on small screens.
                Image(
                    modifier = Modifier
                        .requiredWidth(MaterialTheme.space.space270)
                        .padding(top = MaterialTheme.space.space12, bottom = 0.dp),
                    painter = painterResource(id = R.drawable.ic_solnerio_logo),
                    contentDescription = "solnerio logo"
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

                Text(
                    text = stringResource(id = R.string.your_profile_verified_success),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLargeEmphasized
                )

                Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

                // requiredSize fixes the success badge at 104 square whatever constraints the
                // column passes down.
                Image(
                    modifier = Modifier
                        .requiredSize(MaterialTheme.space.space104),
                    painter = painterResource(id = R.drawable.ic_profile_verified_success),
                    contentDescription = "ic_profile_verified_success"
                )

                Spacer(modifier = Modifier.height(MaterialTheme.space.space32))


                // Proceed first clears the dialog flag that AccessCardScreen checks, then
                // navigates home. popUpTo and launchSingleTop use the same rules as the back
                // handler above.
                CustomButton(
                    modifier = Modifier,

                    isEnable = true,
                    contentPadding = PaddingValues(
                        horizontal = MaterialTheme.space.space20,
                        vertical = 0.dp
                    ),
                    shape = MaterialTheme.shapes.extraSmall,
                    onClick = {
                        viewModel.showVerifiedDialog(false)

                        navController.navigate("HomeScreen") {
                            popUpTo("HomeScreen") { inclusive = false }
                            launchSingleTop = true
                        }
                    },
                ) {
                    // The vertical text padding, not the button's contentPadding (vertical 0),
                    // sets the button's height.
                    Text(
                        text = stringResource(id = R.string.proceed),
                        style = MaterialTheme.typography.labelLargeEmphasized,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier
                            .padding(vertical = MaterialTheme.space.space16)
                    )
                }

            }
        }
    }
}
