/*
 * Shows the day-pass slot picker: on entry it logs the screen, sets the shared top bar and asks
 * the view model to load slots for the given space and pass length. The content composable
 * collects three view-model flows (slot list, booking result, selected slot) and picks what the
 * two-column grid shows from the slot result's state, with a pay button laid over the bottom of
 * the screen. Pressing the button posts the booking, and its callback either opens the summary
 * screen or, on a 401, clears stored preferences and opens login. A guest-details bottom sheet is
 * composed only while its sheet state is visible.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.ButtonWithLoader
import com.solnerio.android.ui.components.OnBoardingPhoneField
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result
import kotlinx.coroutines.launch

/**
 * Entry point for the route: it does the one-time setup, then hands every argument except
 * isFullDay's loading role to BookDayPassContent, which does all rendering.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookDayPassScreen(
    navController: NavController,
    viewModel: BookDayPassViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    openingTime: String,
    spaceId: String,
    isFullDay: Boolean,
    passId: String
) {
    // Keyed on Unit, so the screen event is sent once when this composable enters composition, not
    // on each recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Book Day Pass Slots Screen")
    }

    // Runs when the lifecycle owner reports ON_CREATE, so the top bar is written and the slot
    // request starts together; the slot result then arrives through dayPassSlotsFlow.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            title = "Select Slots",
            isLocationType = false,
            isShowNavigationIcon = true,
            isShowNotificationIcon = false,
            destination = "BookDayPassScreen"
        )
        // isFullDay and spaceId are the same values later handed to the error item, so a reload
        // there can repeat this exact request.
        viewModel.getDayPassSlots(isFullDay, spaceId)
    }

    BookDayPassContent(
        navController = navController,
        viewModel = viewModel,
        openingTime = openingTime,
        spaceId = spaceId,
        appNavigationViewModel = appNavigationViewModel,
        passId = passId,
        isFullDay = isFullDay
    )
}

/**
 * Holds the screen's UI state: which grid cells show depends on the slot result, and the button's
 * caption, enabled state and loader depend on the booking result and the current selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BookDayPassContent(
    navController: NavController,
    viewModel: BookDayPassViewModel,
    openingTime: String,
    spaceId: String,
    appNavigationViewModel: AppNavigationViewModel,
    passId: String,
    isFullDay: Boolean
) {
    // Starts as null until the flow emits; null matches none of the Error, Loading or Success
    // branches below, so the grid then shows only the bottom spacer.
    val bookDayPassState = viewModel.dayPassSlotsFlow.collectAsStateWithLifecycle(initialValue = null).value
    val getDayPassSummaryState = viewModel.dayPassFlow.collectAsStateWithLifecycle(initialValue = null).value
    // A slot picked in the grid lands here and decides whether the pay button is enabled.
    val selectedSlot = viewModel.selectedSlot.collectAsStateWithLifecycle().value

    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    // The sheet is composed only while visible; hide() suspends while it animates, so dismissal is
    // launched in the remembered scope rather than called directly.
    if (sheetState.isVisible) {
        ShowBottomSheet(sheetState = sheetState, onDismissRequest = {
            if (sheetState.isVisible) {
                scope.launch { sheetState.hide() }
            }
        }) {
            AddInviteeBottomSheet(viewModel = viewModel)
        }
    }

    // Enabled only while the sheet is visible, so back closes the sheet first and otherwise falls
    // through to normal navigation.
    BackHandler(sheetState.isVisible) {
        scope.launch { sheetState.hide() }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Two fixed columns; error, empty and spacer items use GridItemSpan(2) to take a whole
        // row, while slot and placeholder cells take one column each.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .height(850.dp)
                .align(Alignment.TopCenter),
            contentPadding = PaddingValues(MaterialTheme.space.space16),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
            if (bookDayPassState is Result.Error) {
                item(span = { GridItemSpan(2) }) {
                    BookDayPassErrorItem(viewModel, isFullDay, spaceId)(this)
                }
            } else if (bookDayPassState is Result.Loading) {
                // While loading, ten placeholder cells are shown, filling five rows of the
                // two-column grid.
                items(10, itemContent = ComposableSingletonsBookDayPassScreenKt.slotShimmerItem)
            } else if (bookDayPassState is Result.Success) {
                val slotsResponse = bookDayPassState.body!!
                // A Success with an empty slot list shows a single full-width no-slots item
                // instead of an empty grid.
                if (slotsResponse.slots.isNotEmpty()) {
                    items(
                        slotsResponse.slots.size,
                        contentType = IndexedGridContentType(NullItemKey, slotsResponse.slots),
                    ) {
                        // The item content is built from the whole slot list plus the cell index,
                        // so each cell can look up its own slot and report a selection to the view
                        // model.
                        DayPassSlotItemContent(slotsResponse.slots, viewModel)(this, it)
                    }
                } else {
                    item(span = { GridItemSpan(2) }, content = ComposableSingletonsBookDayPassScreenKt.noSlotsItem)
                }
            }

            // Added after the content in every state, including the initial null, so the last grid
            // row has room below it under the overlaid button.
            item(span = { GridItemSpan(2) }, content = ComposableSingletonsBookDayPassScreenKt.bottomSpacerItem)
        }

        // Drawn on top of the grid at the bottom of the Box. Example: a selected slot with
        // available = 0 keeps the button disabled; with available = 3 it is enabled. An Error from
        // the booking flow switches the caption to retry, and Loading shows the loader.
        ButtonWithLoader(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(MaterialTheme.space.space16),
            caption = if (getDayPassSummaryState is Result.Error) R.string.retry else R.string.proceed_to_pay,
            enabled = selectedSlot != null &&
                    selectedSlot.available > 0,
            isLoading = getDayPassSummaryState is Result.Loading
        ) {
            // The result is handled in a callback rather than by observing a flow here, so
            // navigation happens once per press.
            viewModel.postDayPass(spaceId, passId, openingTime, appNavigationViewModel) {
                when (it) {
                    is Result.Error -> {
                        // Only a 401 is acted on here; navigation to login waits until clearing
                        // preferences reports true.
                        if (it.errorResponse.error.statusCode == 401) {
                            viewModel.clearPreferenceData {
                                if (it) {
                                    navController.navigate("LoginScreen")
                                }
                            }
                        }
                    }

                    is Result.Success -> {
                        // The selection is cleared before leaving, so coming back to this screen
                        // shows the button disabled until a slot is picked again.
                        viewModel.selectedSlotChanged(null)
                        navController.navigate(
                            "DayPassSummaryScreen/${it.body?.id}/${it.body?.transactionId}"
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}

/**
 * Guest-details form shown in the sheet, laid out with constraints: a centred handle, a title
 * formatted with the number 1, name and email inputs, a phone field tied to view-model state, and
 * a Cancel and Add row at the bottom. The phone field reads and writes the view model's phone and
 * validity state, so its value and error flag follow those states.
 */
