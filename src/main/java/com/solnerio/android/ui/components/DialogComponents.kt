/*
 * Provides Compose dialog building blocks: a bordered card dialog, icon/title/description dialogs,
 * date and time picker dialogs and a yes/no alert. Most of them take a visible flag and compose
 * nothing while it is false, but ShowAlertDialog and ShowTimeDialog have none, so callers show
 * them by composing them and hide them by leaving them out. Confirm and dismiss actions reach the
 * caller only through the passed lambdas, so the caller owns the visibility state and must turn it
 * off from those callbacks. Shape, colours, spacing and elevation come from MaterialTheme and the
 * project's theme extensions.
 */
package com.solnerio.android.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.solnerio.android.R
import com.solnerio.android.ui.theme.elevationLevel
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

/**
 * Wraps arbitrary content in a Dialog whose Card uses the theme's small shape, background colour,
 * level4 elevation and a secondaryBorderGradient border one space1 wide; the modifier goes to the
 * Card, not the dialog window.
 */
@Composable
fun CustomDialog(
    modifier: Modifier,
    visible: Boolean,
    properties: DialogProperties? = null,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // When visible is false nothing is composed, so no dialog window exists and onDismiss cannot
    // fire.
    if (visible) {
        // A null properties argument falls back to a default DialogProperties instance.
        Dialog(
            onDismissRequest = onDismiss,
            properties = properties ?: DialogProperties(),
            content = {
                Card(
                    modifier = modifier,
                    shape = MaterialTheme.shapes.small,
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
                    elevation = CardDefaults.elevatedCardElevation(defaultElevation = MaterialTheme.elevationLevel.level4),
                    border = BorderStroke(
                        width = MaterialTheme.space.space1,
                        brush = secondaryBorderGradient
                    ),
                    content = { content() }
                )
            }
        )
    }
}

/**
 * Shows a dialog built from string resource ids, with an optional drawable id, by handing every
 * argument to ShowDialogContent; onDismissBtnClicked is passed on untouched, and onDismissClicked
 * handles the window's own dismiss requests.
 */
@Composable
internal fun ShowDialog(
    @DrawableRes icon: Int?,
    @StringRes title: Int,
    @StringRes description: Int,
    isShowProgress: Boolean = false,
    visible: Boolean,
    isShowDismissBtn: Boolean = true,
    onDismissBtnClicked: (Boolean) -> Unit,
    onDismissClicked: () -> Unit
) {
    // The Dialog exists only while AnimatedVisibility keeps its content composed.
    AnimatedVisibility(visible = visible) {
        Dialog(onDismissRequest = onDismissClicked) {
            ShowDialogContent(
                isShowProgress = isShowProgress,
                icon = icon,
                isShowDismissBtn = isShowDismissBtn,
                onDismissBtnClicked = onDismissBtnClicked,
                title = title,
                description = description
            )
        }
    }
}

/**
 * Same flow as ShowDialog, but takes the title and description as ready-made strings and delegates
 * to ShowDialogTitleDescStringContent.
 */
@Composable
internal fun ShowDialogTitleDescString(
    @DrawableRes icon: Int?,
    title: String,
    description: String,
    isShowProgress: Boolean = false,
    visible: Boolean,
    isShowDismissBtn: Boolean = true,
    onDismissBtnClicked: (Boolean) -> Unit,
    onDismissClicked: () -> Unit
) {
    AnimatedVisibility(visible = visible) {
        Dialog(onDismissRequest = onDismissClicked) {
            ShowDialogTitleDescStringContent(
                isShowProgress = isShowProgress,
                icon = icon,
                isShowDismissBtn = isShowDismissBtn,
                onDismissBtnClicked = onDismissBtnClicked,
                title = title,
                description = description
            )
        }
    }
}

