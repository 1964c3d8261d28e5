/*
 * Builds a fixed-membership request screen as five numbered, collapsible steps that all read and
 * write one FixedMembershipRequirementViewModel: needs, duration, start date, additional
 * information and a summary, followed by a submit button. Each step takes its expand and done
 * flags from the view model, and steps two to five open only once step one is done. Steps two to
 * four each collect their own result flow, which turns a loading result into a spinner and an
 * error result into a retry caption on that step's button. A single summary result feeds both the
 * summary card and the submit dialog. handleMembershipNavigation moves to the confirmation route
 * only when the membership and summary results are both successful.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import android.net.Uri
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import city.solnerio.core.utils.DateUtils
import com.solnerio.analytics.Analytics
import com.solnerio.android.ui.components.ButtonWithLoader
import com.solnerio.android.ui.components.CustomDialog
import com.solnerio.android.ui.components.KeyValueText
import com.solnerio.android.ui.components.OutlinedChooseInput
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.ShowDatePicker
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.StepContent
import com.solnerio.android.ui.components.AdditionalInfoQuesCard
import com.solnerio.android.ui.components.RequirementDetailLayout
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.ConfirmationData
import com.solnerio.android.ui.utils.enums.ConfirmationScreenType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.pojo.response_model.membership.MembershipSummaryResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.util.JsonSerializer
import com.solnerio.data.util.Status
import java.time.LocalDate
import com.solnerio.android.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextDecoration

@Composable
fun FixedMembershipRequirementScreen(
    spaceId: String,
    navController: NavController,
    viewModel: FixedMembershipRequirementViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {

    // This call runs in an effect, so it runs once per visit rather than on every recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Fixed Membership Screen")
    }

    // Runs when the lifecycle reaches ON_CREATE rather than on each recomposition, so the top bar
    // and the seat requirement request are set up once for the hosting lifecycle.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            "Fixed Membership",
            false,
            true,
            false,
            "MrCrRequirement",
        )

        // Loads the requirement data for this space; step one's RequirementDetailLayout later
        // receives the same spaceId and view model.
        viewModel.getSeatRequirement(spaceId)
    }

    FixedMembershipRequirementScreenContent(
        spaceId = spaceId,
        navController = navController,
        viewModel = viewModel
    )


}

/**
 * Lays out steps one to five in order in a lazy list, then the submit section, with space36
 * between items.
 */
@Composable
fun FixedMembershipRequirementScreenContent(
    spaceId: String,
    navController: NavController,
    viewModel: FixedMembershipRequirementViewModel
) {

    // The summary result is collected once here and passed to both the summary step and the submit
    // section, so the card and the dialog buttons work from the same value. Collection pauses
    // while the lifecycle is below STARTED.
    val membershipSummaryState =
        viewModel.membershipSummaryStateFlow.collectAsStateWithLifecycle().value

    LazyColumn(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space36)
    ) {

        // The item classes are called from item lambdas: a class cannot stand in for a composable lambda.
        item { NeedSectionItem(spaceId, viewModel)(this) }
        item { DurationSectionItem(viewModel)(this) }
        item { StartDateSectionItem(viewModel)(this) }

        item { AdditionalInformationItem(viewModel)(this) }
        item { SummarySectionItem(viewModel, membershipSummaryState)(this) }
        // Submit comes last, after the summary step whose successful body is what enables it.
        item {
            SubmitSectionItem(
                viewModel,
                navController,
                membershipSummaryState
            )(this)
        }
    }
}

/**
 * Draws the submit button and the dialog it opens. The dialog is composed on every pass, and only
 * the view model's isShowDialog flag decides whether it is visible.
 */
@Composable
internal fun SubmitSection(
    viewModel: FixedMembershipRequirementViewModel,
    navController: NavController,
    membershipSummaryState: Result<MembershipSummaryResponse>
) {
    // Step five only counts as done once SummarySection has drawn a summary body, so the button
    // stays disabled while the summary is loading, has failed or has no body.
    val isDoneStepFive = viewModel.isDoneStepFiveState.value

    SimpleButton(
        modifier = Modifier
            .heightIn(min = MaterialTheme.space.space36)
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.space.space16,
                vertical = MaterialTheme.space.space16
            ),
        caption = R.string.submit_request,
        enabled = isDoneStepFive,
    ) {
        // A click only raises the dialog flag; no request is sent from here.
        viewModel.isDialogShow(true)
    }

    val isShowDialog = viewModel.isShowDialog.value
    // The dismiss callback clears the view model flag, so the dialog reappears only after another
    // tap on submit.
    ProductSuggestionDialog(
        isShowDialog = isShowDialog,
        navController = navController,
        viewModel = viewModel,
        membershipSummaryState,
        onDismiss = {
            viewModel.isDialogShow(false)
        }
    )
}

