/*
 * Draws a statistics card inside a ConstraintLayout: a category caption, a badge image picked from
 * the category, a visits caption and the visit count. Invoking it marks the content tracker,
 * records content as the composition source if none is known, resets the scope and then constrains
 * four child elements against the parent and each other. After each successful composition a
 * remembered side effect snapshots the scope's constraints: the first snapshot fills both start
 * and end states, and later ones go to the channel. invoke contains composable calls, so it must
 * run during composition.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.R
import com.solnerio.android.ui.utils.helper.Helper

import kotlinx.coroutines.channels.Channel

internal class AllIndiaAccessStaticsCardLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val category: String,
    private val concludedVisit: Int
) {
    @Composable
    operator fun invoke() {
        // Assigns the shared tracker every time this content runs, so code holding the same state
        // can observe that the content was invoked.
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source that was already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears references and constraints from the previous pass before new refs are created, so
        // constraints declared in earlier compositions do not linger.
        scope.reset()
        with(scope) {
            // One reference per child; each is bound to exactly one element below through
            // constrainAs.
            val (category_label, badge_image, concludedVisit_label, category_value) = createRefs()


            Text(
                text = stringResource(R.string.label_category),
                modifier = Modifier.constrainAs(category_label) {
                    top.linkTo(parent.top, margin = 16.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onBackground
            )

            // The drawable id comes from Helper.getBadgeIcon with the category string; linking the
            // badge to both the caption above and the parent bottom with 16dp margins makes it set
            // the card's lower edge.
            Image(
                painter = painterResource(id = Helper.getBadgeIcon(category)),
                contentDescription = "space type icon",
                modifier = Modifier.constrainAs(badge_image) {
                    start.linkTo(category_label.start)
                    top.linkTo(category_label.bottom, margin = 16.dp)
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                },
            )

            Text(
                text = stringResource(R.string.label_concluded_visits_caps),
                modifier = Modifier.constrainAs(concludedVisit_label) {
                    // Sharing the category caption's top puts both captions on one row, pinned to
                    // opposite sides of the card.
                    top.linkTo(category_label.top)
                    end.linkTo(parent.end, margin = 16.dp)
                },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onBackground
            )

            Text(
                text = concludedVisit.toString(),
                modifier = Modifier.constrainAs(category_value) {
                    // Centred vertically on the badge and horizontally between the visits
                    // caption's start and end, so the count sits under that caption on the badge's
                    // row.
                    top.linkTo(badge_image.top)
                    bottom.linkTo(badge_image.bottom)
                    start.linkTo(concludedVisit_label.start)
                    end.linkTo(concludedVisit_label.end)
                },
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface
            )

            // Keyed on scope and channel, so the same side-effect object is reused across
            // recompositions until either of them changes.
            val sideEffect = remember(scope, channel) {
                AllIndiaAccessStaticsCardLayoutSideEffect(
                    scope = scope,
                    startState = startState,
                    endState = endState,
                    channel = channel
                )
            }
            // SideEffect runs after every successful composition, so each snapshot reflects the
            // constraints just declared above.
            SideEffect(sideEffect)
        }
    }
}

// Stores the first constraint set, later ones are sent through the channel
private class AllIndiaAccessStaticsCardLayoutSideEffect(
    private val scope: ConstraintLayoutScope,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Each run wraps a clone of the scope's current container object as a new constraint set.
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both get the same set, e.g. first run gives start = end =
        // S1; a second run with S2 sends S2 through the channel instead.
        if (startState.value == null || endState.value == null) {
            startState.value = newConstraintSet
            endState.value = startState.value
        } else {
            // trySend does not suspend, so this side effect never waits on whoever reads the
            // channel.
            channel.trySend(newConstraintSet)
        }
    }
}
