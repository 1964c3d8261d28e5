/*
 * Builds a wallet balance row inside a ConstraintLayout: two dividers, a wallet icon, a balance
 * title, a currency sign, a slot whose content depends on the result state, and an optional
 * set-as-default button and checkbox. Each run resets the scope, creates fresh references and
 * attaches every child through a constrain block, several of them placed relative to an earlier
 * reference. After composition, a side effect snapshots the recorded constraints and hands them
 * either to the start and end states or to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result
import kotlinx.coroutines.channels.Channel

/**
 * Only the setter reads start, end and channel; the remaining parameters after scope are display
 * inputs and callbacks.
 */
private class WalletSectionConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val isShowBtnSetAsDefault: Boolean,
    private val onBtnSetAsDefaultClicked: () -> Unit,
    private val result: Result<Any>,
    private val walletBalanceAmount: Double,
    private val onRetryBtnClicked: () -> Unit,
    private val isShowCheckBox: Boolean,
    private val isCheckBoxChecked: Boolean,
    private val onCheckBoxChecked: (Boolean) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Written on every run so that readers of contentTracker can see that this content was
        // composed; whether writing the same Unit notifies them depends on the state's equality
        // policy.
        contentTracker.value = Unit
        // Only a source still marked Unknown is claimed as Content, so a value that was set
        // elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Reset first, so that the references and constrain blocks below describe only this run
        // and do not pile up on top of the previous one.
        scope.reset()
        scope.apply {

            // All eight references are created on every run, even for children that the flags or
            // the result leave out; those references then stay unused. The three result branches
            // share amountLoadingRef, and they are mutually exclusive, so at most one child
            // carries it per run.
            val (
                spanStartEndRef,
                bottomSpanRef,
                walletIconRef,
                walletTitleRef,
                amountLoadingRef,
                walletSignRef,
                buttonRef,
                checkboxRef
            ) = createRefs()

            HorizontalDivider(
                modifier = Modifier.constrainAs(
                    ref = spanStartEndRef,
                    constrainBlock = WalletDividerTopConstraints
                )
            )

            HorizontalDivider(
                modifier = Modifier.constrainAs(
                    ref = bottomSpanRef,
                    constrainBlock = WalletDividerBottomConstraints
                )
            )

            Image(
                modifier = Modifier.constrainAs(
                    ref = walletIconRef,
                    constrainBlock = WalletIconConstraints
                ),
                painter = painterResource(id = R.drawable.ic_wallet_33),
                contentDescription = "wallet icon"
            )

            // The title is positioned from the icon reference and the sign from the title
            // reference, so moving or removing one of these children shifts the ones that follow
            // it.
            Text(
                modifier = Modifier.constrainAs(
                    ref = walletTitleRef,
                    constrainBlock = WalletBalanceTextConstraints(walletIconRef)
                ),
                text = stringResource(R.string.wallet_balance),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )

            Text(
                modifier = Modifier.constrainAs(
                    ref = walletSignRef,
                    constrainBlock = WalletSignTextConstraints(walletTitleRef)
                ),
                text = stringResource(R.string.rs_sign),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )

            // When the flag is false, no button is composed and buttonRef is left without a child.
            if (isShowBtnSetAsDefault) {
                TextButton(
                    modifier = Modifier.constrainAs(
                        ref = buttonRef,
                        constrainBlock = WalletSetDefaultButtonConstraints
                    ),
                    onClick = onBtnSetAsDefaultClicked,
                    content = { Text(text = stringResource(R.string.set_as_default)) }
                )
            }

            // Loading shows a spinner, Success shows the formatted amount, and Error shows a retry
            // button, all in the same slot next to the sign; any other result subtype leaves the
            // slot empty.
            when (result) {
                is Result.Loading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.constrainAs(
                            ref = amountLoadingRef,
                            constrainBlock = WalletLoadingConstraints(walletSignRef)
                        ),
                        strokeWidth = MaterialTheme.space.space2
                    )
                }

                is Result.Success -> {
                    // The displayed amount comes from walletBalanceAmount and not from the
                    // result's payload, so the two must be kept in step by the caller; for
                    // example, 1234.5 is passed as the format argument of the string resource.
                    Text(
                        modifier = Modifier.constrainAs(
                            ref = amountLoadingRef,
                            constrainBlock = WalletSuccessConstraints(walletSignRef)
                        ),
                        text = stringResource(
                            R.string.price_rupees_english_format_double_up_to_2,
                            walletBalanceAmount
                        ),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                is Result.Error -> {
                    // Tapping this button only calls onRetryBtnClicked; the slot changes only when
                    // a new result is passed in.
                    TextButton(
                        modifier = Modifier.constrainAs(
                            ref = amountLoadingRef,
                            constrainBlock = WalletRetryConstraints(walletSignRef)
                        ),
                        onClick = onRetryBtnClicked,
                        content = { Text(text = stringResource(R.string.retry)) }
                    )
                }

                else -> {

                }
            }

            // The checkbox is controlled from outside: it shows isCheckBoxChecked and reports taps
            // through onCheckBoxChecked, so it stays unchanged until the caller passes a new
            // value.
            if (isShowCheckBox) {
                Checkbox(
                    checked = isCheckBoxChecked,
                    onCheckedChange = onCheckBoxChecked,
                    modifier = Modifier.constrainAs(
                        ref = checkboxRef,
                        constrainBlock = WalletCheckboxConstraints
                    ),
                    colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.colorScheme.primary,
                        checkmarkColor = MaterialTheme.colorScheme.onSurface
                    ),
                )
            }

            // The setter is cached while scope and channel stay the same; start and end are not
            // keys, so new state objects passed with the same scope and channel do not reach the
            // cached setter.
            val rawConstraintSetter = remember(scope, channel) {
                WalletSectionRawConstraintSetter(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel
                )
            }

            // SideEffect runs after each successful composition, so the snapshot is taken only
            // once every constrainAs call of this run has been recorded.
            SideEffect(
                effect = rawConstraintSetter
            )
        }
    }
}
