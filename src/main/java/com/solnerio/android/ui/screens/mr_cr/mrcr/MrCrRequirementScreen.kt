/*
 * Builds the meeting room requirement screen, which has two bodies chosen by data.isRtiAvailable.
 * One is a payment body with a pass row, a check-in date, a time-slot bar and a payment button.
 * The other is a request body of four step cards ending in a submit button. Lifecycle effects in
 * MrCrRequirementScreen seed the check-in date and, for the payment body, load passes, select one
 * and then load slots. All state lives in MrCrRequirementViewModel flows that each composable
 * collects with collectAsStateWithLifecycle, and user input goes back through view model calls. A
 * successful submit navigates to PaymentConfirmationScreen with a route built from enum ordinals,
 * a URI-encoded message and URI-encoded ConfirmationData JSON.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.android.ui.components.OutlinedTextWithIcon
import androidx.compose.foundation.clickable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import android.net.Uri
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.components.ButtonWithLoader
import com.solnerio.android.ui.components.KeyValueText
import com.solnerio.android.ui.components.OutlinedChooseInput
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.ShowDatePicker
import com.solnerio.android.ui.components.ShowDialog
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowTimePicker
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.StepContent
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.navigation.pojo.MrCrRequirementData
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.ConfirmationData
import com.solnerio.android.ui.utils.data_classes.DataWrapperData
import com.solnerio.android.ui.utils.enums.ConfirmationScreenType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO
import com.solnerio.data.pojo.response_model.mr_cr.slot.SlotDTO
import com.solnerio.data.pojo.sharedmodels.PriceLong
import com.solnerio.data.remote.Result
import com.solnerio.data.util.Status
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json

/**
 * Entry composable. It seeds lifecycle-driven state, then picks one body from data.isRtiAvailable:
 * MrCrPaymentScreen when true, MrCrRequestRequirementContent when false. spaceId and membershipId
 * reach both bodies unchanged, and passId reaches only the request body.
 */
@Composable
fun MrCrRequirementScreen(
    navController: NavController,
    viewModel: MrCrRequirementViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    data: MrCrRequirementData,
) {
    // ON_CREATE fires once for the owning lifecycle, so the request body starts with tomorrow's
    // date and later resumes do not move it. Tomorrow matches the date CheckInContent hands to its
    // date picker.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_CREATE
    ) {
        if (!data.isRtiAvailable) viewModel.expectedCheckInDate.value = LocalDate.now().plusDays(1)
    }

    // ON_RESUME fires every time the screen returns to the foreground. On the payment body this
    // refetches passes and slots on each return, and on both bodies it rewrites the top bar.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_RESUME
    ) {
        if (data.isRtiAvailable) {
            // A check-in date in the future is reset to today
            if (LocalDate.now().isBefore(viewModel.expectedCheckInDate.value))
                // For example, a stored date of tomorrow becomes today on resume. A date of today
                // or earlier is left unchanged, so a past date survives.
                viewModel.expectedCheckInDate.value = LocalDate.now()

            // The callback receives the loaded pass list. getSlots is called only inside it, after
            // the selection below, so slot loading follows pass selection instead of racing it.
            viewModel.getPasses(
                data.spaceId,
            ) {
                // Select the pass matching the requested one, otherwise fall back to the first pass
                for (pass in it) {
                    // The first pass whose passId equals data.passId is selected, and break stops
                    // any later pass with the same passId from replacing it.
                    if (pass.passId == data.passId) {
                        viewModel.onMrCrSelected(pass)
                        break
                    }
                }

                // The fallback runs only while nothing is selected. If a pass was already chosen
                // on an earlier resume and none matches now, that earlier choice stays. On an
                // empty list firstOrNull gives null and nothing is selected.
                if (viewModel.selectedMrCrPass.value == null) {
                    val firstItem = it.firstOrNull()
                    firstItem?.let { pass -> viewModel.onMrCrSelected(pass) }
                }

                viewModel.getSlots(data.spaceId)
            }
        }

        // Written on every resume for both bodies, after the payment fetch has been started. The
        // arguments are positional, so their order must match writeTopBarData's parameters.
        appNavigationViewModel.writeTopBarData(
            "Meeting Room",
            false,
            true,
            false,
            "MrCrRequirement"
        )
    }

    if (data.isRtiAvailable) {
        MrCrPaymentScreen(navController, viewModel, data.spaceId, data.membershipId, appNavigationViewModel)
    } else {
        // On the request body no passes are loaded here. data.passId is passed through as given
        // and is not checked against any list.
        MrCrRequestRequirementContent(navController, viewModel, data.spaceId, data.passId, data.membershipId)
    }
}

