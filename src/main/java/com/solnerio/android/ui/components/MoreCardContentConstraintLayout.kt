/*
 * Lays out a saved card's details in a ConstraintLayout scope: label/value text pairs for holder
 * name, card number and validity, plus a set-default/delete button, each anchored to its
 * neighbours. Content() must run inside composition. On each pass it touches the shared tracker
 * and composition source, rebuilds the scope's references and constraints, then registers an
 * effect that passes the scope, the start and end constraint-set states and the channel to
 * ConstraintSetUpdater.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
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
import com.solnerio.android.R
import kotlinx.coroutines.channels.Channel

internal class MoreCardContentConstraintLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val cardHolderName: String,
    private val cardNo: Int,
    private val cardValidity: String,
    private val onBtnSetAsDefaultClicked: () -> Unit,
    private val onBtnDeleteClicked: () -> Unit
) {
    @Composable
    fun Content() {
        // Written on every composition of this content, so the shared tracker is touched whenever
        // the card recomposes.
        contentTracker.value = Unit
        // Only the first composition claims the source as Content; a value already set is left
        // unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears the previous pass's references and constraints so createRefs and constrainAs
        // start from an empty scope instead of adding to stale ones.
        scope.reset()
        with(scope) {
            val (holderLabelRef, holderRef, numberLabelRef, numberRef, validLabelRef, validRef, buttonRef) =
                scope.createRefs()
            Text(
                text = stringResource(id = R.string.card_holder_name),
                modifier = Modifier.constrainAs(holderLabelRef) {
                    // Inside constrainAs, start, top and bottom are the receiver's anchors, not
                    // this class's start and end state fields, because the innermost implicit
                    // receiver wins.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )

            Text(
                text = cardHolderName,
                modifier = Modifier.constrainAs(holderRef) {
                    start.linkTo(holderLabelRef.start)
                    top.linkTo(holderLabelRef.bottom)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )

            Text(
                text = stringResource(id = R.string.card_number),
                modifier = Modifier.constrainAs(numberLabelRef) {
                    start.linkTo(holderRef.start)
                    // 13.dp separates the holder block from the number block; each label and its
                    // value touch with no margin.
                    top.linkTo(holderRef.bottom, margin = 13.dp)
                },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )

            Text(
                text = cardNo.toString(),
                modifier = Modifier.constrainAs(numberRef) {
                    start.linkTo(numberLabelRef.start)
                    top.linkTo(numberLabelRef.bottom)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )

            Text(
                text = stringResource(id = R.string.valid_through),
                modifier = Modifier.constrainAs(validLabelRef) {
                    // Linking both top and bottom to the number label centres this label
                    // vertically on it, and its start sits 24.dp past the number value's end, so
                    // the validity column shifts right as the number gets wider.
                    top.linkTo(numberLabelRef.top)
                    start.linkTo(numberRef.end, margin = 24.dp)
                    bottom.linkTo(numberLabelRef.bottom)
                },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )

            Text(
                text = cardValidity,
                modifier = Modifier.constrainAs(validRef) {
                    start.linkTo(validLabelRef.start)
                    top.linkTo(validLabelRef.bottom)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )

            BtnSetDefaultOrDelete(
                modifier = Modifier
                    .constrainAs(buttonRef) {
                        // Aligned to the number's left edge, 24.dp below it; nothing is
                        // constrained below the button.
                        start.linkTo(numberRef.start)
                        top.linkTo(numberRef.bottom, margin = 24.dp)
                    },
                onBtnSetAsDefaultClicked = onBtnSetAsDefaultClicked,
                onBtnDeleteClicked = onBtnDeleteClicked
            )
        }

        // Effect is kept across recompositions until the scope or channel changes
        SideEffect(
            remember(scope, channel) {
                // start and end are not remember keys, so new state objects alone do not replace
                // this updater; SideEffect runs it after each committed composition.
                ConstraintSetUpdater(
                    scope,
                    start,
                    end,
                    channel
                )
            }
        )
    }
}
