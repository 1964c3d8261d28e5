/*
 * Builds the header row of a bottom sheet as constraint-layout content: a title from a string
 * resource pinned to the start edge and a close button pinned to the end edge, both centred
 * vertically. Each run rebuilds its constraints in the shared scope. A side effect then copies
 * them out. The first copy becomes both the start and end sets, and later copies go to the
 * channel. The close button's click is passed straight to the given callback.
 */
package com.solnerio.android.ui.screens.profile.payment.method

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class BottomSheetTopSectionConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val text: Int,
    private val onBtnCloseClicked: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // The tracker is written on every run of the content, before any constraints are built.
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before refs are created, so this pass starts from empty constraints
        // and the clone taken below holds only what this pass adds.
        scope.reset()

        val (bottomSheetTopSectionText, btnBottomSheetTopSectionClose) = scope.createRefs()

        with(scope) {
            Text(text = stringResource(id = text),
                modifier = Modifier
                    .constrainAs(bottomSheetTopSectionText) {
                        // Inside constrainAs, start, top, bottom and end are the anchors of the
                        // constrained child, not the class fields of the same names, because the
                        // lambda's receiver is searched first.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onSurface)

            IconButton(
                onClick = onBtnCloseClicked,
                modifier = Modifier.constrainAs(btnBottomSheetTopSectionClose) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }

        // Store the first constraint set, afterwards hand new ones to the channel
        SideEffect {
            // The first set is stored until both fields hold a value; after that, every later pass
            // goes to the channel instead.
            if (start.value == null || end.value == null) {
                val contentValues = scope.containerObject.clone()
                start.value =
                    RawConstraintSet(contentValues)
                // Both fields point to the same object, so after the first pass the start and end
                // states are identical.
                end.value =
                    start.value
            } else {
                // trySend does not suspend, which a SideEffect block cannot do anyway; its result
                // is ignored.
                channel.trySend(
                    RawConstraintSet(
                        scope.containerObject.clone(),
                    ),
                )
            }
        }
    }

}