@Composable
internal fun SummarySection(
    viewModel: FixedMembershipRequirementViewModel,
    membershipSummaryState: Result<MembershipSummaryResponse?>
) {
    // The expand callback does nothing, unlike in steps one to four, so the user cannot toggle
    // this step. It shows only while both the step five expand flag and step one's done flag are
    // true.
    StepContent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.space.space16),
        titleRes = R.string.let_summarize,
        step = 5,
        isExpanded = viewModel.stepFiveExpandState.value && viewModel.isDoneStepOneState.value,
        isDone = viewModel.isDoneStepFiveState.value,
        onIsExpandChange = {}
    ) {
        // The when yields Unit from the error and loading branches. On success it yields whatever
        // body?.let returns, which is null when the body is null. Only that null reaches the elvis
        // fallback below.
        when (membershipSummaryState) {
            is Result.Error -> {
                // The retry action refetches only the summary, not the whole screen.
                ShowHorizontalError(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.space.space16),
                    message = membershipSummaryState.errorResponse.error.message
                ) {
                    viewModel.getMembershipSummary()
                }
            }

            is Result.Loading -> {
                // While the summary loads, the spinner box spans the full screen width in dp (e.g.
                // 360 dp on a 360 dp wide device) and has a fixed space140 height, so the step
                // keeps its size.
                Column(
                    modifier = Modifier
                        .width(LocalConfiguration.current.screenWidthDp.dp)
                        .height(MaterialTheme.space.space140),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator()
                }
            }

            is Result.Success -> {
                membershipSummaryState.body?.let { memberShip ->
                    SummaryCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = MaterialTheme.space.space16,
                                bottom = 0.dp
                            )
                            .border(
                                width = MaterialTheme.space.space1,
                                brush = secondaryBorderGradient,
                                MaterialTheme.shapes.small
                            ),
                        response = memberShip,
                    )

                    // Written during composition each time a body is drawn. This flag both marks
                    // step five as done and enables the submit button in SubmitSection.
                    viewModel.isDoneStepFiveState.value = true
                }
            }
        } ?: ShowHorizontalError(
            // a successful response without a body
            modifier = Modifier.fillMaxWidth(),
            message = stringResource(R.string.something_went_wrong)
        ) {
            // Same retry as the error branch, here for a success that arrived without a body.
            viewModel.getMembershipSummary()
        }
    }
}

@Composable
internal fun GrabAdditionalInformation(viewModel: FixedMembershipRequirementViewModel) {
    // Header taps flip the step four expand flag, but the step stays collapsed until step one is
    // done.
    StepContent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.space.space16),
        titleRes = R.string.label_additional_info,
        step = 4,
        isExpanded = viewModel.stepFourExpandState.value && viewModel.isDoneStepOneState.value,
        isDone = viewModel.isDoneStepFourState.value,
        onIsExpandChange = {
            viewModel.stepFourExpandState.value =
                !viewModel.stepFourExpandState.value
        }
    ) {
        // Start padding space52 indents the card to match the indented content of the other steps.
        AdditionalInfoCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space52,
                    top = MaterialTheme.space.space16,
                    end = 0.dp,
                    bottom = MaterialTheme.space.space16
                ),
            viewModel = viewModel,
        )
    }
}

