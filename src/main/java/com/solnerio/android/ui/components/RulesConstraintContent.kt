/*
 * Composable content for a ConstraintLayout that draws one bulleted rule line, a bullet glyph with
 * a styled sentence beside it. On each run it marks the content tracker, records the composition
 * source and rebuilds the scope's references. After composition, a SideEffect snapshots the
 * scope's constraint container into a RawConstraintSet; the start and end states hold the first
 * snapshot, and every later one goes through the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.ui.theme.font

import kotlinx.coroutines.channels.Channel

internal class RulesConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    ) {
    @Composable
    operator fun invoke() {
        // Writes the tracker state on every invocation, marking that the content block has run
        // again.
        contentTracker.value = Unit
        // The source moves only from Unknown to Content; any other value already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting the scope before createRefs makes each recomposition build its references
        // afresh.
        scope.reset()
        with(scope) {
            val (bullet, content) = createRefs()
            Text(
                text = "• ",
                style = MaterialTheme.typography.headlineLarge,
                modifier = Modifier.constrainAs(ref = bullet, constrainBlock = BulletPointBulletConstraints)
            )
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = MaterialTheme.font.font12
                        )
                    ) {
                        append("Tap the Cancel button to cancel your booking.")
                    }
                },
                modifier = Modifier
                    .constrainAs(ref = content) {
                        // The text starts 24 dp after the bullet, and its top and bottom links to
                        // the bullet centre it vertically on the bullet.
                        start.linkTo(anchor = bullet.end, margin = 24.dp)
                        end.linkTo(anchor = parent.end)
                        top.linkTo(anchor = bullet.top)
                        bottom.linkTo(anchor = bullet.bottom)
                    }
                    .fillMaxWidth()
            )

            // The first snapshot becomes both start and end; later ones are sent for animation.
            SideEffect {
                // The container is cloned so that the set handed on is a separate copy rather than
                // the scope's live container object.
                val set = RawConstraintSet(scope.containerObject.clone())
                // If either state is still null, no baseline exists yet, so both are set to this
                // one object; otherwise trySend offers the set without suspending, and its result
                // is not checked.
                if (this@RulesConstraintContent.start.value == null || this@RulesConstraintContent.end.value == null) {
                    this@RulesConstraintContent.start.value = set
                    this@RulesConstraintContent.end.value = this@RulesConstraintContent.start.value
                } else channel.trySend(set)
            }
        }
    }
}