/**
 * Date picker dialog whose starting selection is date or the current time; confirm reports the
 * chosen UTC milliseconds, which may be null, and then calls onDismiss, while cancel only calls
 * onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowDatePicker(
    visible: Boolean,
    isRefreshCalender: Boolean = false,
    onDismiss: () -> Unit,
    date: Long? = null,
    isGiveSelectableDate: Boolean = true,
    onDateSelected: (Long?) -> Unit
) {
    // The initial selection only seeds the state when it is first created, so a later change to
    // date does not move the selection; isRefreshCalender below exists for that.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = date ?: System.currentTimeMillis(),
        selectableDates = object : SelectableDates {
            // Dates earlier than the given date (or now) are blocked when restriction is enabled
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // The picker passes the start of each day in UTC, while System.currentTimeMillis()
                // carries the time of day. The reference is therefore reduced to the start of its
                // UTC day, so its own day stays selectable.
                val reference = date ?: System.currentTimeMillis()
                // Kotlin's mod never returns a negative result, so the cut also lands on the day
                // start for negative times. Example: reference 90,000,000 gives mod 3,600,000 and
                // a threshold of 86,400,000, so that day stays selectable and day 0 is blocked.
                // With isGiveSelectableDate false every date passes.
                if(isGiveSelectableDate && utcTimeMillis < reference - reference.mod(86_400_000L)){
                    return false
                }
                // Dates on or after the start of the reference day, and all dates when the
                // restriction is off, can be picked.
                return true
            }
        }
    )

    // Keyed on the flag, so the effect reruns only when isRefreshCalender changes value, not on
    // every recomposition while it stays true.
    LaunchedEffect(isRefreshCalender) {
        if (isRefreshCalender) {
            // Copies date into the state even when it is null, which leaves no day selected.
            datePickerState.selectedDateMillis = date
        }
    }

    // The picker state above is created whether or not the dialog is shown, so the selection made
    // before it was hidden is still there when it reappears.
    if (visible) {
        // The modifier paints the background and a one-space1 outline border in the small shape,
        // and the container colour matches, so the dialog uses a flat background colour with no
        // tonal tint.
        DatePickerDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = {
                    onDateSelected(datePickerState.selectedDateMillis)
                    onDismiss()
                }, content = {
                    Text(text = stringResource(R.string.confirm))
                })
            },
            dismissButton = {
                TextButton(
                    onClick = onDismiss,
                    content = {
                        Text(text = stringResource(R.string.cancel))
                    })
            },
            shape = MaterialTheme.shapes.small,
            tonalElevation = MaterialTheme.elevationLevel.level0,
            colors = DatePickerDefaults.colors(containerColor = MaterialTheme.colorScheme.background),
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .border(
                    width = MaterialTheme.space.space1,
                    color = MaterialTheme.colorScheme.outline,
                    shape = MaterialTheme.shapes.small
                ),
        ) {
            // Shares datePickerState with the confirm button, which reads its selectedDateMillis
            // when tapped.
            DatePicker(
                state = datePickerState,
                colors = DatePickerDefaults.colors(containerColor = MaterialTheme.colorScheme.background)
            )
        }
    }
}

/**
 * Time picker dialog. Confirm passes the live TimePickerState to onConfirm but does not call
 * onDismiss, so the caller must clear visible itself after reading the time.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowTimePicker(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (TimePickerState) -> Unit
) {
    // Remembered outside the visible check, so the last picked hour and minute survive hiding and
    // showing the dialog.
    val timePickerState = rememberTimePickerState()

    if (visible) {
        ShowTimeDialog(
            onDismiss = onDismiss,
            onConfirm = { onConfirm(timePickerState) })
        {
            // The clock dial and unselected time fields use surfaceVariant, and the selected time
            // field and period selector use primary.
            TimePicker(
                state = timePickerState,
                colors = TimePickerDefaults.colors(
                    clockDialColor = MaterialTheme.colorScheme.surfaceVariant,
                    periodSelectorSelectedContainerColor = MaterialTheme.colorScheme.primary,
                    timeSelectorSelectedContainerColor = MaterialTheme.colorScheme.primary,
                    timeSelectorContainerColor = MaterialTheme.colorScheme.surfaceVariant
                )
            )
        }
    }
}

/**
 * Hosts picker content in a Dialog window whose Surface is sized to its content and carries an
 * outline border and background in the small shape.
 */
