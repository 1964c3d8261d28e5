/*
 * Builds one settings row in a ConstraintLayout: the string-resource title at the start, a
 * next-arrow icon at the end, the value text left of the icon, and a full-width divider under the
 * title. Before declaring children it marks the content as recomposed, records the composition
 * source and resets the scope. After composition a side effect clones the resulting constraint set
 * and either seeds the start and end states or sends the clone on the channel.
 */
package com.solnerio.android.ui.screens.profile.setting

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

@Composable
internal fun ConstraintLayoutScope.SettingCardConstraints(
    contentTracker: MutableState<Unit?>,
    compositionSource: Ref<CompositionSource?>,
    channel: Channel<RawConstraintSet?>,
    startState: MutableState<RawConstraintSet?>,
    endState: MutableState<RawConstraintSet?>,
    @StringRes settingName: Int,
    settingValue: String
) {
    // Marks the content as recomposed
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source recorded earlier stays.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears earlier references so the refs declared below replace those of the previous pass.
    reset()

    val (settingTitle, settingValueText, iconView, divider) = createRefs()

    Text(
        text = stringResource(id = settingName),
        modifier = Modifier
            .constrainAs(settingTitle) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge
    )

    Icon(
        Icons.AutoMirrored.Filled.NavigateNext,
        contentDescription = "navigate next icon",
        modifier = Modifier.constrainAs(iconView) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        },
        tint = MaterialTheme.colorScheme.onSurface
    )
    Text(
        text = settingValue, modifier = Modifier
            .constrainAs(settingValueText) {
                top.linkTo(parent.top)
                // Links only its end, 17 dp before the icon's start, so the value sits just left
                // of the arrow.
                end.linkTo(iconView.start, margin = 17.dp)
                bottom.linkTo(parent.bottom)
            },
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.bodySmall
    )

    HorizontalDivider(
        modifier = Modifier
            .constrainAs(divider) {
                start.linkTo(parent.start)
                // Hangs 12 dp below the title's bottom, so a taller title pushes the divider down.
                top.linkTo(settingTitle.bottom, margin = 12.dp)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
        color = MaterialTheme.colorScheme.onBackground
    )



    // Runs after each successful composition, so the clone holds the constraints declared in this
    // pass.
    SideEffect {
        // Copy the ConstraintSet, this way we detach the ConstraintSet from the updateable one.
        val set = RawConstraintSet(containerObject.clone())
        // We don't always have start/end states start initially,
        // so we only emit events if both of them are non null.
        if (startState.value == null || endState.value == null) {
            startState.value = set
            // On the first pass both states receive the same set object.
            endState.value = startState.value
        } else {
            // trySend does not suspend; if the channel cannot take the set now, the result is
            // ignored.
            channel.trySend(set)
        }
    }
}
