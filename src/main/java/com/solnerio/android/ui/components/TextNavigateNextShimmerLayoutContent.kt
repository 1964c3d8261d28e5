/*
 * Composes a placeholder layout: a shimmering title bar and square icon, with a divider below the
 * title. Each run marks the content as composed, records the composition source, rebuilds refs in
 * the shared scope, then hands the start and end sets and the channel to an updater run after
 * composition.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

internal class TextNavigateNextShimmerLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit // Signal that the content has been composed.
        // Only an unknown source is replaced, so a source set earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous pass recorded, so createRefs starts from an empty scope on
        // every recomposition.
        scope.reset()
        with(scope) {
            val (titulo, ico, divider) = createRefs()
            //(Text, title)
            Box(modifier = Modifier.constrainAs(titulo, TextNavigateNextShimmerTitleConstraint).clip(
                    MaterialTheme.shapes.extraSmall
            ).shimmerEffect())

            //(Icon, icon)
            Box(modifier = Modifier.constrainAs(ico, TextNavigateNextShimmerIconConstraint).clip(
                    MaterialTheme.shapes.extraSmall
            ).shimmerEffect())

            // Takes the title ref, so the title must be created first; the divider sits 24 dp
            // below it.
            HorizontalDivider(
                    modifier = Modifier.constrainAs(divider, TextNavigateNextShimmerDividerConstraint(titulo)),
                    color = MaterialTheme.colorScheme.outline
            )
        }

        // Keyed on scope and channel only, so the same updater is reused until either of them
        // changes.
        SideEffect(remember(scope, channel) { ConstraintSetUpdater(scope, start, end, channel) })
    }
}
