/*
 * Shows the outcome of a payment or request. PaymentConfirmationScreen decodes the JSON string it
 * receives into ConfirmationData, clears the shared top bar through the root view model, and
 * passes the decoded data to PaymentConfirmationContent. That composable builds a scrolling list
 * of a header, key-value details and an optional eKYC block, and pins two navigation buttons at
 * the bottom. status and screenType arrive as raw ordinals and are compared against Status and
 * ConfirmationScreenType, so their meaning depends on the declaration order of those enums.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.KeyValueText
import com.solnerio.android.ui.components.OutlinedButton
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.ConfirmationData
import com.solnerio.android.ui.utils.enums.ConfirmationScreenType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.util.Status
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@Composable
fun PaymentConfirmationScreen(
    navController: NavController,
    viewModel: PaymentConfirmationViewModel,
    rootViewModel: AppNavigationViewModel,
    status: Int,
    screenType: Int,
    confirmationData: String,
    title: String,
) {


    // decodeFromString throws if the string is not valid JSON for ConfirmationData, and nothing
    // here catches it. The decode is not remembered, so it runs again on every recomposition of
    // this function.
    val data: ConfirmationData =
        Json.decodeFromString(ConfirmationData.serializer(), confirmationData)

    // ON_CREATE is dispatched once per lifecycle owner. The top bar is therefore reset with an
    // empty title and no navigation or notification icons when the screen's entry is created, not
    // on every recomposition.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        rootViewModel.writeTopBarData("", false, isShowNavigationIcon = false, isShowNotificationIcon = false,"PaymentConfirmationScreen")
    }

    PaymentConfirmationContent(navController, viewModel, status, screenType, data, title)
}

@Composable
private fun PaymentConfirmationContent(controller: NavController, viewModel: PaymentConfirmationViewModel, status: Int, screenType: Int, data: ConfirmationData, title: String) {

    // The value stays null until the flow first emits. Collection pauses while the lifecycle is
    // below STARTED, so the eKYC item has to handle a null detail.
    val eKycStatusDetail=viewModel.eKycStatusDetail.collectAsStateWithLifecycle(initialValue = null).value
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        LazyColumn(
            modifier = Modifier
                .align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // TopSpacerItem returns a function, which is invoked here with the item's
            // LazyItemScope receiver.
            item { TopSpacerItem(data, status, title)(this) }

            // An empty data map skips the details row entirely rather than rendering an empty
            // column.
            if (data.data.isNotEmpty()) item { BookingDetailsItem(data, screenType)(this) }

            // The eKYC item appears only for Success or RequestSubmitSuccess and only when
            // isShowEKyc is true. Error, RequestSubmitFailed and any other ordinal never show it.
            if ((status == Status.Success.ordinal || status == Status.RequestSubmitSuccess.ordinal) && data.isShowEKyc) {
                item { EKycItem(viewModel, controller, eKycStatusDetail)(this) }
            }
        }

        // This column overlays the LazyColumn inside the same Box. The list reserves no bottom
        // padding, so long content can scroll underneath the buttons.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {


            // The membership space type switches both the caption and the destination route below,
            // keeping the label and the target in step.
            SimpleButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.space.space16),
                caption = if (data.spaceType == SpaceType.MembershipType)
                    R.string.my_memberships
                else
                    R.string.view_bookings
            ) {
                controller.navigate(
                    if (data.spaceType == SpaceType.MembershipType) "MembershipScreen" else "BookingScreen"
                ) {
                    // Non-inclusive popUpTo removes every entry above HomeScreen, including this
                    // screen. Pressing back from the destination then lands on home instead of
                    // returning here.
                    popUpTo("HomeScreen") {
                        inclusive = false
                    }
                }
            }
            Spacer(modifier = Modifier.height(height = MaterialTheme.space.space8))

            OutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.space.space16),
                text = R.string.return_to_home
            ) {
                // popBackStack returns false and leaves the stack unchanged when HomeScreen is not
                // on the back stack.
                controller.popBackStack("HomeScreen", inclusive = false)
            }
            Spacer(modifier = Modifier.height(height = MaterialTheme.space.space8))
        }
    }
}

@Composable
internal fun TopHeaderContent(data: ConfirmationData, status: Int, title: String) {
    // Error and RequestSubmitFailed map to the error icon, while Success and RequestSubmitSuccess
    // map to the success icon. Any other ordinal falls through to the pending icon.
    Image(
        painter = painterResource(
            if (status == Status.Error.ordinal) {
                R.drawable.ic_error_confirmation
            } else if (status == Status.Success.ordinal) {
                R.drawable.ic_success_confirmation
            } else if (status == Status.RequestSubmitSuccess.ordinal) {
                R.drawable.ic_success_confirmation
            }else if (status == Status.RequestSubmitFailed.ordinal) {
                R.drawable.ic_error_confirmation
            }else{
                R.drawable.ic_payment_pending
            }
        ),
        contentDescription = "Booking confirmation icon",
        modifier = Modifier.size(MaterialTheme.space.space80)
    )
    Spacer(modifier = Modifier.height(height = MaterialTheme.space.space24))

    // data.title is checked before status, so any non-null data.title shows the check-in text
    // whatever the status. For example, status Error with a title set still reads as check-in
    // successful.
    Text(
        text = if (data.title != null) {
            stringResource(R.string.check_in_successful)
        } else if (status == Status.Error.ordinal) {
            stringResource(R.string.booking_failed)
        } else if (status == Status.Success.ordinal) {
            stringResource(R.string.booking_successful)
        } else if (status == Status.RequestSubmitSuccess.ordinal) {
            stringResource(R.string.request_submitted)
        } else if (status == Status.RequestSubmitFailed.ordinal) {
            stringResource(R.string.request_failed)
        }else {
            stringResource(R.string.booking_pending)
        },
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium,
    )
    Spacer(modifier = Modifier.height(height = MaterialTheme.space.space24))
    // This is the title parameter passed in by the caller, which is separate from data.title
    // above.
    Text(
        text = title,
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
    Spacer(modifier = Modifier.height(height = MaterialTheme.space.space24))
}

@Composable
internal fun BookingDetails(modifier: Modifier, data: ConfirmationData, screenType: Int) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(height = MaterialTheme.space.space16))

        // Rows follow the iteration order of data.data's entries, and each row is followed by a
        // 16dp spacer.
        data.data.entries.forEachIndexed { index, entry ->
            // The visits summary is shown after the first entry for bundle bookings
            if (index == 1 && screenType == ConfirmationScreenType.Bundle.ordinal) {
                // For a bundle with entries A, B and C, the order is A, the visits summary, B,
                // then C. With fewer than two entries the summary never appears.
                TotalVisits(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = MaterialTheme.space.space16),
                    data.totalVisits, data.visitsDetail
                )
                Spacer(modifier = Modifier.height(height = MaterialTheme.space.space10))
            }
            KeyValueText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.space.space16),
                key = entry.key, value = entry.value, keyColor = MaterialTheme.colorScheme.onBackground,
                valueColor = MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.height(height = MaterialTheme.space.space16))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TotalVisits(modifier: Modifier, totalVisits: Int, visitDetails: List<String>) {
    // The tooltip only opens on a tap because show() is called explicitly. The suspending show()
    // needs a coroutine scope that is tied to this composition.
    val tooltipState = rememberTooltipState()
    val scope = rememberCoroutineScope()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        Text(
            stringResource(R.string.label_small_total_visits),
            modifier = Modifier.align(Alignment.CenterStart),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        // Setting the minimum interactive size to zero lets the TextButton shrink to its text
        // instead of being padded to the default touch target. This keeps the row as short as the
        // label beside it.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            TextButton(

                onClick = {
                    scope.launch {
                        // show() suspends until the tooltip is dismissed, so it must run in a
                        // launched coroutine rather than directly in onClick.
                        tooltipState.show()
                    }
                },
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                TooltipBox(
                    positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                    tooltip = {
                        PlainTooltip {
                            // Each visit detail goes on its own line. An empty list produces a
                            // tooltip with empty text.
                            Text(visitDetails.joinToString("\n"))
                        }
                    },
                    state = tooltipState
                ) {
                    // The numeric count is the tooltip's anchor and the visible button label.
                    Text(totalVisits.toString())
                }
            }
        }
    }
}
