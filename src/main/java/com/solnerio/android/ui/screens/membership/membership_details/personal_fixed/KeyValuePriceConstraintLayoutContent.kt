/*
 * Lays out a price row inside a constraint layout: a price label at the start, then the given
 * value and a per-month suffix at the end. Each composition marks the tracker, resets the scope,
 * creates three references, constrains the three texts and then registers a side effect built from
 * the scope, the start and end states and the channel.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.R
import kotlinx.coroutines.channels.Channel

internal class KeyValuePriceConstraintLayoutContent(
  private val contentTracker: MutableState<Unit>,
  private val compositionSource: Ref<CompositionSource>,
  private val scope: ConstraintLayoutScope,
  private val channel: Channel<*>,
  private val start: MutableState<*>,
  private val end: MutableState<*>,
  private val value: String
  ) {
  @Composable
  operator fun invoke() {
  // Signals a recomposition of the content and records that the layout is driven by it
  contentTracker.value = Unit
  // Only an unset source is switched to Content; any other value is kept as is.
  if (compositionSource.value == CompositionSource.Unknown) {
    compositionSource.value = CompositionSource.Content
  }
  // Clears references from an earlier pass before new ones are created.
  scope.reset()
  val (price,tvPrice,tvPriceType) = scope.createRefs()
  with(scope) {
  Text(modifier = Modifier.constrainAs(price){
        // Inside these blocks, start and end are the constrain scope's anchors, not the class
        // properties of the same name.
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        }, text = stringResource(id = R.string.label_price), color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodyMedium)
  Text(modifier = Modifier.constrainAs(tvPrice){
        top.linkTo(parent.top)
        // Ending at the suffix's start keeps the value directly before it, so both stay at the end
        // as the value's width changes.
        end.linkTo(tvPriceType.start)
        bottom.linkTo(parent.bottom)
        }, text = value, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
  Text(modifier = Modifier.constrainAs(tvPriceType){
        top.linkTo(parent.top)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
        }, text = stringResource(id = R.string.slash_month_capital), color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodyMedium)
  }
  // Keyed only on scope and channel, so the same effect object is reused across recompositions;
  // new start or end states alone do not rebuild it.
  SideEffect(remember(scope, channel) { KeyValuePriceSideEffect(scope, start, end, channel) }) }
}
