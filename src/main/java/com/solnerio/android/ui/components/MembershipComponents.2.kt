package com.solnerio.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.Membership

/**
 * onItemSelected receives an Int from the menu rather than the chosen string. selectedItem is only
 * what is displayed.
 */
@Composable
fun AdditionalInfoQuesCard(
    modifier: Modifier,
    showDivider: Boolean = true,
    showTitle: Boolean = true,
    @StringRes titleRes: Int,
    dropDownList: List<String>,
    selectedItem: String,
    onItemSelected: (Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showTitle) {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .padding(bottom = MaterialTheme.space.space12),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        val configuration = LocalConfiguration.current
        // Width is the screen width in dp minus 86, so a 360dp screen gives a 274dp menu. It
        // follows screen width, not the width passed in through modifier.
        ExposedDropDownMenu(
            modifier = Modifier.width((configuration.screenWidthDp - (86)).dp),
            value = selectedItem,
            items = dropDownList,
            onItemSelected = onItemSelected
        )
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = MaterialTheme.space.space24),
                color = MaterialTheme.colorScheme.outline
            )
        }
    }
}

/**
 * Stateless card: the caller owns isChecked and inputValue and must update them from the
 * callbacks.
 */
@Composable
fun QuestionCard(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    membership: Membership,
    inputValue: String,
    onCheckedChange: (Boolean) -> Unit,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    onValueChange: (String) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        val checkBoxModifier = Modifier
            .fillMaxWidth()
        val seatName = membership.seatInfo.name
        val seatsInUnit = membership.seatsInUnit
        // The price label gets "/seat" only for multi-seater memberships. Single-seat prices are
        // shown without a unit.
        val description = stringResource(
            R.string.price_label_with_currency_icon_double,
            membership.membershipAmount.actualAmount
        ) + if (membership.isMultiSeater()) "/seat" else ""
        CheckBoxWithTitleAndDescription(
            modifier = checkBoxModifier,
            isChecked = isChecked,
            title = seatName,
            seatsInUnit = seatsInUnit,
            description = description,
            onCheckedChange = onCheckedChange,
        )
        // The quantity field is composed only while isChecked is true. When it is unchecked, the
        // field animates out and its input cannot be reached.
        AnimatedVisibility(
            visible = isChecked
        ) {
            val configuration = LocalConfiguration.current
            // Width is the screen width minus 84dp, so a 360dp screen gives a 276dp field. It does
            // not track the Column's own width.
            IncDecInputField(
                modifier = Modifier
                    .width((configuration.screenWidthDp - (84)).dp)
                    .padding(top = MaterialTheme.space.space24),
                value = inputValue,
                onIncrement = onIncrement,
                onDecrement = onDecrement,
                onValueChange = onValueChange
            )
        }
    }
}
