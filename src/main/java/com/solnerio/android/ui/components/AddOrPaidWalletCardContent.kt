/*
 * Composes one wallet transaction row inside a ConstraintLayout scope: an arrow icon picked by
 * credit or debit, the transaction note, its creation date, its id, and the amount coloured by
 * direction. Each invocation marks the content tracker, resets the scope, creates five references
 * and lays the children out against them. After composition it publishes a raw set wrapping a
 * clone of the scope's container. The first set fills both the start and end states, and every
 * later one is offered to the channel instead.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.data.pojo.response_model.wallet.WalletTransactionsCreditDebitResponse
import kotlinx.coroutines.channels.Channel

internal class AddOrPaidWalletCardContent(
  private val contentTracker: MutableState<Unit>,
  private val compositionSource: Ref<CompositionSource>,
  private val scope: ConstraintLayoutScope,
  private val channel: Channel<RawConstraintSet>,
  private val start: MutableState<RawConstraintSet?>,
  private val end: MutableState<RawConstraintSet?>,
  private val transactionItem: WalletTransactionsCreditDebitResponse,
) {

  @Composable
  operator fun invoke() {
    // Writing the tracker state on each composition records that this content ran; the Unit value
    // itself carries nothing.
    contentTracker.value = Unit
    // Only an Unknown source is upgraded to Content, so a source that is already set is left as it
    // is.
    if (compositionSource.value == CompositionSource.Unknown) compositionSource.value =
      CompositionSource.Content
    // Clearing the scope first lets createRefs hand out fresh references on every composition
    // instead of adding to those from earlier passes.
    scope.reset()
    val (imgRef, titleRef, tertiaryTextRef, secondaryTextRef, subtitleRef) = scope.createRefs()

    Image(
      painter = painterResource(if (transactionItem.isCredit) R.drawable.ic_wallet_green_arrow else R.drawable.ic_wallet_debit_red_arrow),
      contentDescription = "wallet icon", modifier = with(scope) {
        Modifier.constrainAs(
          ref = imgRef
        ) {
          top.linkTo(parent.top, MediumPadding)
          // Pins the icon near the top-left corner, MediumPadding from the top and LargePadding
          // from the left edge.
          absoluteLeft.linkTo(parent.absoluteLeft, LargePadding)
        }
      })
    Text(
      text = transactionItem.transactionNote, modifier = with(scope) {
        Modifier.constrainAs(
          ref = titleRef
        ) {
          top.linkTo(imgRef.top)
          // The title starts MediumPadding right of the icon and shares its top edge, so the icon
          // and the note line up.
          absoluteLeft.linkTo(imgRef.absoluteRight, MediumPadding)
        }
      }, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium
    )
    Text(
      text = with(DateUtils) { transactionItem.createdAt.toDateFormatByLocalDateTime() },
      modifier = with(scope) {
        Modifier.constrainAs(
          ref = subtitleRef
        ) {
          // This line hangs from the title's bottom, and the transaction id hangs from this
          // line's bottom.
          top.linkTo(titleRef.bottom, SmallPadding)
          absoluteLeft.linkTo(titleRef.absoluteLeft)
        }
      },
      color = MaterialTheme.colorScheme.onBackground,
      style = MaterialTheme.typography.labelSmall
    )

    Text(
      text = stringResource(R.string.transaction_id_dynamic,transactionItem.id),
      modifier = with(scope) {
        Modifier.constrainAs(
          ref = tertiaryTextRef
        ) {
          // The id sits ExtraSmallPadding under the date and uses the title's left edge, as the
          // date does.
          top.linkTo(subtitleRef.bottom, ExtraSmallPadding)
          absoluteLeft.linkTo(titleRef.absoluteLeft)
        }
      },
      color = MaterialTheme.colorScheme.onBackground,
      style = MaterialTheme.typography.labelSmall
    )
    Text(
      text = stringResource(
        R.string.rs_balance_double, transactionItem.transactionAmount.actualAmount
      ), modifier = with(scope) {
        Modifier.constrainAs(
          secondaryTextRef
        ) {
          top.linkTo(tertiaryTextRef.top)
          // The amount aligns its top with the id line and is held LargePadding from the right
          // edge, opposite the left-hand column.
          absoluteRight.linkTo(parent.absoluteRight, LargePadding)
        }
      },
      color = if (transactionItem.isCredit) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
      style = MaterialTheme.typography.bodyLarge
    )

    SideEffect {
      val contentSet = (RawConstraintSet(scope.containerObject.clone()))
      // Example: on the first composition both states are null, so start and end both get this
      // set. On the next, both are non-null and the set goes to trySend, which does not suspend
      // and whose result is ignored.
      if (start.value == null || end.value == null) {
        start.value = contentSet
        end.value = start.value
      } else channel.trySend(contentSet)
    }
  }
}
