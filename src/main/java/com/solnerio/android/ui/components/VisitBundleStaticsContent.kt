/*
 * Draws a block inside a constraint layout: a category label, an icon picked from the category,
 * labelled remaining and total visit counts, and a two-segment progress bar. The caller supplies
 * the shared state as constructor values, and the block runs as composable content. Each run first
 * writes the content tracker and claims the composition source if it is still unknown. It then
 * resets the scope and creates fresh references, then constrains each child against the others
 * through helper constraint functions. After composition, a side effect passes the scope, start
 * and end states and channel to an updater.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper

import kotlinx.coroutines.channels.Channel

internal class VisitBundleStaticsContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val category: String,
    private val remainingVisit: Int,
    private val totalVisit: Int,
    private val progressColor: Color
) {
    @Composable
    operator fun invoke() {
        // Writes the shared tracker state on every run of this content; the value written is
        // always Unit.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears references and constraint tasks left by the previous pass, so createRefs below
        // starts from a fresh set for this composition.
        scope.reset()
        // Seven references are destructured in this order, and each is bound to exactly one child
        // below.
        val (categoryLabel, spaceTypeIcon, remainingVisitsLabel, remainingVisitCount, totalVisitLabel, totalVisitCount, progressBar) = scope.createRefs()
        Text(
            modifier = with(scope) {
                Modifier.constrainAs(categoryLabel) { labelConstraint() }
            },
            text = stringResource(id = R.string.label_category),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground,

            )
        // The drawable resource id is chosen from the category string, so a different category
        // shows a different icon.
        val icon = painterResource(id = Helper.getBadgeIcon(category))
        Image(
            painter = icon,
            contentDescription = "space type icon",
            modifier = with(scope) {
                Modifier.constrainAs(spaceTypeIcon) {
                    iconConstraint(categoryLabel)
                }
            }
        )
        Text(
            modifier = with(scope) {
                // Placed relative to both the category label and the total visits label.
                Modifier.constrainAs(remainingVisitsLabel) { remainingLabelConstraint(categoryLabel , totalVisitLabel) }
            },
            text = stringResource(R.string.remaining_visits_without_colon),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground,
        )
        Text(
            modifier = with(scope) {
                // Anchored to its own label, so the count follows wherever that label lands.
                Modifier.constrainAs(remainingVisitCount) { remainingCountConstraint(remainingVisitsLabel) }
            },
            text = remainingVisit.toString(),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,

            )
        Text(
            modifier = with(scope) {
                Modifier.constrainAs(totalVisitLabel) { totalLabelConstraint(categoryLabel) }
            },
            text = stringResource(R.string.label_total_visits),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground,

            )
        Text(
            modifier = with(scope) {
                // Depends on both the remaining count and the total label, so it is laid out
                // against those two references.
                Modifier.constrainAs(totalVisitCount) { totalCountConstraint(remainingVisitCount, totalVisitLabel) }
            },
            text = totalVisit.toString(),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,

            )
        // The two dividers split the row by weight: remaining 3 of 10 gives 0.3 and 0.7. Compose
        // requires weights above zero, so a non-positive share becomes 1e-10. With remaining 0 the
        // first segment nearly vanishes, and with remaining equal to total the second one does.
        // With both at 0 the divisions give NaN, which fails the > 0 test, so both segments get
        // 1e-10 and split the row evenly.
        Row(
            modifier = with(scope) {
                // Clipping comes after the constraint so the rounded extraSmall shape applies to
                // the whole bar.
                Modifier.fillMaxWidth()
                    .constrainAs(progressBar) {
                        barConstraint(spaceTypeIcon)
                    }.clip(MaterialTheme.shapes.extraSmall)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // First segment: share of visits still remaining
            HorizontalDivider(
                modifier = Modifier
                    .weight(
                        (if (remainingVisit.toFloat() / totalVisit > 0) remainingVisit.toFloat() / totalVisit else 1e-10f).toFloat()
                    ),
                thickness = MaterialTheme.space.space5,
                color = progressColor
            )
            // Second segment
            HorizontalDivider(
                modifier = Modifier
                    .weight(
                        (if ((1 - (remainingVisit.toFloat() / totalVisit)) > 0) (1 - (remainingVisit.toFloat() / totalVisit)) else 1e-10f).toFloat()
                    ),
                thickness = MaterialTheme.space.space5,
                color = MaterialTheme.colorScheme.surfaceVariant
            )
        }
        // SideEffect runs after every successful composition. The updater is remembered with scope
        // and channel as keys, so the same instance is reused until either of them changes.
        SideEffect(
            effect = remember(scope, channel) { ConstraintSetUpdater(scope, start, end, channel) }
        ) // Register the side effect

    }
}
