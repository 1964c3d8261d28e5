package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.components.ButtonWithLoader
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.StepContent
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.ConfirmationData
import com.solnerio.android.ui.utils.enums.ConfirmationScreenType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.pojo.response_model.ml_mrcr.CorporateMrCrBookingResponse
import com.solnerio.data.pojo.response_model.mr_cr.MrCrSummaryResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.util.Status
import java.time.Duration
import java.time.LocalTime
import kotlinx.serialization.json.Json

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
    // With initialValue null, nothing has been posted yet, so the button reads Next and shows no
    // loader. Only Error or Loading change that.
    val postMrCrBookingFlow = viewModel.mrCrBookingFlow.collectAsStateWithLifecycle(initialValue = null).value
    val postCorporateMrCrBooking = viewModel.postCorporateMrCrBooking.collectAsStateWithLifecycle(initialValue = null).value
    // No initial value is passed, so these flows already hold a value; the summary step matches it
    // against Loading, Success and Error.
    val mrCrBookingSummary = viewModel.mrCrBookingSummary.collectAsStateWithLifecycle().value
    val getCorporateMrCrSummary = viewModel.getCorporateMrCrSummary.collectAsStateWithLifecycle().value

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Only this column scrolls; the submit row stays fixed at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .align(Alignment.TopCenter),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {

            StepContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space22,
                        end = MaterialTheme.space.space16,
                    ),
                stepTitle = R.string.expected_check_in_date,
                subtitle = R.string.select_your_expected_check_in,
                stepNumber = 1,
                isExpanded = viewModel.stepOneExpandFlow.collectAsStateWithLifecycle().value,
                isDone = viewModel.isDoneFirstStepFlow.collectAsStateWithLifecycle().value,
                onHeadingClicked = viewModel::onStepOneExpandChange,
            ) {
                CheckInContent(
                    modifier = Modifier
                        .padding(
                            start = MaterialTheme.space.space52,
                            top = MaterialTheme.space.space22
                        ),
                    model = viewModel,
                    onSelectClicked = {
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

            StepContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space38,
                        end = MaterialTheme.space.space16,
                    ),
                stepTitle = R.string.for_how_much_time,
                subtitle = R.string.enter_duration_in_Hours,
                stepNumber = 2,
                isExpanded = viewModel.stepTwoExpandFlow.collectAsStateWithLifecycle().value && viewModel.isDoneFirstStepFlow.collectAsStateWithLifecycle().value,
                isDone = viewModel.isDoneSecondStepFlow.collectAsStateWithLifecycle().value,
                onHeadingClicked = viewModel::onStepTwoExpandChange,
            ) {
                val valid: Boolean = viewModel.isValidDuration()
                val duration by viewModel.durationFlow
                    .collectAsStateWithLifecycle()

                // A duration of zero or below is shown as an empty field rather than "0".
                val displayValue = if (duration.toInt() > 0) duration else ""
                RequirementFieldWithButton(
                    modifier = Modifier.padding(
                        start = MaterialTheme.space.space52,
                        top = MaterialTheme.space.space22
                    ),
                    input = displayValue,
                    isValid = valid,
                    onInputChange = viewModel::onDurationChange,
                    onButtonClicked = viewModel::onDurationNextClicked,
                )
            }
            StepContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space38,
                        end = MaterialTheme.space.space16,
                    ),
                stepTitle = R.string.how_many_seats_do_you_need,
                subtitle = R.string.enter_number_of_seats_you_want_in_conference,
                stepNumber = 3,
                isExpanded = viewModel.isDoneSecondStepFlow
                    .collectAsStateWithLifecycle().value
                        && viewModel.stepThirdExpandFlow
                    .collectAsStateWithLifecycle().value
                        && viewModel.isDoneFirstStepFlow
                    .collectAsStateWithLifecycle().value,
                isDone = viewModel.isDoneThreeStepFlow.collectAsStateWithLifecycle().value,
                onHeadingClicked = viewModel::onStepThreeExpandChange,
            ) {
                Column(
                    modifier = Modifier.padding(
                        start = MaterialTheme.space.space52,
                        top = MaterialTheme.space.space22
                    ),
                    horizontalAlignment = Alignment.Start
                ) {

                    OutlinedInputField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = MaterialTheme.space.space38),
                        value = viewModel.seatCountFlow.collectAsStateWithLifecycle().value,
                        onValueChange = { newValue ->
                            viewModel.onSeatCountChange(newValue)
                        },
                        imeAction = ImeAction.Done,
                        keyboardType = KeyboardType.Number,
                        label = R.string.enter_number_of_seats,
                        onDone = {
                            if (membershipId != null) {
                                viewModel.updateMrCrCorporateBooking()
                            } else {
                                viewModel.onSeatNextButtonClicked()
                            }
                        }
                    )

                    // Retry is shown when either booking post, regular or corporate, ended in an
                    // error.
                    val buttonTitle: Int =
                        if (postMrCrBookingFlow is Result.Error || postCorporateMrCrBooking is Result.Error) {
                            R.string.retry
                        } else {
                            R.string.next
                        }

                    // The loader shows while either post is in flight.
                    val isLoading =
                        postMrCrBookingFlow is Result.Loading || postCorporateMrCrBooking is Result.Loading

                    ButtonWithLoader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = MaterialTheme.space.space38)
                            .padding(top = MaterialTheme.space.space36),
                        title = buttonTitle,
                        isLoading = isLoading,
                        isEnabled = viewModel.isValidCount(),
                        onButtonClick = {
                            if (membershipId != null) {
                                viewModel.updateMrCrCorporateBooking()
                            } else {
                                viewModel.onSeatNextButtonClicked()
                            }
                        }
                    )
                }
            }
            StepContent(modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space38,
                    end = MaterialTheme.space.space16,
                ),
                stepTitle = R.string.let_summarize,
                subtitle = R.string.check_details_before_checkout,
                stepNumber = 4,
                isExpanded = viewModel.stepFourExpandFlow
                    .collectAsStateWithLifecycle().value
                        && viewModel.isDoneFirstStepFlow
                    .collectAsStateWithLifecycle().value,
                isDone = viewModel.isDoneFourStepFlow.collectAsStateWithLifecycle().value,
                onHeadingClicked = {
                },
                content = {
                    Column(
                        horizontalAlignment = Alignment.Start
                    ) {
                        val mrCrBookingResponse = mrCrBookingSummary
                        val corporateBookingResponse = getCorporateMrCrSummary
                        Column(
                            modifier = Modifier.padding(
                                start = MaterialTheme.space.space52,
                                top = MaterialTheme.space.space22
                            ),
                        ) {
                            // membershipId picks which summary is rendered. Loading and Error
                            // render nothing inside the step.
                            if (membershipId != null) {
                                corporateBookingResponse.let { result ->
                                    when (result) {
                                        is Result.Loading -> {

                                        }

                                        is Result.Success<*> -> {
                                            ExpandableSummary()
                                        }

                                        is Result.Error -> {

                                        }
                                    }
                                }
                            } else {
                                mrCrBookingResponse.let { result ->
                                    when (result) {
                                        is Result.Loading -> {

                                        }

                                        is Result.Success<*> -> {
                                            ExpandableSummary()
                                        }

                                        is Result.Error -> {

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
        // Drawn after the Column in the Box, so it sits on top at the bottom. The background
        // colour hides scrolled content behind the submit bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Keying remember on both summary results, membershipId, viewModel and controller
            // rebuilds the click lambda whenever one of them changes, so a click never reads a
            // stale summary.
            SimpleButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = MaterialTheme.space.space38)
                    .padding(MaterialTheme.space.space16),
                title = R.string.submit_request,
                isEnabled = viewModel.isDoneThreeStepFlow.collectAsStateWithLifecycle().value,
                onButtonClick = remember(
                    getCorporateMrCrSummary,
                    membershipId,
                    viewModel,
                    controller,
                    mrCrBookingSummary
                ) {
                    {
                        // The corporate path requires both a membershipId and a successful
                        // corporate summary before building the confirmation.
                        if (membershipId != null && getCorporateMrCrSummary is Result.Success<*>) {
                            // The corporate confirmation shows the duration between these fixed times.
                            val startTime = LocalTime.parse("04:30")
                            val endTime = LocalTime.parse("09:30")
                            val duration = Duration.between(startTime, endTime)
                            // toHours truncates toward zero; 04:30 to 09:30 is exactly 5 hours,
                            // giving "5". A partial hour would be dropped.
                            val durationInHours = duration.toHours()
                            // The dialog is closed before navigating to the confirmation screen.
                            viewModel.isShowDialog(false)
                            // mutableMapOf keeps insertion order, so the confirmation rows appear
                            // as listed. A missing visit date shows "N/A" and a missing visit time
                            // shows an empty string, but the !! calls make a null body throw.
                            val requestMap = mutableMapOf(
                                "Space Name:" to (getCorporateMrCrSummary as Result.Success).body!!.spaceDetails.name,
                                "Meeting Room Name:" to (((getCorporateMrCrSummary as Result.Success).body!!) as CorporateMrCrBookingResponse).details.seat.name,
                                "Date:" to ((getCorporateMrCrSummary as Result.Success).body?.visitDate?.let { DateUtils.toDateFormat(it) }
                                    ?: "N/A"),
                                "Time:" to ((getCorporateMrCrSummary as Result.Success).body!!.visitTime ?: ""),
                                "Duration:" to durationInHours.toString()
                            )
                            // Route segments are the status ordinal, the screen type ordinal, the
                            // message and the JSON. Reordering either enum changes what an
                            // existing route means. The trailing slash in the message is what
                            // separates it from the JSON segment.
                            controller.navigate(
                                route = "PaymentConfirmationScreen/${Status.RequestSubmitSuccess.ordinal}" +
                                        "/${ConfirmationScreenType.MrCr.ordinal}/" +
                                        "Congratulations! Your Meeting Room request for \n${(getCorporateMrCrSummary as Result.Success).body!!.spaceDetails.name} has been successfully submitted!/" + Json.encodeToString(
                                    ConfirmationData.serializer(),
                                    ConfirmationData(
                                        data = requestMap,
                                        spaceType = SpaceType.MrCrType
                                    )
                                )
                            )
                        } else {
                            // The request is posted with the summary id, and navigation happens
                            // only inside the callback. A Loading result leaves the screen in
                            // place until Success or Error arrives.
                            if (mrCrBookingSummary is Result.Success) {
                                ((mrCrBookingSummary as Result.Success).body as MrCrSummaryResponse?)?.let { it1 -> viewModel.postMrCrBookingRequest(it1.id) { requestSubmit ->
                                    when (requestSubmit) {
                                        is Result.Error -> {
                                            // The dialog is hidden before navigating away, on
                                            // failure as on success.
                                            viewModel.isShowDialog(false)
                                            // The failure route carries ConfirmationData with
                                            // spaceType only and no detail map.
                                            controller.navigate(
                                                route = "PaymentConfirmationScreen/${Status.RequestSubmitFailed.ordinal}" +
                                                        "/${ConfirmationScreenType.MrCr.ordinal}/" +
                                                        "We couldn't process your meeting room request for \n${(mrCrBookingSummary as Result.Success).body!!.spaceDetails.name}.Please try again later./" + Json.encodeToString(
                                                    ConfirmationData.serializer(),
                                                    ConfirmationData(
                                                        spaceType = SpaceType.MrCrType
                                                    )
                                                )
                                            )
                                        }

                                        is Result.Loading -> {

                                        }

                                        is Result.Success -> {
                                            // The dialog is closed before navigating to the
                                            // confirmation screen.
                                            viewModel.isShowDialog(false)
                                            // The duration here comes from the pass details in the
                                            // summary, not from the fixed times used on the
                                            // corporate path.
                                            val requestMap = mutableMapOf(
                                                "Space Name:" to (mrCrBookingSummary as Result.Success).body!!.spaceDetails.name,
                                                "Date:" to (((mrCrBookingSummary as Result.Success).body as MrCrSummaryResponse?)?.visitDate?.let { DateUtils.toDateFormat(it) } ?: "N/A"),
                                                "Time:" to ((mrCrBookingSummary as Result.Success).body!!).visitTime,
                                                "Duration:" to ((mrCrBookingSummary as Result.Success).body!!).details.passDetails.duration.toString()
                                            )
                                            controller.navigate(
                                                route = "PaymentConfirmationScreen/${Status.RequestSubmitSuccess.ordinal}" +
                                                        "/${ConfirmationScreenType.MrCr.ordinal}/" +
                                                        "Congratulations! Your Meeting Room request for \n${(mrCrBookingSummary as Result.Success).body!!.spaceDetails.name} has been successfully submitted!/" + Json.encodeToString(
                                                    ConfirmationData.serializer(),
                                                    ConfirmationData(
                                                        data = requestMap,
                                                        spaceType = SpaceType.MrCrType
                                                    )
                                                )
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