// Builds the requirement steps of the meeting room booking screen: the step
// cards, the seat count field, and the submit button with its navigation outcomes.
// A non-null membershipId selects the corporate booking calls.
@Composable
fun MrCrRequestRequirementContent(
    controller: NavController,
    viewModel: MrCrRequirementViewModel,
    spaceId: String,
    passId: String,
    membershipId: String?
) {
    // The two booking flows start as null, so the seat step shows Next and no loader until a first
    // result arrives. The summary flows are read without an initial value, which the library
    // allows only for state flows.
    val postMrCrBookingFlow = viewModel.mrCrBookingFlow.collectAsStateWithLifecycle(initialValue = null).value
    val postCorporateMrCrBooking = viewModel.postCorporateMrCrBooking.collectAsStateWithLifecycle(initialValue = null).value
    val mrCrBookingSummary = viewModel.mrCrBookingSummary.collectAsStateWithLifecycle().value
    val getCorporateMrCrSummary = viewModel.getCorporateMrCrSummary.collectAsStateWithLifecycle().value

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .align(Alignment.TopCenter),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {

            // Step 1 has no prerequisite. Its expanded and done states come straight from the view
            // model flows.
            StepContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space22,
                        end = MaterialTheme.space.space16,
                    ),
                titleRes = R.string.expected_check_in_date,
                descriptionRes = R.string.select_your_expected_check_in,
                step = 1,
                isExpanded = viewModel.stepOneExpandFlow.collectAsStateWithLifecycle().value,
                isDone = viewModel.isDoneFirstStepFlow.collectAsStateWithLifecycle().value,
                onIsExpandChange = viewModel::onStepOneExpandChange,
            ) {
                // Both branches pass an empty completion lambda. This screen therefore reacts to
                // the call only through the flows CheckInContent collects, which switch the button
                // between loading, Retry and Next.
                CheckInContent(
                    modifier = Modifier
                        .padding(
                            start = MaterialTheme.space.space52,
                            top = MaterialTheme.space.space22
                        ),
                    model = viewModel,
                    onClickSkip = {
                        if (membershipId != null) {
                            viewModel.postMrCrCorporateBooking(
                                membershipId = membershipId,
                                passId = passId,
                                spaceId = spaceId
                            ) {

                            }
                        } else {
                            viewModel.getMrCrBookingTime(
                                spaceId = spaceId,
                                passId = passId
                            ) {

                            }
                        }
                    }
                )
            }

            // Step 2 expands only while its own flag and step one's done flag are both true. It
            // stays collapsed until check-in is done, whatever onStepTwoExpandChange sets.
            StepContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space38,
                        end = MaterialTheme.space.space16,
                    ),
                titleRes = R.string.for_how_much_time,
                descriptionRes = R.string.enter_duration_in_Hours,
                step = 2,
                isExpanded = viewModel.stepTwoExpandFlow.collectAsStateWithLifecycle().value && viewModel.isDoneFirstStepFlow.collectAsStateWithLifecycle().value,
                isDone = viewModel.isDoneSecondStepFlow.collectAsStateWithLifecycle().value,
                onIsExpandChange = viewModel::onStepTwoExpandChange,
            ) {
                // isValidDuration is evaluated again on each recomposition of this block. Reading
                // durationFlow below makes the block recompose when the duration changes, which
                // refreshes the button's enabled state.
                val valid: Boolean = viewModel.isValidDuration()
                val duration by viewModel.durationFlow
                    .collectAsStateWithLifecycle()

                // durationFlow must hold an integer string, because toInt() throws on anything
                // else, including an empty string. For example, "3" shows 3, while "0" shows an
                // empty field so the placeholder appears instead of a zero.
                val displayValue = if (duration.toInt() > 0) duration else ""
                RequirementFieldWithButton(
                    modifier = Modifier.padding(
                        start = MaterialTheme.space.space52,
                        top = MaterialTheme.space.space22
                    ),
                    value = displayValue,
                    buttonEnabled = valid,
                    onValueChange = durationChangedRef(viewModel),
                    onNextClick = durationNextClickedRef(viewModel),
                )
            }
            // Step 3 needs steps one and two done plus its own expand flag. Any one of the three
            // being false keeps it collapsed.
            StepContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space38,
                        end = MaterialTheme.space.space16,
                    ),
                titleRes = R.string.how_many_seats_do_you_need,
                descriptionRes = R.string.enter_number_of_seats_you_want_in_conference,
                step = 3,
                isExpanded = viewModel.isDoneSecondStepFlow
                    .collectAsStateWithLifecycle().value
                        && viewModel.stepThirdExpandFlow
                    .collectAsStateWithLifecycle().value
                        && viewModel.isDoneFirstStepFlow
                    .collectAsStateWithLifecycle().value,
                isDone = viewModel.isDoneThreeStepFlow.collectAsStateWithLifecycle().value,
                onIsExpandChange = viewModel::onStepThreeExpandChange,
            ) {
                Column(
                    modifier = Modifier.padding(
                        start = MaterialTheme.space.space52,
                        top = MaterialTheme.space.space22
                    ),
                    horizontalAlignment = Alignment.Start
                ) {

                    // The keyboard Done action and the button below run the same membershipId
                    // branch, so both ways of confirming the seat count behave alike.
                    OutlinedInputField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = MaterialTheme.space.space38),
                        value = viewModel.seatCountFlow.collectAsStateWithLifecycle().value,
                        onValueChange = seatCountChangedRef(viewModel),
                        imeAction = ImeAction.Done,
                        keyboardType = KeyboardType.Number,
                        placeholder = R.string.enter_number_of_seats,
                        onDone = {
                            if (membershipId != null) {
                                viewModel.updateMrCrCorporateBooking()
                            } else {
                                viewModel.onSeatNextButtonClicked()
                            }
                        }
                    )

                    // An Error in either booking flow changes only the caption. onClick is
                    // unchanged, so Retry repeats the same view model call that Next makes.
                    val buttonTitle: Int =
                        if (postMrCrBookingFlow is Result.Error || postCorporateMrCrBooking is Result.Error) {
                            R.string.retry
                        } else {
                            R.string.next
                        }

                    // Either booking flow being Loading shows the loader. On the first composition
                    // both are null, so the button is idle.
                    val isLoading =
                        postMrCrBookingFlow is Result.Loading || postCorporateMrCrBooking is Result.Loading

                    // enabled comes from isValidCount, evaluated during recomposition, and is
                    // independent of isLoading.
                    ButtonWithLoader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = MaterialTheme.space.space38)
                            .padding(top = MaterialTheme.space.space36),
                        caption = buttonTitle,
                        isLoading = isLoading,
                        enabled = viewModel.isValidCount(),
                        onClick = {
                            if (membershipId != null) {
                                viewModel.updateMrCrCorporateBooking()
                            } else {
                                viewModel.onSeatNextButtonClicked()
                            }
                        }
                    )
                }
            }
            // Step 4 ignores expand requests through its empty onIsExpandChange. Its expansion
            // depends on its own flag and step one only. Steps two and three are not checked here.
            StepContent(modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space38,
                    end = MaterialTheme.space.space16,
                ),
                titleRes = R.string.let_summarize,
                descriptionRes = R.string.check_details_before_checkout,
                step = 4,
                isExpanded = viewModel.stepFourExpandFlow
                    .collectAsStateWithLifecycle().value
                        && viewModel.isDoneFirstStepFlow
                    .collectAsStateWithLifecycle().value,
                isDone = viewModel.isDoneFourStepFlow.collectAsStateWithLifecycle().value,
                onIsExpandChange = {
                },
                content = {
                    Column(
                        horizontalAlignment = Alignment.Start
                    ) {
                        // These are local aliases of the summaries collected at the top of the
                        // function, so this step and the submit button read the same results.
                        val mrCrBookingResponse = mrCrBookingSummary
                        val corporateBookingResponse = getCorporateMrCrSummary
                        Column(
                            modifier = Modifier.padding(
                                start = MaterialTheme.space.space52,
                                top = MaterialTheme.space.space22
                            ),
                        ) {
                            // membershipId picks which summary is rendered.
                            with(MrCrRequirementStepContent(membershipId, mrCrBookingResponse, viewModel, corporateBookingResponse)) {
                                invoke()
                            }
                        }
                    }
                }
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Submit becomes enabled once step three is done. The remember keys rebuild the click
            // lambda whenever a summary result, membershipId, the view model or the controller
            // changes, so the captured summaries match the latest collected values.
            SimpleButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = MaterialTheme.space.space38)
                    .padding(MaterialTheme.space.space16),
                caption = R.string.submit_request,
                enabled = viewModel.isDoneThreeStepFlow.collectAsStateWithLifecycle().value,
                onClick = remember(
                    getCorporateMrCrSummary,
                    membershipId,
                    viewModel,
                    controller,
                    mrCrBookingSummary
                ) {
                    {
                        // On the corporate path a Success summary navigates straight to the
                        // success confirmation with no further network call. With membershipId set
                        // but the summary not yet Success, the else branch runs instead, and it
                        // acts only on mrCrBookingSummary.
                        if (membershipId != null && getCorporateMrCrSummary is Result.Success) {
                            // The corporate confirmation shows the duration between these fixed times.
                            val startTime = LocalTime.parse("04:30")
                            val endTime = LocalTime.parse("09:30")
                            val duration = Duration.between(startTime, endTime)
                            // From 04:30 to 09:30 is five hours, so the Duration row reads "5" for
                            // every corporate submission. toHours() truncates any leftover
                            // minutes.
                            val durationInHours = duration.toHours()
                            // Every navigating branch here calls isShowDialog(false) before
                            // navigating.
                            viewModel.isShowDialog(false)
                            // linkedMapOf keeps insertion order, so the confirmation rows appear
                            // in this order. Each body!! throws if the Success body is null.
                            // visitDate alone falls back to "N/A", and a null visitTime becomes an
                            // empty string.
                            val requestMap = linkedMapOf(
                                "Space Name:" to getCorporateMrCrSummary.body!!.spaceDetails.name,
                                "Meeting Room Name:" to getCorporateMrCrSummary.body!!.details.seat.name,
                                "Date:" to (getCorporateMrCrSummary.body?.visitDate?.let { with(DateUtils) { it.toDateFormat() } }
                                    ?: "N/A"),
                                "Time:" to (getCorporateMrCrSummary.body!!.visitTime ?: ""),
                                "Duration:" to durationInHours.toString()
                            )
                            // Route segments are the status ordinal, the screen type ordinal, the
                            // message and the JSON. Reordering either enum changes what an
                            // existing route means. A slash after the encoded message is what
                            // separates it from the encoded JSON segment.
                            controller.navigate(
                                route = "PaymentConfirmationScreen/${Status.RequestSubmitSuccess.ordinal}" +
                                        "/${ConfirmationScreenType.MrCr.ordinal}/" +
                                        Uri.encode("Congratulations! Your Meeting Room request for \n${getCorporateMrCrSummary.body!!.spaceDetails.name} has been successfully submitted!") + "/" + Uri.encode(Json.encodeToString(
                                    ConfirmationData.serializer(),
                                    ConfirmationData(
                                        data = requestMap,
                                        spaceType = SpaceType.MrCrType
                                    )
                                ))
                            )
                        } else {
                            // On the non-corporate path only a Success summary with a non-null
                            // body posts the request. Loading, Error, null or an empty body make
                            // the tap do nothing.
                            if (mrCrBookingSummary is Result.Success) {
                                // summary.id is sent to postMrCrBookingRequest. The callback
                                // result decides the outcome: Loading is ignored, while Error and
                                // Success each hide the dialog and navigate once.
                                mrCrBookingSummary.body?.let { summary -> viewModel.postMrCrBookingRequest(summary.id) { requestSubmit ->
                                    when (requestSubmit) {
                                        is Result.Error -> {
                                            // The failure route uses RequestSubmitFailed and the
                                            // same segment layout as the success routes. Its
                                            // ConfirmationData carries only the space type, with
                                            // data left at its default.
                                            viewModel.isShowDialog(false)
                                            controller.navigate(
                                                route = "PaymentConfirmationScreen/${Status.RequestSubmitFailed.ordinal}" +
                                                        "/${ConfirmationScreenType.MrCr.ordinal}/" +
                                                        Uri.encode("We couldn't process your meeting room request for \n${mrCrBookingSummary.body!!.spaceDetails.name}.Please try again later.") + "/" + Uri.encode(Json.encodeToString(
                                                    ConfirmationData.serializer(),
                                                    ConfirmationData(
                                                        spaceType = SpaceType.MrCrType
                                                    )
                                                ))
                                            )
                                        }

                                        is Result.Loading -> {

                                        }

                                        is Result.Success -> {
                                            viewModel.isShowDialog(false)
                                            // Unlike the corporate branch, Duration here comes
                                            // from the summary's pass details. visitTime is used
                                            // as is, without a fallback.
                                            val requestMap = linkedMapOf(
                                                "Space Name:" to mrCrBookingSummary.body!!.spaceDetails.name,
                                                "Date:" to (mrCrBookingSummary.body?.visitDate?.let { with(DateUtils) { it.toDateFormat() } } ?: "N/A"),
                                                "Time:" to mrCrBookingSummary.body!!.visitTime,
                                                "Duration:" to mrCrBookingSummary.body!!.details.passDetails.duration.toString()
                                            )
                                            // The route has the same four segments as the
                                            // corporate success route, so both outcomes open the
                                            // same confirmation screen with different rows.
                                            controller.navigate(
                                                route = "PaymentConfirmationScreen/${Status.RequestSubmitSuccess.ordinal}" +
                                                        "/${ConfirmationScreenType.MrCr.ordinal}/" +
                                                        Uri.encode("Congratulations! Your Meeting Room request for \n${mrCrBookingSummary.body!!.spaceDetails.name} has been successfully submitted!") + "/" + Uri.encode(Json.encodeToString(
                                                    ConfirmationData.serializer(),
                                                    ConfirmationData(
                                                        data = requestMap,
                                                        spaceType = SpaceType.MrCrType
                                                    )
                                                ))
                                            )
                                        }
                                    }
                                }}
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Check-in section of the MR/CR requirement screen: the check-in date input, the date and time
 * pickers and the next (or retry) button.
 */
@Composable
private fun CheckInContent(
    modifier: Modifier,
    model: MrCrRequirementViewModel,
    onClickSkip: () -> Unit
) {
    // Both results start as null, so the button starts as Next and not loading.
    val mrCrVisitDateTime = model.mrCrVisitDateTimeFlow.collectAsStateWithLifecycle(null)
    val updateCorporateMrCRBookingResult =
        model.updateCorporateMrCRBooking.collectAsStateWithLifecycle(null)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The trailing lambda only asks the view model to show the date picker. The chosen date is
        // stored later, when onDatePicked runs.
        OutlinedChooseInput(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space38),
            chooseIcon = R.drawable.ic_calendar_selected,
            text = model.formattedCheckInDateForRequest.value
        ) {
            model.onDatePickerVisibilityChanged(true)
        }
        //Date Picker
        val isShowDatePicker by model.isShowDatePicker.collectAsStateWithLifecycle()
        // This is tomorrow as epoch milliseconds through DateUtils, the same day ON_CREATE stores
        // for this body.
        val currentDate = LocalDate.now().plusDays(1)
        val currentDateInMilliSeconds = with(DateUtils) { currentDate.toLong() }

        // The second argument is false here, while the payment body passes whether today is the
        // selected date. The two pickers are otherwise built the same way.
        ShowDatePicker(
            isShowDatePicker,
            false,
            ClosesDatePicker(model),
            currentDateInMilliSeconds,
            onDateSelected = {
                model.onDatePicked(it)
            }
        )
        //Time Picker
        val isShowTimePicker by model.isShowTimePicker.collectAsStateWithLifecycle()
        // This block never sets isShowTimePicker itself. Dismiss and confirm go straight to the
        // view model, which decides when the time picker shows.
        ShowTimePicker(
            isShowTimePicker,
            onDismiss = model::onTimePickerVisibilityChanged,
            onConfirm = model::onTimePicked
        )

        // Retry shows when either the visit-time result or the corporate update result is Error.
        // Loading shows when either is Loading. The button is enabled while a check-in date is
        // set.
        ButtonWithLoader(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space38)
                .padding(top = MaterialTheme.space.space36),
            caption = if (mrCrVisitDateTime.value is Result.Error || updateCorporateMrCRBookingResult.value is Result.Error) {
                R.string.retry
            } else {
                R.string.next
            },
            enabled = model.expectedCheckInDate.value != null,
            isLoading = mrCrVisitDateTime.value is Result.Loading || updateCorporateMrCRBookingResult.value is Result.Loading,
            onClick = onClickSkip
        )
    }
}

/**
 * Numeric input plus a Next button, used by step two. The keyboard Done action calls onNextClick
 * directly, so it fires even while buttonEnabled is false, whereas the button honours
 * buttonEnabled. The placeholder is fixed to the duration text.
 */
@Composable
private fun RequirementFieldWithButton(
    modifier: Modifier,
    value: String,
    buttonEnabled: Boolean = true,
    onValueChange: (String) -> Unit,
    onNextClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedInputField(
            value = value,
            onValueChange = onValueChange,
            onDone = onNextClick,
            imeAction = ImeAction.Done,
            keyboardType = KeyboardType.Number,
            placeholder = R.string.enter_duration_in_Hours,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space38),
        )
        SimpleButton(
            caption = R.string.next,
            enabled = buttonEnabled,
            onClick = onNextClick,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space38)
                .padding(top = MaterialTheme.space.space36),
        )
    }
}

