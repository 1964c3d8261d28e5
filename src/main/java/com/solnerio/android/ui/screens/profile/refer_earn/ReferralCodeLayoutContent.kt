/*
 * Builds the referral-code section inside a constraint layout: a label, a text button on the
 * label's row at the end, a read-only field showing code below them, and a clickable tap-to-copy
 * label over the field's trailing side. Each run resets the scope, rebuilds refs and constraints,
 * then, after composition, snapshots the resulting constraint set. The first snapshot seeds the
 * start and end states, and later ones go to the channel for whatever consumes it.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedInputField

import kotlinx.coroutines.channels.Channel

/**
 * Implemented by delegating to a composable lambda, so an instance can be passed directly as
 * layout content; the tracker, source ref, scope, states and channel are all supplied by the
 * caller and shared with it.
 */
internal class ReferralCodeLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val onKnowMoreClicked: () -> Unit,
    private val code: String,
    private val onTapToClicked: () -> Unit
) : (@Composable (() -> Unit)) by (
    @Composable {
        /**
         * Writes the shared tracker on each run of this content, so code observing contentTracker
         * can react to it.
         */
        contentTracker.value = Unit
        /**
         * Only an Unknown source is replaced, so a source that is already set stays as it is.
         */
        if(compositionSource.value == CompositionSource.Unknown){
            compositionSource.value = CompositionSource.Content
        }
        /**
         * Clears the refs and constraints from the previous run, so this pass rebuilds them from
         * scratch.
         */
        scope.reset()
        with(scope) {
            val (
                textYourReferralCode, buttonKnowMore,
                textFieldReferralCode, labelTapToCopy
            ) = createRefs()
            Text(
                text = stringResource(R.string.your_referral_code),
                modifier = Modifier.constrainAs(textYourReferralCode, ReferralCodeParentConstraints),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
            )

            TextButton(
                onClick = onKnowMoreClicked,
                modifier = Modifier.constrainAs(buttonKnowMore) {
                    // The this. prefix is required here and below, because the constructor
                    // parameters start and end would otherwise shadow the ConstrainScope anchors
                    // of the same names.
                    this.end.linkTo(parent.end)
                    top.linkTo(textYourReferralCode.top)
                    bottom.linkTo(textYourReferralCode.bottom)
                },
                content = ReferAndEarnScreenTextButtonContent
            )

            // Read-only, so the code is only displayed; it spans the full width between the parent
            // edges, 12dp under the label.
            OutlinedInputField(
                modifier = Modifier.constrainAs(textFieldReferralCode) {
                    this.start.linkTo(parent.start)
                    top.linkTo(textYourReferralCode.bottom, margin = 12.dp)
                    this.end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                readOnly = true,
                placeholder = R.string.blank_placeholder,
                keyboardType = KeyboardType.Text,
                value = code,
            )

            // Drawn over the field, centred vertically on it and 16dp in from its end; tapping it
            // only calls onTapToClicked.
            Text(
                text = stringResource(R.string.tap_to_copy),
                modifier = Modifier
                    .constrainAs(labelTapToCopy) {
                        top.linkTo(textFieldReferralCode.top)
                        bottom.linkTo(textFieldReferralCode.bottom)
                        this.end.linkTo(textFieldReferralCode.end, margin = 16.dp)
                    }
                    .clickable(onClick = onTapToClicked),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The first constraint set seeds both states; later ones are sent through the channel.
        SideEffect {
            // Both states must be non-null to take the send path; if either one is null, both are
            // reseeded with a single fresh snapshot, so start and end begin as the same object.
            if (start.value != null && end.value != null) {
                // A clone is sent because the next reset() clears containerObject; trySend does
                // not suspend, and its ignored result means a set the channel cannot accept is
                // dropped.
                channel.trySend(RawConstraintSet(scope.containerObject.clone()))
            } else {
                start.value = RawConstraintSet(scope.containerObject.clone())
                end.value = start.value
            }
        }
    }
)
