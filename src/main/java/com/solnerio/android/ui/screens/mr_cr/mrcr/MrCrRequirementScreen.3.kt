package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.components.ButtonWithLoader
import com.solnerio.android.ui.components.ShowDatePicker
import com.solnerio.android.ui.components.ShowTimePicker
import com.solnerio.android.ui.components.OutlinedChooseInput
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result
import java.time.LocalDate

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
    // Both flows start as null, which is neither Error nor Loading, so the button reads next until
    // a result arrives.
    val mrCrVisitDateTime = model.mrCrVisitDateTimeFlow.collectAsStateWithLifecycle(null)
    val updateCorporateMrCRBookingResult =
        model.updateCorporateMrCRBooking.collectAsStateWithLifecycle(null)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedChooseInput(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space38),
            prefixIconRes = R.drawable.ic_calendar_selected,
            fieldValue = model.formattedCheckInDateForRequest.value
        ) {
            // Tapping the field only opens the date picker; the text shown comes from the model.
            model.onDatePickerVisibilityChanged(true)
        }
        //Date Picker
        val isShowDatePicker by model.isShowDatePicker.collectAsStateWithLifecycle()
        // Despite its name this is tomorrow, recomputed on every recomposition and passed to the
        // date picker in epoch milliseconds.
        val currentDate = LocalDate.now().plusDays(1)
        val currentDateInMilliSeconds = DateUtils.toLong(currentDate)

        ShowDatePicker(
            isShowDatePicker,
            false,
            model::onDatePickerVisibilityChanged,
            currentDateInMilliSeconds,
            onDateSelected = {
                model.onDatePicked(it)
            }
        )
        //Time Picker
        val isShowTimePicker by model.isShowTimePicker.collectAsStateWithLifecycle()
        ShowTimePicker(
            isShowTimePicker,
            onDismissRequest = model::onTimePickerVisibilityChanged,
            onTimePickerStateSelected = model::onTimePicked
        )

        // Enabling depends only on a check-in date being set, not a time; the loader shows while
        // either request is loading.
        ButtonWithLoader(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space38)
                .padding(top = MaterialTheme.space.space36),
            textId = if (mrCrVisitDateTime.value is Result.Error || updateCorporateMrCRBookingResult.value is Result.Error) {
                R.string.retry
            } else {
                R.string.next
            },
            isEnabled = model.expectedCheckInDate.value != null,
            isLoading = mrCrVisitDateTime.value is Result.Loading || updateCorporateMrCRBookingResult.value is Result.Loading,
            onButtonClick = onClickSkip
        )
    }
}