/**
 * Read-only summary of the booking request. The price row appears only when price is non-null.
 */
@Composable
fun BookingSummaryCard(
    modifier: Modifier,
    price: PriceLong?,
    model: MrCrRequirementViewModel
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Spacers at the top and bottom pad the card vertically by the same space16, matching the
        // side padding of each row.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        Text(
            text = stringResource(id = R.string.booking_summary),
            modifier = Modifier
                .padding(start = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // The date row shows the same formatted check-in date as the step one input.
        KeyValueText(
            key = R.string.date_and_time,
            value = model.formattedCheckInDateForRequest.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16
                ),
        )
        val duration by model.durationFlow.collectAsStateWithLifecycle()
        // duration_format receives the raw duration string as its only format argument.
        KeyValueText(
            key = R.string.duration,
            value = stringResource(id = R.string.duration_format, duration),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16
                ),
        )
        // The seat count is shown exactly as the user typed it, without parsing.
        KeyValueText(
            key = R.string.no_of_seats,
            value = model.seatCountFlow.collectAsStateWithLifecycle().value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16
                ),
        )
        if (price != null) {
            // actualAmount is formatted through price_format_double_up_to_2, unlike the seating
            // row, which truncates the amount with toInt.
            KeyValueText(
                key = R.string.price_label,
                value = stringResource(id = R.string.price_format_double_up_to_2,
                    price.actualAmount
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space16,
                        end = MaterialTheme.space.space16
                    ),
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
    }
}

