/*
 * Composes a bullet and a styled sentence inside a constraint layout scope, tying each to a fresh
 * reference through a remembered constraint lambda. Each composition writes the content tracker,
 * resets the scope and rebuilds the references, then compares helper hashes to decide whether to
 * call onHelpersChanged.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.ui.theme.font

private class RulesSectionConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
) {
    @Composable
    fun Content() {
        // Written on each composition, so a measure pass that reads this state can be invalidated
        // by recomposition.
        contentTracker.value = Unit
        // Captured before the reset and the rebuild below, so it can be compared with the hash
        // after the children are declared.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (bullet, labelBelow) = scope.createRefs()
        Text(text = "• ", style = MaterialTheme.typography.headlineLarge, modifier = with(scope) {
            Modifier.constrainAs(
                bullet,
                remember { BulletPointBulletConstraints }
            )
        })
        // The pushed style is popped in finally, which closes the span even if append throws,
        // before the builder becomes text.
        Text(text = AnnotatedString.Builder().let { builder ->
            val start = builder.pushStyle(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = MaterialTheme.font.font12
                )
            )
            try {
                builder.append(text = "Tap the Cancel button to cancel your booking.")
            } finally {
                builder.pop(index = start)
            }
            builder.toAnnotatedString()
        }, modifier = with(scope) {
            // Keyed on bullet, so the constraint lambda is rebuilt only when the bullet reference
            // changes.
            Modifier.constrainAs(
                labelBelow,
                remember(bullet) { BulletPointTextConstraints(bullet = bullet, spaceBetween = 8.dp) }
            )
        }.fillMaxWidth())
        // Helpers changed during this composition: let the layout know after it is applied
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
