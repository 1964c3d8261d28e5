/*
 * Composes a popular-area card inside a ConstraintLayout scope: the area's image loaded from a
 * URL, and its name centred on one line, each placed by its own constraint block. Each invocation
 * marks the content tracker, resets the scope before making references, and after composition
 * publishes a cloned constraint set. That set goes to the start and end states the first time and
 * to the channel afterwards.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.data.pojo.response_model.location.PopularAreaResponse
import kotlinx.coroutines.channels.Channel

internal class ListCardContent(
  private val contentTracker: MutableState<Unit>,
  private val compositionSource: Ref<CompositionSource>,
  private val scope: ConstraintLayoutScope,
  private val channel: Channel<RawConstraintSet>,
  private val start: MutableState<RawConstraintSet?>,
  private val end: MutableState<RawConstraintSet?>,
  private val heightDp: Float,
  private val popularAreaResponse: PopularAreaResponse
) {

  @Composable
  operator fun invoke() {
    contentTracker.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) compositionSource.value =
      CompositionSource.Content
    scope.reset()
    val (imgRef, textRef) = scope.createRefs()

    ShowImageFromUrl(
      with(scope) {
        Modifier.constrainAs(
          ref = imgRef,
          constrainBlock = ListCardTopConstraints(heightDp)
        )
      }.clip(MaterialTheme.shapes.extraSmall), url = popularAreaResponse.image?.location
    )

    Text(text = popularAreaResponse.name,
      modifier = with(scope) {
        // The name is constrained relative to imgRef, so both references come from the same
        // createRefs call above.
        Modifier.constrainAs(
          textRef, ListCardNameConstraints(imgRef)
        )
      },
      color = MaterialTheme.colorScheme.onPrimary,
      textAlign = TextAlign.Center,
      maxLines = 1,
      style = MaterialTheme.typography.bodyMedium
    )

    SideEffect {
      val contentSet = (RawConstraintSet(scope.containerObject.clone()))
      // If either state is null, this counts as the first run and both states take this one set.
      // Otherwise the set goes to the channel without suspending.
      if (start.value == null || end.value == null) {
        start.value = contentSet
        end.value = start.value
      } else channel.trySend(contentSet)
    }
  }
}