@Composable
internal fun GrabStartDateSection(viewModel: FixedMembershipRequirementViewModel) {
    // Step three uses the same gating as step four: its own expand flag combined with step one's
    // done flag.
    StepContent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.space.space16),
        titleRes = R.string.label_when_do_you_want_to_start,
        step = 3,
        isExpanded = viewModel.stepThreeExpandState.value && viewModel.isDoneStepOneState.value,
        isDone = viewModel.isDoneStepThreeState.value,
        onIsExpandChange = {
            viewModel.stepThreeExpandState.value =
                !viewModel.stepThreeExpandState.value
        }
    ) {
        // Starts as null before the flow emits. Null matches neither Error nor Loading, so the
        // button first shows the next caption without a spinner.
        val setStartDateState =
            viewModel.membershipStartDateFlow.collectAsStateWithLifecycle(null).value

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The date is shown read-only from formattedDate. The only way to change it is the
            // calendar icon, which raises the date picker flag.
            OutlinedChooseInput(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space52,
                        top = MaterialTheme.space.space12,
                        end = 0.dp,
                        bottom = MaterialTheme.space.space36,
                    ),
                chooseIcon = R.drawable.ic_calendar_selected,
                text = viewModel.formattedDate.value,
                isError = false,
                onChooseIconClicked = {
                    viewModel.showDatePicker(true)
                }
            )

            // Enabled only while isStartDateSelected() returns true. The caption switches to retry
            // after an error result, and the loader shows while the result is Loading.
            ButtonWithLoader(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space36)
                    .padding(start = MaterialTheme.space.space52),
                caption = if (setStartDateState is Result.Error) R.string.retry else R.string.next,
                enabled = viewModel.isStartDateSelected(),
                isLoading = setStartDateState is Result.Loading,
                onClick = PatchMembershipStartDate(viewModel)
            )

            // Date picker visibility lives in a view model flow, not in Compose state like the
            // other flags, so it is collected here.
            val isShowDatePicker = viewModel.isShowDatePicker.collectAsStateWithLifecycle().value

            // The picker opens on today's date, converted to a Long through the DateUtils
            // extension. The dismiss and selection handlers are objects built from the view model.
            ShowDatePicker(
                isShowDatePicker,
                onDismiss = ShowDatePicker(viewModel),
                date = with(DateUtils) { LocalDate.now().toLong() },
                onDateSelected = ConvertToLocalDate(viewModel)
            )
        }
    }
}

@Composable
internal fun GrabDurationSection(viewModel: FixedMembershipRequirementViewModel) {
    // Step two follows the same pattern as step three: its own expand flag, gated on step one
    // being done.
    StepContent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.space.space16),
        titleRes = R.string.label_how_long_do_you_need_for,
        step = 2,
        isExpanded = viewModel.stepTwoExpandState.value && viewModel.isDoneStepOneState.value,
        isDone = viewModel.isDoneStepTwoState.value,
        onIsExpandChange = {
            viewModel.stepTwoExpandState.value =
                !viewModel.stepTwoExpandState.value
        }
    ) {
        // Null until the first emission, so the button starts with the next caption and no loader.
        val setDurationState =
            viewModel.membershipDurationFlow.collectAsStateWithLifecycle(null).value

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The dropdown works on month description strings: both the list and the selected item
            // map each duration to monthDescription, and OnMembershipDurationChange receives the
            // chosen string.
            AdditionalInfoQuesCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space52,
                        top = MaterialTheme.space.space12,
                        end = 0.dp,
                        bottom = MaterialTheme.space.space16
                    ),
                showDivider = false,
                showTitle = false,
                titleRes = 0,
                dropDownList = viewModel.membershipDurationList.map { it.monthDescription },
                selectedItem = viewModel.selectedMembershipDuration.value.monthDescription,
                onItemSelected = OnMembershipDurationChange(viewModel),
            )

            // No enabled argument is passed, so only the loading and error states of the duration
            // result change this button.
            ButtonWithLoader(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space36)
                    .padding(start = MaterialTheme.space.space52),
                caption = if (setDurationState is Result.Error) R.string.retry else R.string.next,
                isLoading = setDurationState is Result.Loading,
                onClick = PatchMembershipDuration(viewModel)
            )
        }
    }
}

@Composable
internal fun GrabNeedSection(spaceId: String, viewModel: FixedMembershipRequirementViewModel) {
    // Step one's expand flag is the only one not combined with another step's done flag, so step
    // one can always be opened.
    StepContent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.space.space16),
        titleRes = R.string.lets_grab_your_needs,
        step = 1,
        isExpanded = viewModel.stepOneExpandState.value,
        isDone = viewModel.isDoneStepOneState.value,
        onIsExpandChange = {
            viewModel.stepOneExpandState.value =
                !viewModel.stepOneExpandState.value
        }
    ) {
        // Receives the spaceId passed down from the screen, the same one used for the seat
        // requirement load.
        RequirementDetailLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = MaterialTheme.space.space52),
            spaceId = spaceId,
            viewModel = viewModel,
        )
    }
}

/**
 * Content of step four: three dropdowns and a comment field whose values live in the view model,
 * plus a button that sends them through patchMembershipAdditionalInfo.
 */
