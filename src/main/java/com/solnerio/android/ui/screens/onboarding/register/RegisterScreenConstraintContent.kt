/*
 * Lays out a row of three items: a checkbox, a fixed-width gap and a marketing-consent text. Their
 * colours follow the view model's communication check state. Each composition resets the
 * constraint scope and creates the references again. It then links each item to its neighbours and
 * to the parent. After composition, a side effect copies the container's constraints. The first
 * copy fills both start and end, and later copies are sent through the channel.
 */
package com.solnerio.android.ui.screens.onboarding.register

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

internal class RegisterScreenConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val viewModel: RegisterViewModel
) {
    @Composable
    operator fun invoke() {
        // Writing this state notifies any measure pass that read contentTracker, so layout runs
        // again after each recomposition.
        contentTracker.value = Unit
        // The source is changed only while it is still Unknown, so a value set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting clears the references from the last pass, so createRefs hands out a fresh set
        // in the same order each time.
        scope.reset()
        val (checkBox, spacer, textInformation) = scope.createRefs()
        Checkbox(
            checked = viewModel.communicationCheckState.value,
            onCheckedChange = viewModel::onCommunicationCheckedChanged,
            modifier = with(scope) {
                // The checkbox's end links to the spacer, and the spacer links to the text,
                // forming a horizontal chain from parent start to parent end.
                Modifier.constrainAs(checkBox) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(spacer.start)
                }
            }.border(
                width = MaterialTheme.space.space1,
                color = if (viewModel.communicationCheckState.value) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onBackground
                },
                shape = MaterialTheme.shapes.extraSmall
            ).size(MaterialTheme.space.space16),
            colors = CheckboxDefaults.colors(
                checkedColor = Color.Transparent,
                uncheckedColor = Color.Transparent,
                checkmarkColor = MaterialTheme.colorScheme.primary
            )
        )
        Spacer(
            modifier = with(scope) {
                // Only the spacer's width is fixed, at space5, to keep a set gap between box and
                // text.
                Modifier.constrainAs(spacer) {
                    top.linkTo(parent.top)
                    start.linkTo(checkBox.end)
                    end.linkTo(textInformation.start)
                }
            }.width(MaterialTheme.space.space5)
        )
        Text(
            text = stringResource(R.string.i_would_like_to_receive_marketing_and_offer),
            modifier = with(scope) {
                Modifier.constrainAs(textInformation) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(spacer.end)
                    end.linkTo(parent.end)
                }
            },
            style = MaterialTheme.typography.bodySmall.copy(
                if (viewModel.communicationCheckState.value) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onBackground
                }
            )
        )

        // The first constraint set initialises start and end; later ones are sent for animation.
        SideEffect {
            // The constraint set is built from a clone of the container, so a later reset of the
            // scope does not alter the saved set.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            // On the first run both values are null and get the same set. On later runs both are
            // present, so each new set goes to the channel instead.
            if (start.value != null && end.value != null) {
                channel.trySend(constraintSet)
            } else {
                start.value = constraintSet
                end.value = start.value
            }
        }
    }

}
