/*
 * Composes the wallet's add-money section inside a ConstraintLayout scope: a heading, a hint, an
 * amount field bound to WalletViewModel.amount, a suggestions block and a proceed button, each
 * placed below the previous one. Every composition resets the scope and rebuilds the constraints
 * from the constrainAs blocks. After composition, the resulting set either seeds the start and end
 * states or is sent through the channel. Proceeding parses the amount, stores it in
 * AppNavigationViewModel, then calls the callback.
 */
package com.solnerio.android.ui.screens.profile.wallet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.SimpleButtonWithBorder
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

@Composable
private fun AddMoneySectionContent(
    contentTracker: MutableState<Any?>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startSet: MutableState<RawConstraintSet?>,
    endSet: MutableState<RawConstraintSet?>,
    viewModel: WalletViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    onProceedButtonClicked: (Double) -> Unit
) {
    contentTracker.value = Unit
    // Only an Unknown source is switched to Content; a source that already holds another value is
    // left unchanged.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    with(scope) {
        // Clears the refs and constraints of the previous composition, so this pass builds the
        // constraint set from scratch instead of adding to it.
        scope.reset()
        val (textAddMoney, textEnterAmount, inputMoney, suggestions, proceedButton) = scope.createRefs()
        Text(
            modifier = Modifier.constrainAs(textAddMoney) {
                start.linkTo(parent.start, 16.dp)
                top.linkTo(parent.top, 16.dp)
            },
            text = stringResource(R.string.add_money_to_wallet_static),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            modifier = Modifier.constrainAs(textEnterAmount) {
                top.linkTo(textAddMoney.bottom, 16.dp)
                start.linkTo(textAddMoney.start)
                end.linkTo(parent.end, 16.dp)
                // fillToConstraints makes the width span the gap between the start and end links:
                // on a 360dp parent, a start 16dp in and an end 16dp from the right give 328dp.
                width = Dimension.fillToConstraints
            },
            text = stringResource(R.string.enter_amount_to_recharge),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        // Collecting amount with the lifecycle makes this content recompose on each change while
        // the owner is at least started, which also recomputes the button's enabled flag below.
        OutlinedInputField(
            modifier = Modifier.constrainAs(inputMoney) {
                start.linkTo(textEnterAmount.start)
                start.linkTo(textAddMoney.start)
                end.linkTo(parent.end, 16.dp)
                top.linkTo(textEnterAmount.bottom, 12.dp)
                width = Dimension.fillToConstraints
            },
            placeholder = R.string.blank_placeholder,
            value = viewModel.amount.collectAsStateWithLifecycle().value,
            onValueChange = { viewModel.onAmountChange(it) },
        )
        AddMoneySuggestion(
            modifier = Modifier.constrainAs(suggestions) {
                start.linkTo(inputMoney.start)
                end.linkTo(inputMoney.end)
                top.linkTo(inputMoney.bottom, 16.dp)
                width = Dimension.fillToConstraints
            },
            viewModel = viewModel
        )
        // The click handler reads amount again at click time rather than using the collected
        // value, and passes the same Double to the navigation view model before the callback.
        SimpleButtonWithBorder(
            modifier = Modifier.constrainAs(proceedButton) {
                top.linkTo(suggestions.bottom, 20.dp)
                start.linkTo(inputMoney.start)
                end.linkTo(inputMoney.end)
                width = Dimension.fillToConstraints
            },
            text = R.string.proceed,
            enabled = viewModel.isValidAmount(),
            textColor = MaterialTheme.space.space10,
            icon = {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
            },
            onClick = {
                val amount = viewModel.amount.value.toDouble()
                appNavigationViewModel.updateAddMoney(amount)
                onProceedButtonClicked(amount)
            }
        )
        // The first constraint set seeds both states; later ones are sent through the channel.
        SideEffect {
            // Runs after each successful composition, so the constraints read here are the ones
            // built by the constrainAs blocks above.
            val newSet = scope.containerObject.clone()
            val newConstraintSet = RawConstraintSet(newSet)
            if (startSet.value != null && endSet.value != null) {
                // trySend does not suspend, which a SideEffect block requires; its result is
                // ignored, so a set the channel cannot accept is not retried.
                channel.trySend(newConstraintSet)
            } else {
                startSet.value = newConstraintSet
                // End is given the same object as start, so both states begin with one identical
                // constraint set.
                endSet.value = startSet.value
            }
        }
    }
}
