/*
 * Composes a landmark row, with an image from nearby.icon, the name and the approximate distance,
 * inside a caller-supplied ConstraintLayoutScope. Each composition resets the scope, creates three
 * refs and attaches a constrain block to each child. After composition, a SideEffect passes the
 * scope's constraint state to LandmarkCardConstraintSetUpdate, which fills start and end or sends
 * to channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.space_detail.Nearby
import kotlinx.coroutines.channels.Channel

internal class LandmarkCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val nearby: Nearby
) {
    @Composable
    operator fun invoke() {
        // Writes the shared contentTracker state on every composition, so anything reading it can
        // react when this content recomposes.
        contentTracker.value = Unit
        // Sets the source to Content only while it is still Unknown; any other value already there
        // is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears refs and constraints from the previous pass before createRefs, so each
        // composition rebuilds the constraint set from scratch.
        scope.reset()
        val (icon, name, distance) = scope.createRefs()
        // A null name or approxDistance falls back to the R.string.na text, so neither Text is
        // ever empty because of null data.
        with(scope) {
            // Landmark icon
            ShowImageFromUrl(
                Modifier
                    .height(MaterialTheme.space.space24)
                    .width(MaterialTheme.space.space24)
                    .constrainAs(ref = icon, constrainBlock = remember { LandmarkCardImageConstraints }),
                nearby.icon
            )
            // Landmark name
            Text(
                text = nearby.name ?: stringResource(id = R.string.na),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .constrainAs(
                        ref = name,
                        constrainBlock = remember(icon, distance) {
                            // Keyed on icon and distance, so the block is rebuilt only when those
                            // refs change, not on every recomposition.
                            LandmarkCardNameConstraints(icon, distance)
                        }
                    )
            )
            // Approximate distance
            Text(
                text = nearby.approxDistance ?: stringResource(id = R.string.na),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .constrainAs(ref = distance, constrainBlock = remember { LandmarkCardDistanceConstraints })
            )
        }
        // Keyed only on scope and channel; new start or end state objects alone would not create a
        // new updater.
        val context = remember(scope, channel) {
            LandmarkCardConstraintSetUpdate(scope, start, end, channel)
        }
        // SideEffect runs after each successful composition, so the snapshot sees every
        // constrainAs call made above.
        SideEffect(effect = context)
    }
}
