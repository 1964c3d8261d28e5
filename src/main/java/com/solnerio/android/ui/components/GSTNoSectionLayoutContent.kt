/*
 * Supplies the content of a ConstraintLayout that shows a checkbox, a company name and a GSTIN
 * line, each chained to the previous reference. Every composition marks the tracker and
 * composition source, resets the scope and declares fresh references. After the composition is
 * applied, a remembered side effect snapshots the resulting constraints into the start/end states
 * or the channel. Missing company name or GST number falls back to a not-available string.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.Checkbox
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.R
import com.solnerio.data.pojo.sharedmodels.GstDetails

import kotlinx.coroutines.channels.Channel

@Suppress("NAME_SHADOWING", "LocalVariableName")
internal class GSTNoSectionLayoutContent(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val channel: Channel<RawConstraintSet>, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val gstDetail: GstDetails, private val gstCheck: Boolean, private val onGSTCheckChanged: (Boolean) -> Unit) {
  @Composable
  operator fun invoke() {
    // Assigning the shared state on every composition lets whatever reads contentTracker see that
    // the content ran again.
    contentTracker.value = Unit
    // Only an Unknown source is changed, so a source already set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }

    // Resetting first lets createRefs hand out references for this pass without constraints left
    // from the previous one.
    scope.reset()
    val (gstCheckRef, gstCompanyNameRef, gstRef) = scope.createRefs()
    // Checkbox without the default minimum touch-target padding
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
      Checkbox(
        checked = gstCheck,
        onCheckedChange = onGSTCheckChanged,
        modifier = with(scope) { Modifier.constrainAs(gstCheckRef, GSTNoSectionConstrainAs) }
      )
    }

    // A null company name shows the not-available text instead of an empty line.
    val text = gstDetail.companyName ?: stringResource(R.string.not_available)
    Text(
      modifier = with(scope) {
        Modifier.constrainAs(gstCompanyNameRef) {
          start.linkTo(gstCheckRef.end)
          top.linkTo(gstCheckRef.top)
        }
      },
      text = text,
      style = MaterialTheme.typography.bodySmall,
      color = MaterialTheme.colorScheme.onSurface,
    )

    val gstNo = gstDetail.gstNo
    // The GSTIN format string always receives an argument: the number, or the not-available text
    // when it is null.
    val gstinText = stringResource(R.string.GSTIN, gstNo ?: stringResource(R.string.not_available))
    Text(
      modifier = with(scope) {
        Modifier.constrainAs(gstRef) {
          start.linkTo(gstCompanyNameRef.start)
          top.linkTo(gstCompanyNameRef.bottom)
        }
      },
      text = gstinText,
      style = MaterialTheme.typography.labelSmall,
      color = MaterialTheme.colorScheme.onBackground,
    )

    // The handler is rebuilt only when scope or channel changes, so one instance serves every
    // recomposition with the same pair.
    val handler = remember(scope, channel) {
      GSTNoSectionSideEffect(scope, start, end, channel)
    }
    // This runs after each applied composition, so it captures the constraints declared above.
    SideEffect(handler)
  }
}
