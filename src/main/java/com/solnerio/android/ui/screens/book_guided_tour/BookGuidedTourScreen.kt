/*
 * Renders a guided-tour booking form for one space and, on success, hands the outcome to a
 * confirmation screen. BookGuidedTourScreen logs the screen view and sets the top bar. It also
 * requests tour timings and decodes the address, then leaves rendering to
 * BookGuidedTourScreenContent. The content reads every form value from view model state holders
 * and sends edits back through view model callbacks. When a field gains focus, it is marked
 * touched by index in isChangedFields. Two lifecycle-aware flows drive the timing dropdown and the
 * submit button. A successful post builds a Confirmation route, navigates to it and then clears
 * the view model's form data.
 */
package com.solnerio.android.ui.screens.book_guided_tour

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QuestionMark
import androidx.compose.material.icons.outlined.Whatsapp
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import city.solnerio.core.utils.DateUtils

import com.solnerio.analytics.Analytics
import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedButton
import com.solnerio.android.ui.components.OutlinedChooseInput
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.ExposedDropDownMenu
import com.solnerio.android.ui.components.OnBoardingPhoneField
import com.solnerio.android.ui.components.ShowDatePicker
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.navigation.pojo.Confirmation
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Base64

/**
 * Entry composable that runs the one-time side effects and the address decoding, then delegates
 * all layout to BookGuidedTourScreenContent with the same view models.
 */
@Composable
fun BookGuidedTourScreen(
    spaceId: String,
    navController: NavController,
    viewModel: BookGuidedTourViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    encodedSpaceAddress: String?
) {
    // Keyed on Unit, this effect starts once when the composable enters composition and does not
    // restart on recomposition, so the screen-view event is logged once per entry.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Book a Guided Tour Screen")
    }
    // Fires on the ON_CREATE event of the current lifecycle owner. The top bar values are passed
    // positionally: a title, three flags and a screen tag string.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            "Book a Guided Tour",
            false,
            true,
            false,
            "BookGuidedTourScreen",
        )
        // Fills tourTiming, which the content observes for the timing dropdown; the error branch
        // of that dropdown calls this same method to retry.
        viewModel.getTourTiming()
    }
    // The space address arrives as URL-safe Base64 text
    val spaceAddress = encodedSpaceAddress?.let { String(Base64.getUrlDecoder().decode(it), Charsets.UTF_8) }
    // The decoded address is null when no encoded value was passed. It is used only for the
    // confirmation screen's address line, where null becomes an empty string.
    BookGuidedTourScreenContent(
        spaceId = spaceId,
        navController = navController,
        viewModel = viewModel,
        appNavigationViewModel = appNavigationViewModel,
        spaceAddress = spaceAddress
    )
}

/**
 * Draws the form in a single scrolling column. It holds no form state of its own: each field reads
 * a view model state value and reports changes through a view model method.
 */
