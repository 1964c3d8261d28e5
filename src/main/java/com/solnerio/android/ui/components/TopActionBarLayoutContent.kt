/*
 * Composes a top bar in a ConstraintLayout scope: a circular icon button at the leading edge and a
 * string resource 13 dp after it. Each pass resets the scope and creates references before
 * constraining children. Afterwards a side effect snapshots the constraints into the start and end
 * states or sends them to the channel.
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
import kotlinx.coroutines.channels.Channel

/**
 * Constraint layout content of a top action bar with a left icon button and a title beside it.
 */
internal class TopActionBarLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    // 存储最新分别状态的 ConstraintSet
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val icon: ImageVector,
    private val onActionBtnClicked: () -> Unit,
    private val textRes: Int
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit

        // Only an Unknown source is changed, so a source already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Resetting before createRefs makes each composition start its references afresh, so
        // constraints from the previous pass do not linger.
        scope.reset()
        val(leftActionButton, text) = scope.createRefs()
        CircleFloatingButton(
            modifier = with(scope) {
                Modifier.constrainAs(leftActionButton,
                    LeftIconButtonConstraint
                )
            },
            icon = icon,
            onClick = onActionBtnClicked
        )
        // Turning off font padding and trimming the centred line height makes the text box hug the
        // glyphs, so centring against the button looks even.
        Text(
            text = stringResource(textRes),
            modifier = with(scope) {
                // The constraint object is remembered per button reference, so it is rebuilt only
                // when that reference changes.
                Modifier.constrainAs(text, remember(leftActionButton) { TextBesideFloatButtonConstraint(leftActionButton) })
            },
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface).merge(
                TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    ),
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.Both
                    )
                )
            )
        )

        // 使用 SideEffect 保证所有 Modifier 已应用
        SideEffect(remember(scope, channel) {
            // Remembered per scope and channel; SideEffect runs it after each successful
            // composition, once every constrainAs modifier has been applied.
            ConstraintSetSyncAction(
                scope = scope,
                start = start,
                end = end,
                channel = channel
            )
        })
    }

}
