/*
 * Collects a mobile number beside a fixed country code and leaves the text in the caller's hands
 * through value and onValueChange. A ConstraintLayout stacks the label, the input row and the
 * error text. The label Text is laid out even when it is empty, and only its margin to the row is
 * dropped. Focus remembered in the composition gates the error styling, so a field the user has
 * not reached yet does not start in the error state.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

/**
 * Phone number input: an optional label, then the country code beside the number field. The error
 * state shows only once the field has had focus; errorMessage, when not empty, goes below it.
 * The keyboard's Done or Next key runs onImeAction.
 */
@Composable
fun OnBoardingPhoneField(
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    label: String? = null,
    countryCode: String = "+91",
    value: String,
    errorMessage: String? = null,
    imeAction: ImeAction = ImeAction.Done,
    onImeAction: () -> Unit = {},
    onValueChange: (String) -> Unit
) {
    // Only gaining focus is recorded, so the flag stays set once the field was touched.
    val wasFocused = remember { mutableStateOf(false) }
    // Both the caller's isError and a past focus are needed; for example, isError true on first
    // display shows no error until the field is tapped.
    val showError = wasFocused.value && isError
    // The pieces anchor to each other through the refs created below, so the error text can sit
    // under the row rather than the label.
    ConstraintLayout(modifier) {
        val (textPhone, phoneRow, errorText) = createRefs()
        val rowGap = MaterialTheme.space.space15
        val rowHeight = MaterialTheme.space.space56
        Text(
            text = label.orEmpty(),
            modifier = Modifier.constrainAs(textPhone) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        Row(
            modifier = Modifier.constrainAs(phoneRow) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // With no label the row sits flush under the empty label Text; otherwise it starts
                // rowGap lower.
                top.linkTo(textPhone.bottom, margin = if (label.isNullOrEmpty()) 0.dp else rowGap)
                // fillToConstraints stretches the row between parent start and end. The text field
                // is also given rowHeight below, so its height matches the row's.
                width = Dimension.fillToConstraints
                height = Dimension.value(rowHeight)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // countryCode goes only to this label and never becomes part of value or
            // onValueChange.
            CountryCodeLabel(
                modifier = Modifier.border(
                    MaterialTheme.space.space1,
                    secondaryBorderGradient,
                    MaterialTheme.shapes.extraSmall
                ),
                countryCode = countryCode
            )
            // Edits reach onValueChange unfiltered, so formatting and length limits belong to the
            // caller. Padding comes before fillMaxWidth, so the field takes the rest of the row
            // after an 8 start gap. Both Done and Next call onImeAction, so imeAction changes only
            // which key is shown, not what runs.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .padding(start = MaterialTheme.space.space8)
                    .fillMaxWidth()
                    .height(rowHeight)
                    .onFocusChanged { if (it.isFocused) wasFocused.value = true },
                textStyle = MaterialTheme.typography.bodySmall.copy(MaterialTheme.colorScheme.onSurface),
                placeholder = {
                    Text(
                        text = stringResource(R.string.enter_mobile_number),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onBackground
                    )
                },
                isError = showError,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Phone,
                    imeAction = imeAction
                ),
                keyboardActions = KeyboardActions(
                    onDone = { onImeAction() },
                    onNext = { onImeAction() }
                ),
                singleLine = true,
                shape = MaterialTheme.shapes.extraSmall
            )
        }
        // The error text is composed only when it will show, and it is anchored under the start of
        // the row.
        if (showError && !errorMessage.isNullOrEmpty()) {
            Text(
                text = errorMessage,
                modifier = Modifier.constrainAs(errorText) {
                    start.linkTo(phoneRow.start)
                    top.linkTo(phoneRow.bottom)
                },
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