@Composable
fun BookGuidedTourScreenContent(
    spaceId: String,
    navController: NavController,
    viewModel: BookGuidedTourViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    spaceAddress: String?
) {
    // Used by the Next IME actions to step focus from one field to the following one in layout
    // order.
    val focusManager = LocalFocusManager.current
    // May be null; the requirement field's Done action hides the keyboard only when a controller
    // is present.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Both flows are collected only while the lifecycle is at least STARTED. The first drives the
    // timing dropdown branch, and the second disables submit while a request is loading.
    val timingResult by viewModel.tourTiming.collectAsStateWithLifecycle()
    val requestTourResult by viewModel.newTourGuided.collectAsStateWithLifecycle()


    // Padding comes before background, so the background fills only the padded area;
    // verticalScroll lets the whole form scroll when it is taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = MaterialTheme.space.space16)
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())

    ) {
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        Text(
            text = stringResource(id = R.string.visitor_name_asterisk),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space4))

        OutlinedInputField(
            modifier = Modifier
                .fillMaxWidth().heightIn(min = MaterialTheme.space.space48)
                .onFocusEvent {
                    // Mark the visitor name field as touched
                    if (it.isFocused)
                        // Index 0 marks the name field as touched. The other fields use 1 for
                        // email, 3 for date and 4 for requirements; no field here sets index 2.
                        viewModel.isChangedFields[0] = true
                },
            isError = viewModel.isValidVisitorName(),
            placeholder = R.string.enter_visitor_name,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
            value = viewModel.visitorName.value,
            onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            },
            onValueChange = viewModel::onVisitorNameChanged,
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        Text(
            text = stringResource(id = R.string.email_id),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space4))
        OutlinedInputField(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space48)
                .onFocusEvent {
                    if (it.isFocused)
                        // Index 1 marks the email field as touched on focus, in the same way as
                        // the name field.
                        viewModel.isChangedFields[1] = true
                },
            isError = viewModel.isValidVisitorEmail(),
            placeholder = R.string.enter_email_id,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Email,
            value = viewModel.visitorEmail.value,
            onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            },
            onValueChange = viewModel::onVisitorEmailChanged
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        // The phone field shows the dial code from countryCodeState beside the number and has no
        // focus marker, so it never sets a touched flag.
        OnBoardingPhoneField(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space48)
                .heightIn(min = MaterialTheme.space.space48),
            label = stringResource(R.string.contact_no_label),
            countryCode = viewModel.countryCodeState.value.dial_code,
            value = viewModel.phoneNumber.value,
            imeAction = ImeAction.Next,
            onImeAction = {
                focusManager.moveFocus(FocusDirection.Next)
            },
            onValueChange = viewModel::onPhoneNumberChanged
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

        Text(
            text = stringResource(id = R.string.select_tour_date),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space4))
        // Null until a date is picked. It is then shown as a slash-separated two-digit day,
        // two-digit month and four-digit year; when null, the text is empty and the placeholder
        // appears instead.
        val date = viewModel.selectedDate.value
        val dateText = date?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) ?: ""
        OutlinedChooseInput(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent {
                    if (it.isFocused) {
                        // Index 3 marks the date field as touched; the date itself can only change
                        // through the picker opened by the icon.
                        viewModel.isChangedFields[3] = true
                    }
                },
            chooseIcon = R.drawable.ic_calendar_selected,
            placeholder = if (date == null) R.string.select_date else null,
            text = dateText,
            onChooseIconClicked = { viewModel.onDataVisibilityChanged(true) }
        )
        // Picker visibility lives in the view model, so it stays open or closed across
        // recompositions until onDataVisibilityChanged changes it.
        val showDatePicker = viewModel.isShowDatePicker
        // Dismiss passes its Boolean straight to onDataVisibilityChanged. The with(DateUtils)
        // scope brings its toLong extension into reach so today's date can be the picker's initial
        // value.
        ShowDatePicker(
            visible = showDatePicker.value,
            onDismiss = viewModel::onDataVisibilityChanged,
            date = with(DateUtils) { LocalDate.now().toLong() },
            onDateSelected = viewModel::onDatePicked
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        Text(
            text = stringResource(id = R.string.preferred_tour_time),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space4))
        // Picks one of three views: Success shows the dropdown, Loading shows a shimmer
        // placeholder and every other result shows an error with retry.
        when (timingResult) {

            is Result.Success -> {
                val selectedItem = viewModel.selectedTiming.value
                // Shows the literal Select until a timing is chosen. A chosen timing has no spaces
                // around the dash, so it reads as A-B T while the list entries read A - B T.
                val value=  if(selectedItem==null){"Select"}else{
                    "${selectedItem.fromPeriod}-${selectedItem.toPeriod} ${selectedItem.title}"
                }
                // The explicit cast is needed because timingResult is a delegated property, which
                // Kotlin cannot smart-cast after the when check.
                val result = (timingResult as Result.Success).body
               // A null body yields an empty list. Labels keep the order of result, so the index
               // given to onItemSelected maps back to the same timing through result.get.
               val label = result?.map {
                    "${it.fromPeriod} - ${it.toPeriod} ${it.title}"
                } ?: listOf()
                ExposedDropDownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    selectedItem = value,
                    dropDownMenuItem = label,
                    onItemSelected = {
                        result?.get(it)?.let { selectedItem ->
                           viewModel.selectedTiming.value = selectedItem
                        }
                    },
                )
            }

            is Result.Loading -> {
                // Placeholder of the same height as the dropdown, clipped to the input shape, so
                // the layout does not jump when timings arrive.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space48)
                        .clip(MaterialTheme.shapes.extraSmall)
                        .shimmerEffect(),
                )
            }

            else -> {
                // Retry re-runs getTourTiming, which moves tourTiming back through Loading to
                // either the dropdown or this error again.
                ShowHorizontalError(
                    modifier = Modifier.fillMaxWidth(),
                    onRetry = viewModel::getTourTiming
                )
            }
        }

        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        Text(
            text = stringResource(id = R.string.any_specific_questions_or_requirement_label),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.fillMaxWidth()
        )
        // Index 4 marks the requirements field as touched. Its Done action closes the keyboard
        // instead of moving focus, since it is the last text field.
        OutlinedInputField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space4)
                .onFocusEvent {
                    if (it.isFocused)
                        viewModel.isChangedFields[4] = true
                }
                .heightIn(min = MaterialTheme.space.space100),
            placeholder = R.string.tell_us,
            maxLines = 4,
            imeAction = ImeAction.Done,
            keyboardType = KeyboardType.Text,
            value = viewModel.requirementState.value,
            onDone = {
                keyboardController?.hide()
            },
            onValueChange = viewModel::onRequirementChanged
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        // horizontalScroll lets this fixed-height row overflow sideways on narrow screens instead
        // of wrapping or clipping its texts.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .height(MaterialTheme.space.space40),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Outlined.Whatsapp,
                contentDescription = "",
                tint = Color.White,
                modifier = Modifier
                    .size(MaterialTheme.space.space20)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .background(Color.Green.copy(0.7f)),
            )
            Spacer(modifier = Modifier.width(MaterialTheme.space.space5))
            Text(
                text = stringResource(id = R.string.get_updates_over_whatsapp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.width(MaterialTheme.space.space10))

            // Setting the minimum interactive size to zero removes the default touch-target
            // padding around the Switch, so it can shrink to the 16 dp height inside the 40 dp
            // row.
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentSize provides 0.dp,
            ) {
                Switch(
                    checked = viewModel.whatsappSwitch.value,
                    onCheckedChange = viewModel::onSwitchChange,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedBorderColor = Color.Transparent,
                        uncheckedThumbColor = Color.White,
                        uncheckedBorderColor = Color.Transparent,
                    ),
                    modifier = Modifier.height(MaterialTheme.space.space16),
                )
            }
            Spacer(modifier = Modifier.width(MaterialTheme.space.space5))
            Icon(
                imageVector = Icons.Filled.QuestionMark,
                contentDescription = "question mark",
                tint = Color.Black,
                modifier = Modifier
                    .size(MaterialTheme.space.space12)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary),
            )
            Spacer(modifier = Modifier.width(MaterialTheme.space.space4))
            Text(
                text = stringResource(id = R.string.scheduling_info_label),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space24),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Read once so the checkbox, its border colour and the label colour all follow the
            // same checked state.
            val isChecked = viewModel.communicationCheckState.value
            Checkbox(
                checked = isChecked,
                onCheckedChange = viewModel::onCommunicationCheckedChanged,
                modifier = Modifier
                    .border(
                        MaterialTheme.space.space1,
                        if (isChecked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
                        MaterialTheme.shapes.extraSmall,
                    )
                    .size(MaterialTheme.space.space16),
                colors = CheckboxDefaults.colors(
                    checkedColor = Color.Transparent,
                    uncheckedColor = Color.Transparent,
                    checkmarkColor = MaterialTheme.colorScheme.primary,
                ),
            )
            Spacer(modifier = Modifier.width(MaterialTheme.space.space5))
            Text(
                text = stringResource(id = R.string.i_consent_to_receive_communication),
                color = if (isChecked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Submit needs valid form data and no request in flight. The Loading check blocks a second
        // post while the first is still pending.
        val isEnabled = viewModel.isValidData() && requestTourResult !is Result.Loading
        // The callback given to postGuideTourRequest reacts only to Success. Any other result
        // leaves the form and the screen unchanged.
        SimpleButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            caption = R.string.submit,
            enabled = isEnabled,
            onClick = {
                viewModel.postGuideTourRequest(spaceId) { result ->
                    if (result is Result.Success) {
                        // Clears the title and tags the top bar for the confirmation screen before
                        // navigating there.
                        appNavigationViewModel.writeTopBarData("", false, false, false, "Confirmation")
                        val imageResId = R.drawable.ic_success_confirmation
                        // Strings are read through App.R() because this runs inside a click
                        // callback, where the composable stringResource cannot be called.
                        val title: String =
                            App.R().getString(R.string.confirmed_label)
                        val description: String =
                            App.R().getString(R.string.guided_tour_confirmation_message)
                        val addressLine: String = spaceAddress ?: ""
                        // The confirmation's booked-for line shows the visitor's email as typed,
                        // not the name.
                        val bookFor: String = viewModel.visitorEmail.value
                        // Takes the first details entry's tourDate, parses it as an ISO local date
                        // and formats it as day, short month, year and full weekday. Missing data
                        // yields N/A, and a non-ISO string makes parse throw.
                        val date = result.body?.details?.getOrNull(0)?.tourDate?.let { LocalDate.parse(it).format(DateTimeFormatter.ofPattern("dd MMM, yyyy, EEEE")) } ?: "N/A"
                        // Joins the date and the chosen timing on two lines, with the timing in
                        // the same compact A-B T form as the dropdown's selected text.
                        val scheduledDate: String = date+"\n"+ (viewModel.selectedTiming.value?.let {
                            "${it.fromPeriod}-${it.toPeriod} ${it.title}"
                        })
                        // Confirmation carries every value as plain data, so the next screen does
                        // not depend on this view model's state.
                        navController.navigate(
                            Confirmation(
                                icon = imageResId,
                                title = title,
                                description = description,
                                spaceAddress = addressLine,
                                emailAddress = bookFor,
                                date = scheduledDate,
                            ),
                        )
                        // Clearing comes after the route is built, so the email and timing were
                        // already copied into Confirmation before the form resets.
                        viewModel.clearData()
                    }
                }
            },
        )

        // Cancel only pops the back stack; it does not call clearData, so entered values stay in
        // the view model.
        OutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            text = R.string.cancel,
            onClick = navController::popBackStack
        )
        // Bottom spacing keeps the cancel button clear of the screen edge when the column is
        // scrolled to its end.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

    }

}
