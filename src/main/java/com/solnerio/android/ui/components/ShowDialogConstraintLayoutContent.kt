/*
 * Lays out the dialog body inside a ConstraintLayout scope: an image or a progress spinner at top
 * centre, an optional close button at top right, and a title and description stacked beneath. An
 * instance is passed as composable content, so each recomposition runs invoke. Each run writes the
 * content tracker that ShowDialogConstraintLayoutMeasurePolicy reads during measurement, resets
 * the scope before creating refs, and then registers a side effect built from the scope, the start
 * and end states and the channel.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * The title and description fields are string resource ids, and icon is a drawable id or null.
 */
internal class ShowDialogConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val isShowProgress: Boolean,
    private val icon: Int?,
    private val isShowDismissBtn: Boolean,
    private val onDismissBtnClicked: (Boolean) -> Unit,
    private val title: Int,
    private val description: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracker makes the measure policy remeasure after every recomposition
        contentTracker.value = Unit
        // Only the Unknown value is replaced, so a source that is already set stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous pass recorded in the scope, so the refs and links below are
        // built fresh on every recomposition.
        scope.reset()
        with(scope) {
            // All four refs are created every time, even when no close button is shown and
            // dismissRef is left without a composable.
            val (iconRef, dismissRef, titleRef, descriptionRef) = createRefs()
            // The image appears only when progress is off and an icon id is given. With
            // isShowProgress true, or with icon null, the spinner takes the icon slot instead.
            if (!isShowProgress && icon != null) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "confirmation icon",
                    modifier = Modifier.constrainAs(iconRef) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    }
                )
            } else {
                CircularProgressIndicator(
                    modifier = Modifier.constrainAs(iconRef) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    }
                )
            }
            if (isShowDismissBtn) {
                // The click always reports false to the callback.
                IconButton(
                    onClick = { onDismissBtnClicked(false) },
                    modifier = Modifier.constrainAs(dismissRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
            Text(
                text = stringResource(id = title),
                modifier = Modifier.constrainAs(titleRef) {
                    // The title hangs from iconRef whether that slot holds the image or the
                    // spinner, with no margin between them.
                    top.linkTo(iconRef.bottom)
                    centerHorizontallyTo(parent)
                },
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = stringResource(id = description),
                modifier = Modifier.constrainAs(descriptionRef) {
                    // Chaining below the title fixes the vertical order as icon, title,
                    // description.
                    top.linkTo(titleRef.bottom)
                    centerHorizontallyTo(parent)
                },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The updater is remembered only on scope and channel. New start or end state objects that
        // arrive with the same scope and channel therefore keep the old updater.
        SideEffect(effect = remember(scope, channel) { ConstraintSetUpdater(scope, start, end, channel) })
    }
}
