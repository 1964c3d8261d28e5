/*
 * Supplies the body of a ConstraintLayout for a navigation row: a text title, an optional eKyc
 * caption badge, a next icon and a thin divider. Each composition writes the shared tracker, sets
 * the composition source if it is still Unknown, resets the scope and creates four refs. A side
 * effect, remembered per scope and channel, then receives the scope, the start and end states and
 * the channel. The title and caption text come from resource ids given at construction.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.ui.theme.space

import kotlinx.coroutines.channels.Channel

internal class SharedComponentsConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    textResId: Int,
    isShowEKyc: Boolean,
    eKycColor: Color,
    eKycTitleResId: Int,
) : @Composable () -> Unit {
    /**
     * Constructor values are kept for use during composition; the caption values only matter when
     * isShowEKyc is true.
     */
    private val textResId = textResId
    private val isShowEKyc = isShowEKyc
    private val eKycColor = eKycColor
    private val eKycTitleResId = eKycTitleResId

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Drops the refs and constraints of the previous pass so that createRefs and constrainAs
        // start from empty.
        scope.reset()
        with(scope) {
            // All four refs are created on every pass, even when the caption is hidden and eKycRef
            // is left unconstrained.
            val (textRef, eKycRef, iconRef, dividerRef) = createRefs()
            val text = stringResource(id = textResId)
            val textNavigateNextStartConstraint = TextNavigateNextTextConstraints
            val textModifier =
                Modifier
                    .constrainAs(
                        ref = textRef,
                        constrainBlock = textNavigateNextStartConstraint
                    )
                    .padding(top = MaterialTheme.space.space24)
            Text(
                text = text,
                modifier = textModifier,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )

            if (isShowEKyc) {
                // Keyed on textRef, so the caption constraints built from it are rebuilt only when
                // textRef changes.
                val textNavigateNextEKycConstraint = remember(textRef) {
                    TextNavigateNextCaptionConstraints(textRef)
                }

                Box(
                    contentAlignment = Alignment.TopStart, modifier = Modifier
                        .constrainAs(eKycRef, textNavigateNextEKycConstraint)
                        .background(
                            color = eKycColor.copy(alpha = 0.2f),
                            shape = MaterialTheme.shapes.extraSmall
                        )
                ) {
                    val eKycTitle = stringResource(id = eKycTitleResId)
                    val labelSmall = MaterialTheme.typography.labelSmall
                    Text(
                        text = eKycTitle,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = MaterialTheme.space.space8),
                        color = eKycColor,
                        textAlign = TextAlign.Center,
                        style = labelSmall
                    )
                }

            }

            Icon(
                imageVector = Icons.AutoMirrored.Filled.NavigateNext,
                contentDescription = "navigate next icon",
                modifier = Modifier
                    .constrainAs(iconRef, TextNavigateNextIconConstraints),
                tint = MaterialTheme.colorScheme.onSurface
            )
            HorizontalDivider(
                modifier = Modifier
                    .constrainAs(
                        ref = dividerRef,
                        constrainBlock = remember(textRef) {
                            // The divider constraints are also built from textRef and remembered
                            // on it, in the same way as the caption constraints.
                            TextNavigateNextFillConstraints(
                                textCaption = textRef
                            )
                        }
                    ),
                thickness = 0.3.dp,
                color = MaterialTheme.colorScheme.outline
            )
        }
        // Hands the constraint set built in this pass over to the layout
        SideEffect(
            effect = remember(scope, channel) {
                // Only scope and channel are keys, so the start and end captured on the first
                // composition stay with the remembered handler.
                SharedComponentsSideEffect(scope, start, end, channel)
            }
        )

    }
}