// Payment step of the meeting/conference room flow: check-in date, time slots, slot rules and the payment button.
@Composable
fun MrCrPaymentScreen(navController: NavController, viewModel: MrCrRequirementViewModel, spaceId: String,membershipId: String?,appNavigationViewModel: AppNavigationViewModel) {
    // pass is the selected pass and stays null until one is chosen. Null drives the 60-minute
    // fallbacks in the rules text and the fallback multiples in LazyDuration.
    val pass=viewModel.selectedMrCrPass.collectAsStateWithLifecycle().value
    // The slot and room results start as null. MrCrSlot draws nothing for null, and the payment
    // button stays hidden until slots arrive.
    val slots=viewModel.getMrCrSlot.collectAsStateWithLifecycle(initialValue = null).value
    val roomStatus=viewModel.postMrCrMeetingRoom.collectAsStateWithLifecycle(initialValue = null).value
    // This scope is tied to this composition and handed to the payment button for its coroutines.
    val scope = rememberCoroutineScope()


    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
    // The six references stack the pass row, date block, slot title, slot bar and rules box top to
    // bottom. The payment button is anchored to the parent bottom instead of the slot bar.
    val (seatingCapacity,checkInDate,selectTimeSlotTitle,grid,infoBox,paymentCardButton)= createRefs()

        ChooseSeatingCapacity(modifier = Modifier.constrainAs(seatingCapacity){
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            width=Dimension.fillToConstraints
        },spaceId, pass,viewModel)

        Column(modifier = Modifier.constrainAs(checkInDate){
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(seatingCapacity.bottom)
            width=Dimension.fillToConstraints
        }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text =stringResource(id = R.string.check_in_date), modifier = Modifier.padding(top= MaterialTheme.space.space8), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.bodyMedium)
            Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
            // The date field formats expectedCheckInDate with a day, short month and year pattern.
            // Tapping its icon goes through OnSlotClick with the current pass.
            OutlinedChooseInput(modifier = Modifier.fillMaxWidth(), chooseIcon = R.drawable.ic_calendar_selected, text = viewModel.expectedCheckInDate.value.format(DateTimeFormatter.ofPattern("dd MMM yyyy")), onChooseIconClicked = OnSlotClick(pass, viewModel),)
            //            Date  Picker
            val showDatePicker = viewModel.isShowDatePicker.collectAsStateWithLifecycle()
            // The picker gets today in epoch milliseconds and whether today is the current choice.
            // The picked date goes to DatePickedHandler together with spaceId.
            val selectedDateMillis= with(DateUtils) { LocalDate.now().toLong() }
            val todaySelected =viewModel.expectedCheckInDate.value.isEqual(LocalDate.now())
            ShowDatePicker(showDatePicker.value,todaySelected,ClosesDatePicker(viewModel), selectedDateMillis,onDateSelected = DatePickedHandler(viewModel, spaceId))
        }
        Text(text =stringResource(id = R.string.select_time_slot), modifier = Modifier.constrainAs(selectTimeSlotTitle){
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(checkInDate.bottom)
            width=Dimension.fillToConstraints
        }, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.bodyMedium)
        MrCrSlot(modifier = Modifier.constrainAs(grid){
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(selectTimeSlotTitle.bottom)
            width= Dimension.fillToConstraints
            height=Dimension.wrapContent
        },spaceId, viewModel,slots)

        // This is true only for a Success whose body holds at least one slot. Loading, Error, null
        // and an empty list all give false, which hides both the rules box and the payment button.
        val areSlotsAvailable=if (slots is Result.Success) !slots.body?.slots.isNullOrEmpty() else false

        if (areSlotsAvailable) {
            Row(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.primary.copy(alpha = .3f),
                        shape = MaterialTheme.shapes.extraSmall
                    )
                    .constrainAs(infoBox) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(grid.bottom)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    modifier = Modifier
                        .size(MaterialTheme.space.space24)
                        .padding(start = MaterialTheme.space.space5, top = MaterialTheme.space.space5),
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "info icon",
                    tint = MaterialTheme.colorScheme.primary,
                )
                // The text falls back to 60 minutes for both values when no pass is selected. The
                // non-breaking spaces keep "of N minutes" together on one line.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.space.space5),
                    text = "You need to book a slot for a minimum of ${pass?.minDuration ?: 60} minutes, with the option to extend it in increments\u00A0of\u00A0${pass?.extension?:60}\u00A0minutes.",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.Light
                )
            }
        }
        val showPaymentButton=viewModel.isShowPaymentButton.collectAsStateWithLifecycle()
        // The button needs both the view model's flag and available slots. Either one being false
        // hides it.
        val isVisible=showPaymentButton.value && areSlotsAvailable
        // AnimatedVisibility animates the button in and out whenever isVisible flips, instead of
        // removing it instantly.
        AnimatedVisibility(visible = isVisible,modifier = Modifier.constrainAs(paymentCardButton){
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }) {
            MrCrPaymentButton(membershipId = membershipId,mrCrMeetingRoom = roomStatus, viewModel = viewModel, selectedPass = pass, spaceId = spaceId,navController = navController, appNavigationViewModel = appNavigationViewModel,coroutineScope = scope)
        }



    }
    // The dialog sits outside the ConstraintLayout and is driven only by isShowDialogFlow. Its
    // dismiss callbacks are empty, so it closes only when that flow turns false.
    val isShowing = viewModel.isShowDialogFlow.collectAsStateWithLifecycle()
    ShowDialog(icon = R.drawable.ic_success_confirmation, title = R.string.submit_mrcr_request, description = R.string.submit_mrcr_request_message,isShowDismissBtn = false, visible=isShowing.value ,onDismissBtnClicked ={}, onDismissClicked = {})
}