@Composable
private fun AdditionalInfoCard(
    modifier: Modifier,
    viewModel: FixedMembershipRequirementViewModel
) {
    // Null before the first emission, which shows the next caption and no loader.
    val setAdditionalInfoState =
        viewModel.membershipAdditionalInfoFlow.collectAsStateWithLifecycle(null).value

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The selected lock-in is displayed by appending " Months" to the stored value, e.g. 3
        // shows as "3 Months". The chosen list item goes to onLockInPeriodChange as it is.
        AdditionalInfoQuesCard(
            modifier = Modifier.fillMaxWidth(),
            titleRes = R.string.lock_in,
            dropDownList = viewModel.lockInPeriodList,
            selectedItem = "${viewModel.selectedLockInPeriod.value} Months",
            onItemSelected = { selectedItem ->
                viewModel.onLockInPeriodChange(selectedItem)
            },
        )

        // Billing cycles are listed and selected by description, and the chosen description string
        // is what goes back to the view model.
        AdditionalInfoQuesCard(
            modifier = Modifier.fillMaxWidth(),
            titleRes = R.string.billing_cycle,
            dropDownList = viewModel.billingCycleList.map { it.description },
            selectedItem = viewModel.selectedBillingCycle.value.description,
            onItemSelected = { selectedItem ->
                viewModel.onBillingCyclePeriodSelected(selectedItem)
            },
        )

        // The list comes straight from additionalRequirementState, and the selected value is shown
        // as stored.
        AdditionalInfoQuesCard(
            modifier = Modifier.fillMaxWidth(),
            titleRes = R.string.additional_requirement,
            dropDownList = viewModel.additionalRequirementState,
            selectedItem = viewModel.selectedAdditionalRequirement.value,
            onItemSelected = { selectedItem ->
                viewModel.onAdditionalRequirementChange(selectedItem)
            },
        )

        Text(
            text = stringResource(R.string.label_add_comment),
            modifier = Modifier.padding(
                bottom = MaterialTheme.space.space12
            ),
            style = MaterialTheme.typography.bodyLarge.copy(Color.White),
        )

        // The width is the screen width minus 84 dp, e.g. 360 dp gives 276 dp. The button below
        // uses the same expression, so the two line up.
        OutlinedInputField(
            modifier = Modifier
                .width(width = (LocalConfiguration.current.screenWidthDp - 84).dp)
                .padding(bottom = MaterialTheme.space.space36),
            placeholder = R.string.add_your_comment_here,
            keyboardType = KeyboardType.Text,
            value = viewModel.commentState.value,
            onValueChange = {
                viewModel.onCommentChanged(it)
            },
        )

        // Unlike the start date button this one has no enabled argument. A tap sends whatever
        // dropdown and comment values the view model currently holds.
        ButtonWithLoader(
            modifier = Modifier.width((LocalConfiguration.current.screenWidthDp - 84).dp),
            caption = if (setAdditionalInfoState is Result.Error) R.string.retry else R.string.next,
            isLoading = setAdditionalInfoState is Result.Loading,
        ) {
            viewModel.patchMembershipAdditionalInfo()
        }
    }
}

/**
 * Fills the summary card from the response. Most rows fall back to the not_available string when
 * their field is null; the additional requirement and comment rows are left out entirely when
 * null.
 */
