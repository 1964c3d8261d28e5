/*
 * Builds the content of a summary card inside a ConstraintLayout on each composition: it resets
 * the scope, creates two references, stacks three label texts in a Column on the left and shows
 * the bundle rows in a LazyRow constrained against that column. It then snapshots the scope's
 * constraints after composition. Five states are owned by the caller: contentTracker,
 * compositionSource, start, end and channel. start and end are filled once, on the first snapshot,
 * and every later snapshot is pushed into channel instead.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO

import kotlinx.coroutines.channels.Channel

internal class CustomSummaryCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val bundleResponse: BundleSummaryDTO
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // This is assigned on every invocation; the caller owns this state and decides what
            // such a write means.
            contentTracker.value = Unit
        // Only Unknown is replaced, so a source the caller has already set is kept as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first means that createRefs and the constrainAs calls below describe
        // only this composition.
        scope.reset()
        // Destructuring takes the first two references: weLeftText holds the label column and
        // weRightCard holds the bundle row.
        val (weLeftText, weRightCard) = scope.createRefs()
        Column(
            modifier = with(scope) {
                // The column places itself with customSummaryCardTopConstraint and keeps 16dp of
                // padding on its end side.
                Modifier.constrainAs(
                    ref = weLeftText,
                    constrainBlock = customSummaryCardTopConstraint
                ).padding(end = 16.dp)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // There are three labels (category, price per visit and number of visits), with a
            // space16 gap between each pair.
            Text(
                text = stringResource(id = R.string.category),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
            Text(
                text = stringResource(id = R.string.price_per_visit),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
            Text(
                text = stringResource(id = R.string.no_of_visits),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
        }

        LazyRow(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = weRightCard, constrainBlock = remember(weLeftText) {
                        customSummaryCardEndConstraint(weLeftText)
                    }
                )
            },
            horizontalArrangement = Arrangement.End,
            content = remember(bundleResponse) {
                // The row content is remembered by bundleResponse, so a DTO that is not equal to
                // the previous one rebuilds the rows.
                customSummaryCardBundleRows(bundleResponse)
            }
        )
        // SideEffect runs after each successful composition, so the snapshot sees the constraints
        // applied above. The lambda is remembered by scope and channel.
        SideEffect(
            effect = remember(scope, channel) {
                {
                    // First composition seeds both states; later ones send the new set for animation
                    val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
                    if (start.value != null && end.value != null) {
                        // trySend does not suspend, and its result is ignored, so a set the
                        // channel cannot accept at that moment is dropped.
                        channel.trySend(rawConstraintSet)
                    } else {
                        start.value = rawConstraintSet
                        // Both states start with the same instance. This branch runs whenever
                        // either state is null, not only on the first pass.
                        end.value = start.value
                    }
                }
            }
        )
    }
}
