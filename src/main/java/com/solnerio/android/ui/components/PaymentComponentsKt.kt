/*
 * Draws one horizontal wallet-balance row in Jetpack Compose, and the row keeps no state of its
 * own. The caller passes a Result<Price>, and its subtype only decides what fills the status slot.
 * The figure shown on success comes from the separate walletBalanceAmount argument instead. Button
 * clicks and checkbox toggles go straight back through the callback lambdas, so the caller must
 * update result and isCheckBoxChecked and recompose for the row to change. Each child is placed
 * through a constraint-layout reference, and the optional children are left out when their flags
 * are false.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result

// Wallet row: icon, balance label and amount, an optional set-as-default button,
// the balance state (loading, amount or retry) and an optional checkbox, laid out
// with a constraint layout.
@Composable
fun WalletSection(
    modifier: Modifier,
    walletBalanceAmount: Double = 0.0,
    result: Result<Price>,
    isShowBtnSetAsDefault:Boolean = false,
    isShowCheckBox:Boolean = false,
    isCheckBoxChecked:Boolean = false,
    onCheckBoxChecked : (Boolean) ->Unit = {},
    onBtnSetAsDefaultClicked:()-> Unit = {},
    onRetryBtnClicked:()-> Unit = {}
){

    ConstraintLayout(modifier = modifier) {
        // All eight references are created on every composition, even when the matching child is
        // not emitted; a reference that no child uses constrains nothing.
        val (
            divider,
            bottomDivider,
            walletIcon,
            balanceLabel,
            amountStatus,
            amount,
            setAsDefaultBtn,
            checkbox
        ) = createRefs()

        // The top and bottom dividers are linked to both parent edges with fillToConstraints, so
        // their width stretches across the whole row.
        HorizontalDivider(
            modifier = Modifier
                .constrainAs(divider) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
        )

        HorizontalDivider(
            modifier = Modifier
                .constrainAs(bottomDivider) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
        )

        // The icon, label and currency text form a left-to-right chain, with each start linked to
        // the previous child's end. Their top and bottom links to the parent centre each one
        // vertically.
        Image(
            painter = painterResource(id = com.solnerio.android.R.drawable.ic_wallet_33),
            contentDescription = "wallet icon",
            modifier = Modifier
                .constrainAs(walletIcon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }
        )

        Text(
            text = stringResource(id = com.solnerio.android.R.string.wallet_balance),
            modifier = Modifier
                .constrainAs(balanceLabel) {
                    top.linkTo(parent.top)
                    start.linkTo(walletIcon.end)
                    bottom.linkTo(parent.bottom)
                },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
        )

        // Shows only the currency sign string. The number itself is drawn by the status slot,
        // which starts at this text's end.
        Text(
            text = stringResource(R.string.rs_sign),
            modifier = Modifier
                .constrainAs(amount) {
                    top.linkTo(parent.top)
                    start.linkTo(balanceLabel.end)
                    bottom.linkTo(parent.bottom)
                },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        // The set-as-default button is pinned to the parent end and centred vertically. It is
        // emitted only when isShowBtnSetAsDefault is true.
        if (isShowBtnSetAsDefault) {
            TextButton(
                onClick = onBtnSetAsDefaultClicked,
                modifier = Modifier
                    .constrainAs(setAsDefaultBtn) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },

                content = {
                    Text(
                        text = stringResource(R.string.set_as_default),
                        modifier = Modifier.padding(MaterialTheme.space.space1),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            )
        }
        // Exactly one widget fills amountStatus, chosen by the subtype of result. All three
        // branches use the same constraints: start at the currency text, end at the parent, top
        // and bottom at the parent. That centres the widget between the currency sign and the
        // right edge, so the slot stays in place as loading turns into success or error. Any other
        // Result subtype falls into else and leaves the slot empty.
        when(result){
            is Result.Error -> {
                // On error the button only calls onRetryBtnClicked; reloading and passing in a new
                // result is left to the caller.
                TextButton(
                    onClick = onRetryBtnClicked,
                    modifier = Modifier
                        .constrainAs(amountStatus) {
                            start.linkTo(amount.end)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    content = {
                        Text(
                            text = stringResource(R.string.retry),
                            modifier = Modifier.padding(MaterialTheme.space.space1),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                )
            }
            is Result.Loading ->{
                // The theme spacing value space2 is reused here as the ring's stroke thickness.
                CircularProgressIndicator(
                    modifier = Modifier
                        .constrainAs(amountStatus) {
                            start.linkTo(amount.end)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    strokeWidth = MaterialTheme.space.space2
                )
            }
            is Result.Success -> {
                // Formats walletBalanceAmount through a resource format string, not the Price
                // carried in result. With the default 0.0, a formatted zero is shown whenever the
                // caller leaves the amount out.
                Text(
                    text = stringResource(
                        R.string.price_rupees_english_format_double_up_to_2,
                        walletBalanceAmount
                    ),
                    modifier = Modifier
                        .constrainAs(amountStatus){
                            start.linkTo(amount.end)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            else ->{}
        }
        // The checkbox is controlled: it shows isCheckBoxChecked and reports taps through
        // onCheckBoxChecked without storing anything, so the box changes only when the caller
        // passes back the new value. It is linked to the parent start and centred vertically.
        if(isShowCheckBox){
            Checkbox(
                checked = isCheckBoxChecked,
                onCheckedChange = onCheckBoxChecked,
                modifier = Modifier
                    .constrainAs(checkbox){
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    },
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.primary,
                    checkmarkColor = MaterialTheme.colorScheme.onSurface
                )
            )
        }
    }
}
