/*
 * Lays out the booking summary (title, edit link, date, seat type, price and a detail section)
 * inside a ConstraintLayoutScope, then publishes the resulting constraint set. Each run marks
 * contentTracker, records Content as the composition source if none is known, resets the scope and
 * declares eight refs with their links. After composition, a SideEffect clones the scope's
 * container object into a RawConstraintSet. The first publish fills both start and end; later
 * publishes go through the channel.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.components.TextWithBottomDivider
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import kotlinx.coroutines.channels.Channel

internal class BookingSummaryConstraintContent(
    private val contentTracker: MutableState<Any?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val onEditBtnClicked: () -> Unit,
    private val dayPassSummary: DayPassSummaryDTO
) {
    @Composable
    operator fun invoke(
    ) {
        // Writes the tracker state on every run, so anything reading contentTracker is told the
        // content was composed again.
        contentTracker.value = Unit
        // Only Unknown is replaced; a source that is already set is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope before refs are created, so constraints from an earlier pass are not
        // mixed into this one.
        scope.reset()
        with(scope) {
            // Eight refs are created, and each one is used by exactly one composable below.
            val (textBookingSummary, textEdit, textDateLabel, textDate, textSeatTypeLabel, textDayPass, textAmount, bookingSummarySection) = createRefs()
            // The barrier follows the bottoms of textDayPass and textAmount; the section below is
            // placed against it.
            val bottomBarrier = createBottomBarrier(textDayPass, textAmount)
            Text(
                text = stringResource(R.string.booking_summary),
                modifier = Modifier.constrainAs(textBookingSummary) {
                    start.linkTo(parent.start, 16.dp)
                    top.linkTo(parent.top, 16.dp)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            // Linking both top and bottom to the title centres the edit link vertically on it; it
            // sits at the parent's end with no margin.
            TextWithBottomDivider(
                text = R.string.edit,
                onClick = onEditBtnClicked,
                modifier = Modifier.constrainAs(textEdit) {
                    top.linkTo(textBookingSummary.top)
                    bottom.linkTo(textBookingSummary.bottom)
                    end.linkTo(parent.end)
                }
            )
            Text(
                text = stringResource(R.string.date),
                modifier = Modifier.constrainAs(textDateLabel) {
                    start.linkTo(textBookingSummary.start)
                    top.linkTo(textBookingSummary.bottom, 24.dp)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
            // A null date shows the on_requested string; otherwise the date is formatted by
            // DateUtils.toDateFormat.
            Text(
                text =
                dayPassSummary.date?.let { with(DateUtils) { it.toDateFormat() } } ?: stringResource(R.string.on_requested),
                modifier = Modifier.constrainAs(textDate) {
                    start.linkTo(textDateLabel.start)
                    top.linkTo(textDateLabel.bottom, 8.dp)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
            // The seat type column starts 24dp after the end of the date label, so its x position
            // depends on the label's width and not on the date value's width.
            Text(
                text = stringResource(R.string.seat_type),
                modifier = Modifier.constrainAs(textSeatTypeLabel) {
                    start.linkTo(textDateLabel.end, 24.dp)
                    top.linkTo(textDateLabel.top)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = stringResource(R.string.day_pass),
                modifier = Modifier.constrainAs(textDayPass) {
                    start.linkTo(textSeatTypeLabel.start)
                    top.linkTo(textSeatTypeLabel.bottom, 8.dp)
                },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            // If amount or actualAmount is null, the on_requested string is shown; otherwise the
            // value is formatted with price_format_double_up_to_2.
            Text(
                text = (dayPassSummary.amount?.actualAmount?.let {
                    stringResource(R.string.price_format_double_up_to_2, it)
                } ?: stringResource(R.string.on_requested)),
                modifier = Modifier.constrainAs(textAmount) {
                    start.linkTo(textSeatTypeLabel.start)
                    top.linkTo(textDayPass.bottom, 8.dp)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
            // Only its top is constrained, to the barrier below the day-pass and amount texts; no
            // horizontal link is given.
            BookingSummarySection(
                modifier = Modifier.constrainAs(bookingSummarySection) {
                    top.linkTo(bottomBarrier)
                },
                dayPassSummary = dayPassSummary
            )
        }
        // The first composition seeds both start and end; later ones are sent through the channel
        val publishConstraints: () -> Unit = remember(scope, channel) {
            {
                // The set wraps a clone of the container object, so the published set is a
                // separate object from the container that the next pass resets.
                val copy =
                    RawConstraintSet(scope.containerObject.clone())
                // If either state is still null, both get the same copy, so start and end begin
                // equal.
                if (start.value == null || end.value == null) {
                    start.value = copy
                    end.value = copy
                } else {
                    // trySend does not suspend; if the channel cannot take the set, it is dropped,
                    // because the result is ignored.
                    channel.trySend(copy)
                }
            }
        }
        // SideEffect runs only after a composition is applied, so constraints are published only
        // for content that was actually composed.
        SideEffect(publishConstraints)
    }
}