@Composable
private fun SummaryCard(
    modifier: Modifier,
    response: MembershipSummaryResponse
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.summary),
            modifier = Modifier.padding(
                start = MaterialTheme.space.space16,
                top = MaterialTheme.space.space16
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )

        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16,
                    bottom = 0.dp
                ),
            key = R.string.label_membership_name,
            value = response.membershipName ?: stringResource(R.string.not_available),
        )

        // Takes the first seat's name and adds a count of the remaining entries when there is more
        // than one. For example, three entries with a first seat named Desk give "Desk   +2". It
        // is null when the list is empty or the first seat or its name is null.
        val seatName =
            response.details?.seatDetails?.firstOrNull()?.seat?.name?.let { name ->
                if ((response.details?.seatDetails?.size ?: 0) > 1)
                    "$name   +${response.details?.seatDetails?.size?.minus(1)}"
                else
                    name
            }
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16
                ),
            key = R.string.seat_type,
            value = seatName ?: stringResource(R.string.not_available)
        )

        // The duration value is shown with " Days" appended, e.g. 30 becomes "30 Days".
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16
                ),
            key = R.string.duration,
            value = response.details?.duration?.let { "${it} Days" }
                ?: stringResource(R.string.not_available)
        )

        // Like seatName, but also puts the first entry's requiredSeats in brackets. For example, a
        // first seat Desk with requiredSeats 4 among two entries gives "Desk(4)    +1". It is null
        // for a null or empty list, or when the first entry has no seat name.
        val seatDetailText =
            if (response.details?.seatDetails.isNullOrEmpty().not()) {
                response.details?.seatDetails?.get(0)?.takeIf { it.seat?.name != null }?.let { seat ->
                    if ((response.details?.seatDetails?.size ?: 0) > 1) {
                        "${seat.seat?.name + "(${seat.requiredSeats})"}    +${response.details?.seatDetails?.size?.minus(
                            1
                        )}"
                    } else {
                        seat.seat?.name + "(${seat.requiredSeats})"
                    }
                }
            } else {
                null
            }

        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16
                ),
            key = R.string.no_of_seats,
            value = seatDetailText ?: stringResource(R.string.not_available),
        )

        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16
                ),
            key = R.string.start_date_camel_case,
            value = response.startDate?.let {
                // Formats the start date through the DateUtils extension; a null date shows
                // not_available.
                with(DateUtils) { it.toDateFormatByLocalDateTime() }
            } ?: stringResource(R.string.not_available)
        )

        // lock-in and billing cycle come in days
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16
                ),
            key = R.string.label_lock_in,
            value = response.details?.additionalInfo?.lockIn?.let {
                // The value is divided by 30 for the label. Only values from 30 up to 59 get the
                // singular "Month"; anything below 30 or at 60 and above gets "Months". For
                // example, 90 divides to 3 and takes "Months", while 30 divides to 1 and takes
                // "Month".
                if (it < 30 || it >= 60)
                    "${it / 30} Months"
                else
                    "${it / 30} Month"
            } ?: stringResource(R.string.not_available),
        )

        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16
                ),
            key = R.string.label_billing_duration_camel_case,
            value = response.details?.additionalInfo?.billingCycle?.let {
                // Uses the same divide-by-30 and singular/plural rule as the lock-in row.
                if (it < 30 || it >= 60)
                    "${it / 30} Months"
                else
                    "${it / 30} Month"
            } ?: stringResource(R.string.not_available),

            )

        val additionalRequirements = response.details?.additionalInfo?.additionalRequirements

        // The whole row is left out when the field is null. An empty value still shows the row,
        // with the na string.
        additionalRequirements?.let {
            KeyValueText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        end = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space16
                    ),
                key = R.string.label_additional_requirement,
                value =
                    if (additionalRequirements.isEmpty()) {
                        stringResource(R.string.na)
                    } else {
                        additionalRequirements
                    },

                )

        }

        val comment = response.details?.additionalInfo?.note

        // Like additional requirements: no row when the note is null, and na for an empty note.
        comment?.let {
            KeyValueText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        end = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space16
                    ),
                key = R.string.comment,
                value =
                    if (comment.isEmpty()) {
                        stringResource(R.string.na)
                    } else {
                        comment
                    }
            )
        }

        // Adds space24 below the last row inside the bordered card.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
    }
}


