/*
 * Draws one setting row inside a ConstraintLayout scope: a radio button, the setting text beside
 * it, and a divider under it unless this is the last row. Each composition first writes
 * contentTracker and marks the composition source. It then clears the scope and creates fresh
 * references, so the constrainAs calls describe only the current pass. A remembered
 * SettingValueCardLayoutAction is built from the scope, the start and end state holders and the
 * channel, and it runs as a side effect after every composition.
 */
package com.solnerio.android.ui.screens.profile.setting

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.ui.components.CustomRadioButton

import kotlinx.coroutines.channels.Channel

@Composable
internal fun SettingValueCardContent(
    contentTracker:MutableState<Unit>,
    compositionSource:Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startState:MutableState<RawConstraintSet?>,
    endState:MutableState<RawConstraintSet?>,
    settingValue: String,
    isLastIndex: Boolean
){
    contentTracker.value = Unit
    // Only an Unknown source is changed to Content; a source that is already set stays as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // This must run before createRefs so that each composition starts from an empty scope rather
    // than adding to the references from the last one.
    scope.reset()
    // All three references are created even when isLastIndex is true and the divider ref is never
    // constrained.
    val (customRadioButton, textView, divider) = scope.createRefs()
    CustomRadioButton(selected = true, onChange = {  }, modifier = with(scope) {
        Modifier.constrainAs(customRadioButton) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    },)
    Text(text = settingValue,
        modifier = with(scope) {
            Modifier.constrainAs(textView){
                // Linking both top and bottom to the parent centres the text vertically, and it
                // starts 16dp after the radio button's end edge.
                start.linkTo(customRadioButton.end,16.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        },
        color = MaterialTheme.colorScheme.onSurface,
        style= MaterialTheme.typography.bodyLarge
    )
    // Only rows that are not last get a divider, so the list ends without a trailing line.
    if (!isLastIndex){
        HorizontalDivider(modifier = with(scope){
            Modifier.constrainAs(divider){
                start.linkTo(parent.start)
                top.linkTo(customRadioButton.bottom,24.dp)
                end.linkTo(parent.end)
                // fillToConstraints stretches the divider across the width between its parent
                // start and end links.
                width= Dimension.fillToConstraints
            }
        },
            color = MaterialTheme.colorScheme.outline,
        )
    }
    // The action is keyed on scope and channel only, so passing new startState or endState holders
    // alone does not rebuild it.
    val updateConstraintSet =
        remember(scope, channel) {
            SettingValueCardLayoutAction(
                scope,
                startState,
                endState,
                channel,
            )
        }
    // SideEffect runs the action after each successful composition, once this pass's constraints
    // have been declared.
    SideEffect(updateConstraintSet)
}
