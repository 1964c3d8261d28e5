/*
 * Composes a brand visit card inside a ConstraintLayoutScope and then copies the resulting
 * constraints out. Each run marks the content tracker, moves the composition source from Unknown
 * to Content, resets the scope and builds seven references. These lay out a brand label with an
 * image beneath it, remaining and total visit titles with their counts at the right, and a
 * two-part progress bar under the image. After composition, a remembered ConstraintSetCopyAction
 * snapshots the scope into the start and end states or the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

private class VisitBrandStaticsCardContent(
    private val contentTracker: MutableState<Any?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val imageUrl: String,
    private val remainingVisit: Int,
    private val totalVisit: Int,
    private val progressColor: Color
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Setting the tracker to Unit on every run means it is non-null once this content has
        // composed at least once.
        contentTracker.value = Unit
        // Only the first run upgrades Unknown to Content; any other source already recorded is
        // left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first lets the references created below start over on each pass
        // instead of adding to those of the previous composition.
        scope.reset()

        with(scope) {
            // Destructuring takes exactly seven references, and each is bound to one child through
            // constrainAs below.
            val (brand, image, remainingVisitTitle, remainingVisits, totalVisitTitle, totalVisits, progressView) = scope.createRefs()

            Text(
                text = stringResource(id = R.string.brand_capital),
                modifier = Modifier.constrainAs(brand) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
            )

            ShowImageFromUrl(modifier = Modifier.constrainAs(image) {
                top.linkTo(brand.bottom)
                start.linkTo(brand.start)
            }, url = imageUrl)

            Text(
                text = stringResource(id = R.string.remaining_visits_without_colon),
                modifier = Modifier.constrainAs(remainingVisitTitle) {
                    top.linkTo(brand.top)
                    // Ending at the total title's start puts the remaining title directly to its
                    // left, with both titles aligned to the brand's top edge.
                    end.linkTo(totalVisitTitle.start)
                },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
            )

            Text(
                text = "$remainingVisit",
                modifier = Modifier.constrainAs(remainingVisits) {
                    top.linkTo(remainingVisitTitle.bottom)
                    start.linkTo(remainingVisitTitle.start)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )

            Text(
                text = stringResource(id = R.string.label_total_visits),
                modifier = Modifier.constrainAs(totalVisitTitle) {
                    top.linkTo(brand.top)
                    end.linkTo(parent.end)
                },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
            )

            Text(
                text = "$totalVisit", modifier = Modifier.constrainAs(totalVisits) {
                    // Placed under the remaining count, starting at the total title's start.
                    top.linkTo(remainingVisits.bottom)
                    start.linkTo(totalVisitTitle.start)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(progressView) {
                        // The full-width bar sits under the image, and the clip gives its ends the
                        // theme's extra-small shape.
                        top.linkTo(image.bottom)
                        start.linkTo(parent.start)
                    }
                    .clip(
                        MaterialTheme.shapes.extraSmall
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Example: 3 remaining of 4 total gives weights of 0.75 for the progress-colored
                // part and 0.25 for the surfaceVariant part, so the colored part fills three
                // quarters of the row.
                val remainingShare = remainingVisit.toFloat() / totalVisit
                // When remaining equals total this is 0 and falls back to the tiny weight, leaving
                // the row almost entirely progress color; remaining 0 does the same for the first
                // part.
                val usedShare = 1f - (remainingVisit.toFloat() / totalVisit)
                // weight must be positive, so empty parts get a tiny weight instead of zero
                HorizontalDivider(
                    thickness = MaterialTheme.space.space5,
                    modifier = Modifier.weight(if (remainingShare > 0f) remainingShare else 1e-10f),
                    color = progressColor,
                )
                HorizontalDivider(
                    thickness = MaterialTheme.space.space5,
                    modifier = Modifier.weight(if (usedShare > 0f) usedShare else 1e-10f),
                    color = MaterialTheme.colorScheme.surfaceVariant
                )
            }
        }
        // Keyed only on scope and channel, so the same action object survives recompositions; a
        // change to start or end alone does not rebuild it.
        val copyAction: () -> Unit =
            remember(scope, channel) {
                ConstraintSetCopyAction(scope, start, end, channel)
            }
        // SideEffect runs the action after each successful composition, so a new snapshot is taken
        // every time this content composes.
        SideEffect(copyAction)
    }
}