/**
 * Builds a horizontal row of passes from getMrCrPassFlow. dto is the currently selected pass, used
 * only for highlighting.
 */
@Composable
private fun ChooseSeatingCapacity(
    modifier: Modifier,
    spaceId: String,
    dto: MrCrSlotDTO?,
    model: MrCrRequirementViewModel
) {
    val pass = model.getMrCrPassFlow.collectAsStateWithLifecycle().value
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(
                top = MaterialTheme.space.space8,
                bottom = MaterialTheme.space.space10
            ),
            text = stringResource(id = R.string.choose_your_seating_capacity),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onPrimary
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(space = MaterialTheme.space.space4)
        ) {
            when (pass) {
                is Result.Error -> {
                    // On Error the row holds a single ChooseSeatingCapacityItemContent item given
                    // the view model and spaceId.
                    item {
                        ChooseSeatingCapacityItemContent(model, spaceId)
                    }
                }
                is Result.Loading -> {
                    // Loading fills the row with eight passShimmerItem placeholders.
                    items(8, itemContent = ComposableSingletonsMrCrRequirementScreen.passShimmerItem)
                }
                is Result.Success -> {
                    // A null Success body is treated as an empty list, so the row is simply empty.
                    val passList = pass.body ?: emptyList()
                    items(passList.size) { index ->
                        val item = passList[index]
                        ChooseSeatingCapacityItem(item, dto, model)
                    }
                }
            }
        }
    }
}