@Composable
private fun AddInviteeBottomSheet(viewModel: BookDayPassViewModel) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .clip(RoundedCornerShape(MaterialTheme.space.space8))
            .verticalScroll(rememberScrollState())
    ) {
        // One reference per constrained child; each reference must be attached through constrainAs
        // below for its links to resolve.
        val (divider, textTitle, textNameTitle, textNameField, emailTitle, emailField, phoneField, cancelBtn, addBtn) = createRefs()
        Spacer(
            modifier = Modifier
                .clip(CircleShape)
                .width(MaterialTheme.space.space60)
                .height(MaterialTheme.space.space6)
                .constrainAs(divider) {
                    // Linking both start and end to the parent centres the handle horizontally.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })

        Text(
            modifier = Modifier.constrainAs(textTitle) {
                top.linkTo(divider.bottom, 16.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            },
            text = stringResource(id = R.string.enter_guest_details, 1),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

        Text(
            modifier = Modifier.constrainAs(textNameTitle) {
                top.linkTo(textTitle.bottom, 16.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                // With fillToConstraints the text spans the full width between the two 16.dp start
                // and end margins.
                width = Dimension.fillToConstraints
            },
            text = stringResource(id = R.string.enter_name),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        OutlinedInputField(
            modifier = Modifier
                .constrainAs(textNameField) {
                    top.linkTo(textNameTitle.bottom)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.fillToConstraints
                }
                .clip(MaterialTheme.shapes.extraSmall),
            placeholder = R.string.enter_name,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
            onNext = {
            }
        )

        Text(
            modifier = Modifier.constrainAs(emailTitle) {
                top.linkTo(textNameField.bottom, 16.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.fillToConstraints
            },
            text = stringResource(id = R.string.enter_email),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        OutlinedInputField(
            modifier = Modifier
                .constrainAs(emailField) {
                    top.linkTo(emailTitle.bottom)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.fillToConstraints
                }
                .clip(MaterialTheme.shapes.extraSmall),
            placeholder = R.string.enter_email,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Email,
            onNext = {
            }
        )

        // Placed directly under the email field; its vertical spacing comes from space20 padding
        // rather than a link margin.
        OnBoardingPhoneField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = MaterialTheme.space.space20)
                .constrainAs(phoneField) {
                    top.linkTo(emailField.bottom)
                    width = Dimension.fillToConstraints
                },
            isError = viewModel.isValidPhoneState.value.isError,
            label = "",
            value = viewModel.phoneNumberState.value,
            onValueChange = {
                viewModel.onPhoneNumberChanged(it)
            },
            imeAction = ImeAction.Done
        )

        // The Cancel button is the bottom-left item; its bottom link to the parent, together with
        // the add button's, anchors the form's last row.
        TextButton(
            modifier = Modifier.constrainAs(cancelBtn) {
                top.linkTo(phoneField.bottom, 10.dp)
                start.linkTo(parent.start, 16.dp)
                bottom.linkTo(parent.bottom, 16.dp)
                width = Dimension.fillToConstraints
            },
            onClick = {

            }
        ) {
            Text(
                text = stringResource(id = R.string.cancel),
                color = MaterialTheme.colorScheme.onSurface
            )
        }

        // Aligned to the Cancel button's top and starting at its end, so both buttons share the
        // last row and this one stretches to the right margin.
        SimpleButton(
            modifier = Modifier.constrainAs(addBtn) {
                top.linkTo(cancelBtn.top)
                start.linkTo(cancelBtn.end)
                end.linkTo(parent.end, 16.dp)
                bottom.linkTo(parent.bottom, 16.dp)
                width = Dimension.fillToConstraints
            },
            caption = R.string.add_invitees
        )
    }
}