@Composable
private fun ProductSuggestionDialog(
    isShowDialog: Boolean,
    navController: NavController,
    viewModel: FixedMembershipRequirementViewModel,
    membershipSummaryState: Result<MembershipSummaryResponse>,
    onDismiss: () -> Unit,
) {
    // CustomDialog receives the visibility flag and the dismiss callback from SubmitSection, and
    // hosts the product suggestion body.
    CustomDialog(
        Modifier.fillMaxWidth(),
        isShowDialog,
        onDismiss = onDismiss
    ) {
        ProductSuggestion(navController, membershipSummaryState, viewModel)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ProductSuggestion(
    navController: NavController,
    membershipSummaryState: Result<MembershipSummaryResponse>,
    viewModel: FixedMembershipRequirementViewModel
) {
    // Ten string resources that appear as points inside the flow column below.
    val productPoints = listOf(
        R.string.manage_up_to_1000,
        R.string.create_unlimited_memberships,
        R.string.create_and_mange_unlimited_rosters,
        R.string.single_dashboard,
        R.string.understands_individual_needs,
        R.string.modify_work_experience,
        R.string.easy_to_use,
        R.string.active_involvement_and_control,
        R.string.chosen_workspace_preference,
        R.string.promotes_transparency,
    )

    // Clip, background and border all use the same small shape, so the gradient border follows the
    // rounded corners.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.small)
            .background(MaterialTheme.colorScheme.background)
            .border(
                width = MaterialTheme.space.space1,
                brush = secondaryBorderGradient,
                shape = MaterialTheme.shapes.small
            )
    ) {

        // References for the five stacked children. Each child links its top to the one above it,
        // forming one vertical column.
        val (heading, description, descriptionFlow,
            proceedButton, skipButton) = createRefs()

        // The heading's constraint block is empty, so it has no links and sits at the layout's
        // default top-start position. The description then hangs off its bottom.
        Text(
            text = stringResource(R.string.instead_try_our_flex_board),
            modifier = Modifier.constrainAs(heading) {
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = stringResource(R.string.corporate_product_is_a_dynamic_model),
            modifier = Modifier.constrainAs(description) {
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(heading.bottom, margin = 16.dp)
                // fillToConstraints makes the width the span between the start and end links,
                // minus the 16 dp margin on each side.
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall,
        )
        FlowColumn(
            modifier = Modifier.constrainAs(descriptionFlow) {
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(description.bottom, margin = 16.dp)
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
            // ProductSuggestionFlowContent is built from the points and invoked with the
            // FlowColumn scope, the same pattern as the lazy list items.
            ProductSuggestionFlowContent(productPoints).invoke(this)
        }

        // Proceed passes the view model, the summary result and the nav controller to
        // ApproveMembershipClick.
        SimpleButton(
            modifier = Modifier.constrainAs(proceedButton) {
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(descriptionFlow.bottom, margin = 16.dp)
                width = Dimension.fillToConstraints
            },
            caption = R.string.proceed,
            onClick = ApproveMembershipClick(viewModel, membershipSummaryState, navController),
        )

        // Linked to both parent edges without fillToConstraints, so the skip button keeps its own
        // width, is centred, and sits 4 dp below proceed. RejectMembershipClick gets the same
        // three arguments as proceed.
        TextButton(
            modifier = Modifier.constrainAs(skipButton) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(proceedButton.bottom, margin = 4.dp)
            },
            onClick = RejectMembershipClick(viewModel, membershipSummaryState, navController),
            content = continueWithoutFlexBoardLabel
        )
    }
}

/**
 * Navigates only when both results are Success; any other combination returns without doing
 * anything.
 */
internal fun handleMembershipNavigation(
    membership: Result<Unit?>,
    membershipSummary: Result<MembershipSummaryResponse?>,
    navController: NavController,
) {
    if (membership is Result.Success && membershipSummary is Result.Success) {

        // linkedMapOf keeps insertion order, so the confirmation rows stay in the order name,
        // space, date. Each row falls back to "N/A" when its source is null.
        val paymentConfirmationData =
            linkedMapOf<String, String>().apply {
                this["Membership Name:"] =
                    membershipSummary.body?.membershipName ?: "N/A"
                this["Space Name:"] =
                    membershipSummary.body?.details?.spaceDetails?.name ?: "N/A"
                this["Date:"] =
                    membershipSummary.body?.startDate?.let {
                        with(DateUtils) { it.toDateTimeFormat() }
                    }
                        ?: "N/A"
            }
        val status = Status.RequestSubmitSuccess
        // Wraps the rows and the membership space type in ConfirmationData and serialises it to a
        // JSON string to be carried in the route.
        val confirmationData = JsonSerializer.encodeValueIntoJson(
            ConfirmationData(
                data = paymentConfirmationData,
                spaceType = SpaceType.MembershipType
            )
        )
        // The route carries the status and screen type as enum ordinals, so reordering either enum
        // changes the numbers sent. The message and the JSON are Uri-encoded so their spaces,
        // newline and any slashes stay inside their own path segments.
        navController.navigate(
            "PaymentConfirmationScreen/${status.ordinal}/${ConfirmationScreenType.FixedMembership.ordinal}" +
                "/" + Uri.encode("Congratulations! Your Fixed Membership booking request for \n${membershipSummary.body?.details?.spaceDetails?.name ?: "N/A"} has been successfully submitted!") +
                "/" + Uri.encode(confirmationData)
        )
    }
}

// Underlined label shown inside the "continue without flex board" text button.
internal val continueWithoutFlexBoardLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(
        text = stringResource(id = R.string.continue_without_flex_board),
        style = MaterialTheme.typography.bodySmall,
        textDecoration = TextDecoration.Underline,
        color = MaterialTheme.colorScheme.onSurface,
    )
}