@Composable
private fun ShowTimeDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        // IntrinsicSize.Min on both axes makes the Surface wrap the picker instead of stretching
        // to the window's limits.
        Surface(
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .height(IntrinsicSize.Min)
                .border(
                    width = MaterialTheme.space.space1,
                    color = MaterialTheme.colorScheme.outline,
                    shape = MaterialTheme.shapes.small
                )
                .background(
                    MaterialTheme.colorScheme.background,
                    MaterialTheme.shapes.small
                ),
            shape = MaterialTheme.shapes.extraLarge,
            tonalElevation = MaterialTheme.elevationLevel.level0,
        ) {
            ShowTimeDialogContent(
                content = content,
                onDismiss = onDismiss,
                onConfirm = onConfirm
            )
        }
    }
}

/**
 * Lays out the given content above a right-aligned Cancel then Confirm button row, with space24
 * padding all round.
 */
@Composable
private fun ShowTimeDialogContent(
    content: @Composable () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier.padding(MaterialTheme.space.space24),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // Cancel reuses the dismiss callback, so a button tap and a window dismiss request
            // lead to the same caller code.
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.cancel))
            }
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(R.string.confirm))
            }
        }
    }
}

/**
 * Alert dialog with a centred title and message and a confirm button, plus an optional negative
 * button and an optional close icon. The button texts default to the yes and no strings, read
 * through stringResource when the call is composed.
 */
@Composable
fun ShowAlertDialog(
    title: String,
    message: String?,
    positiveBtnText: String = stringResource(id = R.string.yes),
    negativeBtnText: String = stringResource(id = R.string.no),
    isShowCloseBtn: Boolean = false,
    isShowNegativeBtn: Boolean = true,
    onClose: () -> Unit = {},
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Taps outside the dialog are ignored, but other dismiss requests from the Dialog window still
    // call onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnClickOutside = false)
    ) {
        // Clipping comes before the background so the background fills only the small shape, and
        // the gradient border is drawn over it in that same shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16)
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.background)
                .border(
                    width = MaterialTheme.space.space1,
                    brush = secondaryBorderGradient,
                    shape = MaterialTheme.shapes.small
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // With the close icon shown it sits at the top end and calls onClose, which does
            // nothing by default; without it a space24 spacer keeps the title off the top edge.
            if (isShowCloseBtn) {
                IconButton(
                    modifier = Modifier.align(Alignment.End),
                    onClick = onClose,
                    content = {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "cancel button"
                        )
                    })
            } else {
                Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
            }
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.space.space16),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
            // A null message is drawn as empty text, so the spacers around it still keep their
            // height.
            Text(
                text = message ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.space.space16),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.outline
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
            // Both buttons carry weight 4f, so when the negative button is shown the width the row
            // gets is split evenly between them.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(
                    onClick = onConfirm,
                    modifier = Modifier.weight(4f)
                ) {
                    AlertButtonText(text = positiveBtnText)
                }
                // With the negative button hidden only the confirm button remains, and dismissal
                // then depends on the close icon or the Dialog window's own requests.
                if (isShowNegativeBtn) {
                    VerticalDivider(
                        modifier = Modifier.height(height = MaterialTheme.space.space40),
                        color = MaterialTheme.colorScheme.outline
                    )
                    // The negative button calls onDismiss, the same callback as the window's
                    // dismiss request.
                    TextButton(
                        onClick = onDismiss,
                        modifier = Modifier.weight(4f)
                    ) {
                        AlertButtonText(text = negativeBtnText)
                    }
                }
            }
        }
    }
}
