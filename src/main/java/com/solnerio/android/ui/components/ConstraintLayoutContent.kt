@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

@Composable
internal fun ConstraintLayoutContent(
    contentTracker: MutableState<Unit?>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    constraintSetStart: MutableState<RawConstraintSet?>,
    constraintSetEnd: MutableState<RawConstraintSet?>,
    isConfirmationLoading: Boolean,
    resIcon: Int?,
    isDismissIconVisible: Boolean,
    onDismissAction: (Boolean) -> Unit,
    alertTitle: String,
    alertDescriptionTitles: String,
) {

    // Writing the tracker here makes the measure policy, which reads it, measure again after this
    // content recomposes.
    contentTracker.value = Unit
    // Content is recorded as the source only if no source has been recorded yet.
    if (compositionSource.value === CompositionSource.Unknown)
        compositionSource.value = CompositionSource.Content

    // Clears the refs and constraints of the previous composition before they are created again
    // below.
    scope.reset()

    val (
        progressIndicator,
        dismissButton,
        title,
        description
    ) = scope.createRefs()

    // The spinner shows while loading or when there is no icon. Both branches use the
    // progressIndicator ref, so the title stays anchored under either one.
    if (isConfirmationLoading || resIcon == null) CircularProgressIndicator(
        modifier = scope.run {
            Modifier.constrainAs(
                progressIndicator,
                constrainBlock = remember(::ProgressConstraints)
            )
        }
    )
    else Image(
        modifier = scope.run {
            Modifier.constrainAs(
                progressIndicator,
                constrainBlock = remember(::IconConstraints)
            )
        },
        painter = painterResource(resIcon),
        contentDescription = "confirmation icon"
    )

    if (isDismissIconVisible) IconButton(
        onClick = remember(onDismissAction) { DismissAction(onDismissAction) },
        modifier = scope.run {
            Modifier.constrainAs(
                dismissButton,
                constrainBlock = remember(::DismissBtnConstraints)
            )
        },
        content = {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "dismiss"
            )
        }
    )

    Text(
        text = alertTitle,
        modifier = scope.run {
            Modifier.constrainAs(
                title,
                remember(progressIndicator) {
                    {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(progressIndicator.bottom, margin = 24.dp)
                        width = Dimension.fillToConstraints
                    }
                }
            )
        },
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onSurface
    )

    Text(
        text = alertDescriptionTitles,
        modifier = scope.run {
            Modifier.constrainAs(
                description,
                constrainBlock = remember(title) {
                    {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(title.bottom, margin = 24.dp)
                        // The bottom link ties the description to the parent's bottom, with 24dp
                        // gaps above and below it.
                        bottom.linkTo(parent.bottom, margin = 24.dp)
                        width = Dimension.fillToConstraints
                    }
                }
            )
        },
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )

    SideEffect(
        remember(scope, channel) {
            {
                // Takes a snapshot of the container, because the scope is reset on every
                // composition.
                val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
                // On the first run, start and end get the same set, so there is nothing to
                // animate. Later sets go through the channel.
                if (constraintSetStart.value == null || constraintSetEnd.value == null) {
                    constraintSetStart.value = rawConstraintSet
                    constraintSetEnd.value = constraintSetStart.value
                } else {
                    // trySend never suspends. If the channel is full or closed, this set is
                    // dropped.
                    channel.trySend(rawConstraintSet)
                }
            }
        }
    )

}
