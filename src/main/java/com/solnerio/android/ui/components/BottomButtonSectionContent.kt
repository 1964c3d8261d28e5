/*
 * Places a divider at the top of a ConstraintLayout scope with a button linked just below it, then
 * hands the resulting constraint set to the caller. Each invoke writes the shared tracker state,
 * moves the composition source from Unknown to Content, resets the scope and creates fresh
 * references before placing the two children. After a successful composition, a SideEffect
 * snapshots the scope's container, and the caller-owned start and end states or the channel
 * receive that snapshot.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class BottomButtonSectionContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val caption: Int,
    private val onBtnClicked: () -> Unit
) {
    @Composable
    operator fun invoke() {
           contentTracker.value = Unit
           // Only an Unknown source is switched to Content; any other value already set by the
           // caller is left untouched.
           if (compositionSource.value == CompositionSource.Unknown) {
               compositionSource.value = CompositionSource.Content
           }
           // Reset has to come before createRefs: it clears the scope's references, so the two
           // created below are handed out again in the same order on every recomposition.
           scope.reset()
           val (divider, button) = scope.createRefs()
           HorizontalDivider(
               color = MaterialTheme.colorScheme.outline,
               modifier = with(scope) {
                   Modifier.constrainAs(
                       ref = divider,
                       constrainBlock = remember {
                           {
                               // This block reads only parent, so it is remembered without keys
                               // and built once.
                               top.linkTo(parent.top)
                           }
                       }
                   )
               }
           )
           SimpleButton(
               caption = caption,
               onClick = onBtnClicked,
               modifier = with(scope) {
                   Modifier.constrainAs(
                       ref = button,
                       constrainBlock = remember(divider) {
                           {
                               // The button's top follows the divider's bottom, so the button
                               // always sits directly under the divider.
                               top.linkTo(divider.bottom)
                           }
                       }
                   )
               },
           )
           // Seeds start and end with the first constraint set, later ones go through the channel
           SideEffect(
               effect = remember(scope, channel) {
                   {
                       // The container is cloned rather than passed directly, so the stored set is
                       // a separate object from the one the scope keeps mutating.
                       val constraintSet = RawConstraintSet(scope.containerObject.clone())
                       if (start.value == null || end.value == null) {
                           start.value = constraintSet
                           end.value = start.value
                       } else {
                           // trySend does not suspend, which lets it run inside this plain,
                           // non-suspending effect.
                           channel.trySend(constraintSet)
                       }
                   }
               }
           )
    }
}
