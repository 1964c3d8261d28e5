/*
 * Composable content for a ConstraintLayout that shows a string resource with a divider beneath
 * it, rebuilt from scratch in the given scope on every composition. Each run writes
 * contentTracker, takes the scope's helpers hash, rebuilds both references, and compares the hash
 * again afterwards. When the hash has changed, it schedules onHelpersChanged to run once the
 * composition is applied. The callback can therefore fire after any composition that changes
 * helpers.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

private class HelpersChangedContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val text: Int,
    private val textColor: Color,
    private val textStyle: TextStyle,
    private val dividerHeight: Dp,
    private val dividerColor: Color
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing this state is how composition signals a content change to the measure pass,
        // which reads the same state.
        contentTracker.value = Unit
        // Snapshot of current helpers hash code. We use this to track changes in the helpers
        // object, and notify the onHelpersChanged callback.
        val helpersHashCode = scope.helpersHashCode

        // Make sure all constraint IDs are removed, before (re)building the composition.
        with(scope) {
            reset()
            val (textKey, dividerKey) = createRefs()
            // Text + Divider
            val bottomBarText = stringResource(text)
            Text(
                bottomBarText,
                Modifier.constrainAs(textKey) {
                    // Linking to both parent edges centres the text horizontally, and its top sits
                    // at the parent's top.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
                color = textColor,
                style = textStyle,
            )
            HorizontalDivider(
                modifier = Modifier.constrainAs(dividerKey) {
                    start.linkTo(textKey.start)
                    end.linkTo(textKey.end)
                    top.linkTo(textKey.bottom)
                    // Because start and end are tied to the text's edges, fillToConstraints makes
                    // the divider exactly as wide as the text; dividerHeight is its thickness.
                    width = Dimension.fillToConstraints
                },
                dividerHeight,
                dividerColor
            )
        }

        // Check if helpers changed.
        if (scope.helpersHashCode != helpersHashCode) {
            // Helpers changed, notify after composition.
            SideEffect(onHelpersChanged)
        }
    }
}
