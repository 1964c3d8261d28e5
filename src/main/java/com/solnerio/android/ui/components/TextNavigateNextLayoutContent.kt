/*
 * Builds a ConstraintLayout body with a text label, a trailing navigate-next icon and a divider
 * below the label. Each element is tied to a reference from scope through a constraint object.
 * After composition, a SideEffect hands the finished constraint state to
 * TextNavigateNextLayoutUpdate, which fills start and end or sends the state through channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

private class TextNavigateNextLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val text: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // Each composition assigns contentTracker, which ties that state to recomposition of this
        // content.
        contentTracker.value = Unit

        // Only an Unknown source is replaced, so a source that was already recorded is kept.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        val (textRef, iconRef, dividerRef) = with(scope) {
            // reset clears the scope's earlier constraint state so that createRefs hands out the
            // three references afresh on every composition.
            reset()
            createRefs()
        }

        Text(
            text = text,
            modifier = with(scope) {
                Modifier
                    .constrainAs(textRef, TextNavigateNextTextConstraints)
                    .padding(top = MaterialTheme.space.space24)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )

        Icon(
            imageVector = Icons.AutoMirrored.Filled.NavigateNext,
            contentDescription = "navigate next icon",
            modifier = with(scope) {
                Modifier
                    .constrainAs(iconRef, TextNavigateNextIconConstraints)
            },
            tint = MaterialTheme.colorScheme.onSurface
        )
        // The divider's constraint object is rebuilt only when textRef changes, since it links to
        // that reference.
        val dividerConstraints = remember(textRef) {
            TextNavigateNextFillConstraints(textRef)
        }
        HorizontalDivider(
            modifier = with(scope) {
                Modifier
                    .constrainAs(dividerRef, dividerConstraints)

            },
            color = MaterialTheme.colorScheme.outline
        )
        // Keyed on scope and channel only; start and end are captured from the first composition
        // with those keys.
        val layoutUpdate = remember(scope, channel) {
            TextNavigateNextLayoutUpdate(scope, start, end, channel)
        }
        // SideEffect runs after the composition has been applied, so the snapshot is taken after
        // every constrainAs call above has recorded its constraints.
        SideEffect(layoutUpdate)

    }
}
