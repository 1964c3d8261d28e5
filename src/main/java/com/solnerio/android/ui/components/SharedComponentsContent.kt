/*
 * Draws an empty or error state inside a ConstraintLayout scope: a centred icon, a message of up
 * to two lines below it, and a retry button near the bottom edge. Content first writes the shared
 * tracker state and records the composition source, then resets the scope before it creates refs
 * and constrains the three children. After each composition, a side effect copies the scope's
 * container into a RawConstraintSet. On the first run that set seeds both start and end; on later
 * runs it is sent to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SharedComponentsContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val iconSize: Float,
    private val errorMsg: String?,
    private val fontSize: TextUnit,
    private val onRetryClicked: () -> Unit
) {
  @Composable
  fun Content() {
    contentTracker.value = Unit
    // Only an Unknown source is changed to Content; any other recorded source is kept as it is.
    if(compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    // The scope is reset before createRefs, so the refs and constraints below are built on a fresh
    // scope on every pass.
    scope.reset()
    with(scope) {
      // Destructuring gives three separate refs, in the order icon, text, button.
      val (iconRef, errorTextRef, buttonRef) = createRefs()
      Icon(
        painter = painterResource(id = com.solnerio.data.R.drawable.ic_no_data),
        contentDescription = "empty icon",
        modifier = Modifier.constrainAs(
          ref = iconRef,
          constrainBlock = remember<ConstrainScope.() -> Unit>(iconSize) {
            {
              centerHorizontallyTo(parent)
              centerVerticallyTo(parent)
              // The size is read as dp, so an iconSize of 120f gives a 120.dp square centred in
              // the parent.
              height = Dimension.value(iconSize.dp)
              width = Dimension.value(iconSize.dp)
            }
          }
        ),
        tint = MaterialTheme.colorScheme.primary
      )
      // A null errorMsg falls back to the default text, which is held 16dp below the icon and 16dp
      // above the button.
      Text(
        text = errorMsg ?: "Data not found!",
        modifier = Modifier.constrainAs(
          ref = errorTextRef,
          constrainBlock = remember<ConstrainScope.() -> Unit>(iconRef, buttonRef) {
            {
              centerHorizontallyTo(parent)
              top.linkTo(iconRef.bottom, margin = 16.dp)
              bottom.linkTo(buttonRef.top, margin = 16.dp)
            }
          }
        ),
        color = MaterialTheme.colorScheme.onPrimary,
        fontSize = fontSize,
        fontWeight = FontWeight.SemiBold,
        maxLines = 2,
        style = MaterialTheme.typography.bodyLarge
      )
      TextButton(
        onClick = onRetryClicked,
        modifier = Modifier.constrainAs(
          ref = buttonRef,
          constrainBlock = remember<ConstrainScope.() -> Unit> {
            {
              centerHorizontallyTo(parent)
              bottom.linkTo(parent.bottom, margin = 16.dp)
            }
          }
        ),
        content = SharedComponentLambdas.retryLabel
      )
    }
    // The effect lambda is keyed on scope and channel, so it is rebuilt only when one of them
    // changes.
    SideEffect(effect = remember(scope, channel) {
      {
        // Seed both states on the first pass; afterwards hand new constraint sets to the channel
        val current = RawConstraintSet(scope.containerObject.clone())
        // Both states are null only before the first run, because seeding fills them together;
        // after that, every run sends a set to the channel.
        if(start.value != null && end.value != null) {
          // trySend does not suspend, and its result is ignored here.
          channel.trySend(element = current)
        } else {
          start.value = current
          // end gets the same instance as start, so the two begin equal.
          end.value = start.value
        }
      }
    })
  }
}
