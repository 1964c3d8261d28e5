/*
 * Builds a three-part top action bar inside a ConstraintLayout scope: a leading round button, a
 * label resolved from a string resource, and a trailing round button, all centred vertically in
 * the parent. On each composition it writes the tracker state and marks the source as content. It
 * then clears the scope and declares fresh references and constraints. Finally it registers a side
 * effect that captures the resulting constraints after the composition commits. That snapshot
 * either seeds the shared start and end states or sends the new set on through the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

/**
 * The text parameter is a string resource id, resolved with stringResource during composition.
 */
internal class TopActionBarConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val leftIcon: ImageVector,
    private val onLeftActionBtnClicked: () -> Unit,
    private val text: Int,
    private val rightIcon: ImageVector,
    private val onRightActionBtnClicked: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Assigning the tracker on every run lets whatever observes that state notice that this
        // content was recomposed.
        contentTracker.value = Unit

        // Only the first run changes the source from Unknown to Content; any other value already
        // set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset clears the references and constraints left by the previous composition, so they do
        // not accumulate across recompositions.
        scope.reset()
        with(scope) {
            // createRefs returns new references in order: leading button, label, trailing button.
            val (iconStart, textAbove, iconEnd) = createRefs()
            CircleFloatingButton(
                modifier =
                Modifier.constrainAs(iconStart) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                icon = leftIcon,
                onClick = onLeftActionBtnClicked
            )
            Text(
                text = stringResource(id = text),
                modifier =
                Modifier.constrainAs(textAbove) {
                    // The label starts right at the leading button's end, with no margin and no
                    // end link.
                    start.linkTo(iconStart.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                style =
                MaterialTheme
                    .typography
                    .bodyLarge
                    .copy(color = MaterialTheme.colorScheme.onSurface)
                    .merge(
                        TextStyle(
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                            lineHeightStyle =
                            LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.Both
                            )
                        )
                    )
            )
            CircleFloatingButton(
                modifier =
                Modifier.constrainAs(iconEnd) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                icon = rightIcon,
                onClick = onRightActionBtnClicked
            )
        }
        // SideEffect runs after every successful composition, so the snapshot sees the constraints
        // declared above. The remember call reuses one snapshot object while the scope and channel
        // stay the same.
        SideEffect(
            remember(scope, channel) {
                TopActionBarLayoutSnapshot(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel
                )
            }
        )
    }
}
