/*
 * Builds the children of a ConstraintLayout block for booking a time slot: a seating-capacity
 * chooser, a check-in date field with its date picker, a slot list, a note on minimum duration,
 * and a payment area that is shown only under conditions. The class holds all its inputs from
 * construction, and its invoke must be called during composition, inside the given
 * ConstraintLayoutScope. Each child is placed by a constraint object, and most of these take the
 * reference of the element placed before it, so the order of refs matters. The remembered side
 * effect at the end gets the scope, the start and end float states and the channel.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedChooseInput
import com.solnerio.android.ui.components.ShowDatePicker
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO
import com.solnerio.data.pojo.response_model.mr_cr.slot.SlotDTO
import com.solnerio.data.remote.Result
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

// Content of the ConstraintLayout shown by MrCrPaymentScreen.
internal class MrCrPaymentConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Float>,
    private val end: MutableState<Float>,
    private val spaceId: String,
    private val selectedPass: MrCrSlotDTO?,
    private val viewModel: MrCrRequirementViewModel,
    private val slots: Result<SlotDTO>,
    private val membershipId: String,
    private val mrCrMeetingRoom: Result<*>,
    private val navController: NavController,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Called with no arguments as a composable. The body runs with the layout scope as receiver,
     * so createRefs and constrainAs resolve against the caller's ConstraintLayout.
     */
    @Composable
    operator fun invoke() {
        with(scope) {
            // Writes to the tracker state the caller owns on every pass through this content.
            contentTracker.value = Unit

            // The source is set only while it is still Unknown. Once the caller or an earlier pass
            // has set another value, this check leaves it unchanged.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }

            // Clears the references the scope made on earlier passes, so the refs created next are
            // new on each recomposition.
            reset()
            // Six references, one for each placed child. The summary reference gets constraints
            // only when the summary row is composed.
            val (
                spaceConstraint,
                datePickerConstraint,
                timeSlotHeadConstraint,
                slotConstraint,
                summaryConstraint,
                visibilityConstraint
            ) = createRefs()

            // The first child. Its constraint object takes no other reference.
            ChooseSeatingCapacity(
                modifier = Modifier.constrainAs(spaceConstraint) {
                    MrCrPaymentFirstConstraint.invoke(this)
                },
                spaceId = spaceId,
                selectedPass = selectedPass,
                viewModel = viewModel
            )

            // Placed relative to the capacity chooser through its reference.
            Column(
                modifier = Modifier.constrainAs(datePickerConstraint) {
                    MrCrPaymentSecondConstraint(spaceConstraint).invoke(this)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = stringResource(id = R.string.check_in_date),
                    modifier = Modifier.padding(top = MaterialTheme.space.space8),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.height(MaterialTheme.space.space8))

                // Shows the view model's expected check-in date as a two-digit day, a short month
                // name and a four-digit year. The month name follows the default locale. A click
                // is handled by the seat picker action built from the pass and the view model.
                OutlinedChooseInput(
                    modifier = Modifier
                        .fillMaxWidth(),
                    leadingIcon = R.drawable.ic_calendar_selected,
                    value = viewModel.expectedCheckInDate.value.format(
                        DateTimeFormatter.ofPattern("dd MMM yyyy")
                    ),
                    onClick = MrCrPaymentSeatPickerAction(
                        selectedPass = selectedPass,
                        viewModel = viewModel
                    )
                )

                // Visibility comes from the view model's isShowDatePicker flow, collected with
                // lifecycle awareness. disableBefore is today's date converted by
                // DateUtils.toLong. isPastAllowed is true only when the expected date equals
                // today. Checking a date and picking a date are handled by separate action
                // objects, and only the picked action also gets spaceId.
                ShowDatePicker(
                    showDatePicker = viewModel.isShowDatePicker.collectAsStateWithLifecycle().value,
                    disableBefore = DateUtils.toLong(LocalDate.now()),
                    isPastAllowed = viewModel.expectedCheckInDate.value.isEqual(
                        LocalDate.now()
                    ),
                    dateCheck = MrCrPaymentDateCheckAction(
                        viewModel = viewModel
                    ),
                    datePicked = MrCrPaymentDatePickedAction(
                        viewModel = viewModel,
                        spaceId = spaceId
                    )
                )
            }

            // The slot heading, placed relative to the date column.
            Text(
                text = stringResource(id = R.string.select_time_slot),
                modifier = Modifier.constrainAs(timeSlotHeadConstraint) {
                    MrCrPaymentTimeSlotConstraint(datePickerConstraint).invoke(this)
                },
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyMedium
            )

            // Gets the whole Result and not only a successful body, so the slot list is composed
            // for every result state.
            MrCrSlot(
                modifier = Modifier.constrainAs(slotConstraint) {
                    MrCrPaymentSlotConstraint(timeSlotHeadConstraint).invoke(this)
                },
                spaceId = spaceId,
                viewModel = viewModel,
                slots = slots
            )

            (slots as? Result.Success)?.body?.slots?.let {
                // The summary row exists only for a Success whose body and slots are non-null and
                // whose list is non-empty. For a loading, error or empty result, nothing is
                // composed here.
                if (it.isNotEmpty()) {
                    // The background is applied before constrainAs. It uses the primary color at
                    // 30% alpha with the extra-small shape.
                    Row(
                        modifier = Modifier
                            .background(
                                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
                                shape = MaterialTheme.shapes.extraSmall
                            )
                            .constrainAs(summaryConstraint) {
                                MrCrPaymentSummaryConstraint(slotConstraint).invoke(this)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        Icon(
                            imageVector = Icons.Outlined.Info,
                            contentDescription = "info icon",
                            modifier = Modifier
                                .size(MaterialTheme.space.space24)
                                .padding(top = MaterialTheme.space.space5, start = MaterialTheme.space.space5),
                            tint = MaterialTheme.colorScheme.primary
                        )

                        // Both numbers fall back to 60 when there is no selected pass. For
                        // example, a pass with a minDuration of 30 and an extension of 15 reads
                        // "minimum of 30 minutes … increments of 15 minutes". The non-breaking
                        // spaces keep the last words on one line.
                        Text(
                            text = "You need to book a slot for a minimum of ${
                                selectedPass?.minDuration ?: 60
                            } minutes, with the option to extend it in increments\u00a0of\u00a0${
                                selectedPass?.extension ?: 60
                            }\u00a0minutes.",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(MaterialTheme.space.space5),
                            color = MaterialTheme.colorScheme.onPrimary,
                            fontWeight = FontWeight.Light,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }

            // Requires the view model's payment flag and the same non-empty successful slot list
            // that the summary row needs. If either is false, the payment content animates out.
            AnimatedVisibility(
                visible = viewModel.isShowPaymentButton.collectAsStateWithLifecycle().value
                    && (slots as? Result.Success)?.body?.slots?.isNotEmpty() == true,
                modifier = Modifier.constrainAs(visibilityConstraint) {
                    // This constraint object takes no reference, like the first one.
                    MrCrPaymentVisibilityConstraint.invoke(this)
                },
                content = {
                    MrCrPaymentVisibilityContent(
                        membershipId = membershipId,
                        mrCrMeetingRoom = mrCrMeetingRoom,
                        selectedPass = selectedPass,
                        viewModel = viewModel,
                        spaceId = spaceId,
                        navController = navController,
                        appNavigationViewModel = appNavigationViewModel,
                        coroutineScope = coroutineScope
                    )
                }
            )


            // The SideEffect lambda runs after every composition that succeeds. The effect object
            // is remembered with scope and channel as keys, so it is rebuilt only when one of
            // those changes. The start and end states are not keys, so a rebuilt effect is needed
            // for it to pick up different state objects.
            SideEffect(
                remember(scope, channel) {
                    // Gets the layout scope, both float states and the channel that this content
                    // received at construction.
                    MrCrPaymentLayoutSideEffect(
                        scope = scope,
                        start = start,
                        end = end,
                        channel = channel
                    )
                }
            )

        }
    }
}
