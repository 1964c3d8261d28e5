package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solnerio.android.R
import com.solnerio.android.ui.components.KeyValueText
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.sharedmodels.PriceLong

/**
 * Duration entry field with a Next button below it. The field accepts numeric input only, and the
 * keyboard's Done key calls the same onNextClick as the button.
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
        // The Done action calls onNextClick directly, so it runs whatever buttonEnabled is.
        OutlinedInputField(
            text = value,
            onValueChange = onValueChange,
            keyboardActions = onNextClick,
            imeAction = ImeAction.Done,
            keyboardType = KeyboardType.Number,
            labelResId = R.string.enter_duration_in_Hours,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space38),
        )
        // heightIn comes before padding, so the space38 minimum applies to the whole slot,
        // including the space36 top gap, not to the button alone.
        SimpleButton(
            labelResId = R.string.next,
            buttonEnabled = buttonEnabled,
            onClick = onNextClick,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space38)
                .padding(top = MaterialTheme.space.space36),
        )
    }
}

/**
 * Read-only summary of the booking request. The price row appears only when pl is non-null.
 */
@Composable
fun BookingSummaryCard(
    modifier: Modifier,
    pl: PriceLong?,
    model: MrCrRequirementViewModel
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top and bottom spacers give the card equal vertical padding around its rows.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        Text(
            text = stringResource(id = R.string.booking_summary),
            modifier = Modifier
                .padding(start = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        KeyValueText(
            keyName = R.string.date_and_time,
            valueName = model.formattedCheckInDateForRequest.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16
                ),
        )
        // Collected with lifecycle awareness, so the duration row updates on each emission while
        // the screen is at least started.
        val duration by model.durationFlow.collectAsStateWithLifecycle()
        KeyValueText(
            keyName = R.string.duration,
            valueName = stringResource(id = R.string.duration_format, duration),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16
                ),
        )
        // The seat count flow value is cast to String before display.
        KeyValueText(
            keyName = R.string.no_of_seats,
            valueName = model.seatCountFlow.collectAsStateWithLifecycle().value as String,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16
                ),
        )
        // With no price loaded, the price row is left out entirely rather than shown empty.
        if (pl != null) {
            KeyValueText(
                keyName = R.string.price_label,
                valueName = stringResource(id = R.string.price_format_double_up_to_2,
                    (pl.actualAmount.toDouble())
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
