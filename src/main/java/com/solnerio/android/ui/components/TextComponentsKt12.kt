/*
 * Composes one constraint-layout content pass that shows a string-resource key and a plain string
 * value as two Text elements. It first updates contentTracker and compositionSource, then resets
 * the scope and creates two refs. After laying out both texts, it lets a SideEffect run a
 * remembered KeyValueTextConstraintSetUpdater. That updater captures the resulting constraints
 * into start, end or the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class TextComponentsKt12(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val key: Int,
    private val keyColor: Long,
    private val keyTextStyle: TextStyle,
    private val value: String,
    private val valueColor: Long,
    private val valueTextStyle: TextStyle
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // The source moves from Unknown to Content only once; later passes see a non-Unknown value
        // and skip this.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.apply {
            // Clearing the scope before createRefs makes keyRef and valueRef fresh on each pass.
            reset()
            val constraintyRefs = createRefs()
            val keyRef = constraintyRefs.component1()
            val valueRef = constraintyRefs.component2()
            // Both colors arrive as Longs holding packed Color bits, restored through toULong and
            // the Color constructor.
            Text(
                modifier = Modifier
                    .constrainAs(keyRef, KeyValueTextConstraint1),
                color = Color(keyColor.toULong()),
                text = stringResource(id = key),
                style = keyTextStyle

            )
            // The value's constraint block needs keyRef, so it is remembered with keyRef as the
            // key and rebuilt only when that reference changes. TextAlign.End places the text at
            // the end side of its bounds, which is the right edge in left-to-right layouts.
            Text(
                modifier = Modifier
                    .constrainAs(
                        valueRef,
                        constraintBlock = remember(keyRef) { KeyValueTextConstraint2(keyRef) }
                    ),
                color = Color(valueColor.toULong()),
                textAlign = TextAlign.End,
                text = value,
                style = valueTextStyle
            )
            SideEffect(
                remember(this, channel) {
                    KeyValueTextConstraintSetUpdater(
                        this,
                        start,
                        end,
                        channel
                    )
                }
            )
        }
    }
}
