/*
 * Supplies fixed composable slot content for a payment methods screen: lists of sample cards, bank
 * entries and wallets, labels for the add buttons, and a close icon. Each value is a lambda rather
 * than a function, so a screen passes it directly into a layout or button slot. The list lambdas
 * have a FlowColumnScope receiver and can only be invoked inside a FlowColumn. The button labels
 * need a RowScope, as a button's content slot provides. The list entries are hard-coded and their
 * action callbacks do nothing, so nothing here reads or changes shared state.
 */
package com.solnerio.android.ui.screens.profile.payment.method

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.AddBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solnerio.android.R
import com.solnerio.android.ui.components.CreditOrDebitCard
import com.solnerio.android.ui.components.NetBankingCard
import com.solnerio.android.ui.components.OthersWalletCard
import com.solnerio.android.ui.components.TextWithLeadingIcon
import com.solnerio.android.ui.theme.space

// Static composable content of the payment screen, filled with sample payment methods.
@OptIn(ExperimentalLayoutApi::class)
internal object PaymentScreenSingletons {
    /**
     * Emits two identical cards. Width comes before padding in the modifier chain, so each card
     * occupies the full screen width with its content inset by space16 on both sides; a 360dp-wide
     * screen leaves 360dp minus twice space16 for the card itself.
     */
    internal val cardList: @Composable FlowColumnScope.() -> Unit = {
        repeat(2) {
            CreditOrDebitCard(
                modifier = Modifier.width(LocalConfiguration.current.screenWidthDp.dp)
                    .padding(horizontal = MaterialTheme.space.space16),
                cardId = R.drawable.ic_rupay_card_logo,
                cardNo = 1234567863,
                cardHolderName = "Sam Placeholder",
                cardValidity = "12/24",
                bankName = "State bank of India",
                onBtnSetAsDefaultClicked = {

                },
                onBtnDeleteClicked = {

                }
            )
        }
    }

    /**
     * Label for the add-card button, drawn in the primary color with an icon of size space26. The
     * label text comes from string resources, so it follows the device locale.
     */
    internal val addCardButtonContent: @Composable RowScope.() -> Unit = {
        TextWithLeadingIcon(
            modifier = Modifier,
            vector = Icons.Outlined.AddBox,
            color = MaterialTheme.colorScheme.primary,
            iconSize = MaterialTheme.space.space26,
            textStartPadding = MaterialTheme.space.space8,
            text = stringResource(R.string.add_new_debit_credit_card),
            style = MaterialTheme.typography.bodyMedium,
            textColor = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Same layout as addCardButtonContent, differing only in the string resource, so the add
     * buttons stay visually consistent.
     */
    internal val addUpiButtonContent: @Composable RowScope.() -> Unit = {
        TextWithLeadingIcon(
            modifier = Modifier,
            vector = Icons.Outlined.AddBox,
            color = MaterialTheme.colorScheme.primary,
            iconSize = MaterialTheme.space.space26,
            textStartPadding = MaterialTheme.space.space8,
            text = stringResource(R.string.add_new_upi),
            style = MaterialTheme.typography.bodyMedium,
            textColor = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Two identical bank entries, sized with the same full-width and inset modifier chain as
     * cardList so that the lists line up.
     */
    internal val netBankingList: @Composable FlowColumnScope.() -> Unit = {
        repeat(2) {
            NetBankingCard(
                modifier = Modifier.width(LocalConfiguration.current.screenWidthDp.dp)
                    .padding(horizontal = MaterialTheme.space.space16),
                bankName = "SBI",
                color = 12345678901L,
                onBtnSetAsDefaultClicked = {

                },
                onBtnDeleteClicked = {

                }
            )
        }
    }

    /**
     * Third add-button label; it shares every styling argument with the other two.
     */
    internal val addBankButtonContent: @Composable RowScope.() -> Unit = {
        TextWithLeadingIcon(
            modifier = Modifier,
            vector = Icons.Outlined.AddBox,
            color = MaterialTheme.colorScheme.primary,
            iconSize = MaterialTheme.space.space26,
            textStartPadding = MaterialTheme.space.space8,
            text = stringResource(R.string.add_new_bank),
            style = MaterialTheme.typography.bodyMedium,
            textColor = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Each repetition emits a wallet card followed by a divider, giving two cards and two dividers
     * in total.
     */
    internal val otherWalletList: @Composable FlowColumnScope.() -> Unit = {
        repeat(2) {
            OthersWalletCard(
                modifier = Modifier.width(LocalConfiguration.current.screenWidthDp.dp)
                    .padding(horizontal = MaterialTheme.space.space16),
                walletName = "Google Pay",
                onLinkWalletClicked = {

                }
            )

            // Because the divider sits inside repeat, a divider also follows the last wallet. It
            // uses the cards' width and inset so that its ends align with the card edges.
            HorizontalDivider(
                modifier = Modifier.width(LocalConfiguration.current.screenWidthDp.dp)
                    .padding(horizontal = MaterialTheme.space.space16),
                color = MaterialTheme.colorScheme.outline
            )
        }
    }

    /**
     * Has no scope receiver, so it fits any plain composable slot; the tint follows the theme's
     * onSurface color.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "close icon",
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