/**
 * One pass in the seating-capacity row: its seat count and hourly price, tinted while it is the
 * selected pass. Tapping it selects the pass.
 */
@Composable
private fun ChooseSeatingCapacityItem(
    slot: MrCrSlotDTO,
    selected: MrCrSlotDTO?,
    model: MrCrRequirementViewModel
) {
    // The highlight compares passId only. With no selection (null) no item is highlighted, and two
    // passes sharing a passId would both be tinted.
    val color = if (selected?.passId == slot.passId) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.onSurface
    // Tapping anywhere on the item, whether the seat label or the price, runs
    // SeatingCapacitySlotClick for this slot.
    ConstraintLayout(modifier = Modifier.clickable { SeatingCapacitySlotClick(model, slot) }) {
        val (createdRef, textRef) = createRefs()
        OutlinedTextWithIcon(
            modifier = Modifier
                .constrainAs(createdRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .border(MaterialTheme.space.space1, color, MaterialTheme.shapes.extraSmall),
            text = "${slot.seatsInUnit} Seater",
            textColor = color
        )
        // actualAmount is truncated by toInt, so 149.9 shows " ₹149/hr".
        Text(
            text = " ₹${slot.passAmount?.actualAmount?.toInt()}/hr",
            modifier = Modifier.constrainAs(textRef) {
                top.linkTo(createdRef.bottom)
                start.linkTo(createdRef.start)
                end.linkTo(createdRef.end)
            },
            textAlign = TextAlign.Center,
            color = color,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Renders the slot result. Error shows the server message with a retry that refetches slots for
 * spaceId. Loading shows a shimmer bar of fixed height. Success shows either an empty notice or
 * the duration bar. Null renders nothing.
 */
@Composable
fun MrCrSlot(
    modifier: Modifier,
    spaceId: String,
    viewModel: MrCrRequirementViewModel,
    result: Result<SlotDTO>?
) {
    when (result) {
        is Result.Error -> ShowHorizontalError(
            modifier = modifier,
            message = result.errorResponse.error.message,
        ) {
            viewModel.getSlots(spaceId)
        }
        is Result.Loading -> Box(
            modifier = modifier
                .clip(MaterialTheme.shapes.extraSmall)
                .height(MaterialTheme.space.space60)
                .shimmerEffect()
        )
        is Result.Success -> {
            val list = result.body?.slots
            if (list.isNullOrEmpty()) {
                ShowEmptySection(
                    modifier = modifier,
                    message = "No Slots are currently available!",
                    description = "Looks like no slots are available currently, Please try again later.",
                )
            } else {
                // The bar draws viewModel.slots, not result.body.slots. The Success result only
                // decides whether the bar is shown, so viewModel.slots is expected to hold the
                // same non-empty list. The bar scrolls sideways when wider than the screen.
                LazyDuration(
                    modifier.horizontalScroll(rememberScrollState()),
                    viewModel,
                    viewModel.slots
                )
            }
        }
        null -> {}
    }
}

// Draws the duration bar for the selected pass, with one card per slot and the start and end times.
@Composable
fun LazyDuration(
    modifier: Modifier,
    viewModel: MrCrRequirementViewModel,
    slots: List<DataWrapperData>
) {
    // Pass minutes are divided by 15 with integer division. minDuration 60 and extension 30 give 4
    // and 2, and 50 gives 3. With no selected pass both are 4 and extension counts as allowed.
    val maxDuration =
        viewModel.selectedMrCrPass.collectAsStateWithLifecycle().value?.minDuration?.div(15) ?: 4
    val extensionDuration =
        viewModel.selectedMrCrPass.collectAsStateWithLifecycle().value?.extension?.div(15) ?: 4
    val isExtensionAllowed =
        viewModel.selectedMrCrPass.collectAsStateWithLifecycle().value?.isExtensionAllowed ?: true

    Column(modifier = modifier) {

        //MainDurationItem
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = MaterialTheme.space.space15)
                .background(
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    shape = MaterialTheme.shapes.small
                )
                .border(
                    width = MaterialTheme.space.space1,
                    color = MaterialTheme.colorScheme.primary,
                    shape = MaterialTheme.shapes.small
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A card counts as selected when its index is in selectedDurationItem.value. The set
            // is read on each check, so a changed selection recolours the cards on the next
            // recomposition.
            val isItemSelected: (Int) -> Boolean = { index ->
                index in viewModel.selectedDurationItem.value
            }

            // Status 1 paints a card dark gray whatever the selection. Status 0 gets a primary
            // divider and any other status a dark gray one. Only status 0 cards react to taps.
            slots.forEachIndexed { index, item ->

                val cardBackgroundColor =
                    if (item.status == 1) Color.DarkGray
                    else {
                        if (isItemSelected(index)) MaterialTheme.colorScheme.primary else Color.Transparent
                    }
                val cardBorder =
                    if (item.status == 0) MaterialTheme.colorScheme.primary else Color.DarkGray

                // The first card rounds its start corners and the last its end corners. Others get
                // default corners. With a single slot, index 0 matches first, so only the start
                // corners round.
                val shape = when (index) {
                    0 -> {
                        val shapeCorner = MaterialTheme.space.space8
                        RoundedCornerShape(topStart = shapeCorner, bottomStart = shapeCorner)
                    }
                    slots.size - 1 -> {
                        val shapeCorner = MaterialTheme.space.space8
                        RoundedCornerShape(topEnd = shapeCorner, bottomEnd = shapeCorner)
                    }
                    else -> RoundedCornerShape(MaterialTheme.space.default)
                }

                //DurationItem
                Row(
                    Modifier
                        .background(shape = shape, color = cardBackgroundColor),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The click lambda is remembered per card, with every value it reads as a key,
                    // so a change in pass rules or index rebuilds it.
                    Card(
                        onClick = remember(item, viewModel, index, isExtensionAllowed, maxDuration, extensionDuration) {
                            {
                                if (item.status == 0) {
                                    // Passes the tapped index and the pass multiples. How far the
                                    // selection reaches is decided by onDurationSelected.
                                    viewModel.onDurationSelected(
                                        index = index,
                                        isExtensionAvailable = isExtensionAllowed,
                                        minMultiple = maxDuration,
                                        extMultiple = extensionDuration,
                                    )
                                }
                            }
                        },
                        modifier = Modifier.size(MaterialTheme.space.space50),
                        shape = shape,
                        colors = CardDefaults.cardColors(
                            containerColor = cardBackgroundColor,
                        )
                    ) {}

                    VerticalDivider(
                        modifier = Modifier.height(MaterialTheme.space.space30),
                        thickness = MaterialTheme.space.space1,
                        color = cardBorder,
                    )
                }
            }
        }

        //DurationProperties
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each start label has the same space50 size as a card, and the space1 spacer matches
            // the divider thickness, so the labels line up under the cards.
            slots.forEach { item ->
                Text(
                    text = item.startTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                    modifier = Modifier.size(MaterialTheme.space.space50),
                    textAlign = TextAlign.Left,
                    style = MaterialTheme.typography.labelSmall,
                )
                Spacer(modifier = Modifier.width(MaterialTheme.space.space1))
            }

            // slots must be non-empty, since last() throws on an empty list. The closing label
            // adds the last slot's end time after all the start times.
            Text(
                text = slots.last().endTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                modifier = Modifier.size(MaterialTheme.space.space50),
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
