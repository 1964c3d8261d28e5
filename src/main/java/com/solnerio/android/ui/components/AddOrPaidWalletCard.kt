/*
 * Renders a wallet transaction as a Row: an icon, a weighted column of three text lines, and the
 * amount. The Row measures the icon and the amount first, and the weight then gives the column the
 * width that is left, so long notes wrap inside it instead of pushing the amount off the edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.wallet.WalletTransactionsCreditDebitResponse

/**
 * One wallet transaction: a green (credit) or red (debit) arrow, the note, date and transaction id,
 * and the amount at the end.
 */
@Composable
fun AddOrPaidWalletCard(
    modifier: Modifier = Modifier,
    transactionItem: WalletTransactionsCreditDebitResponse
) {
    // The padding adds space16 above and below the row. CenterVertically centres the icon, the
    // text column and the amount on one another.
    Row(modifier = modifier.padding(vertical = MaterialTheme.space.space16), verticalAlignment = Alignment.CenterVertically) {
        // isCredit alone picks the drawable, so every transaction that is not a credit shows the
        // debit arrow.
        Image(
            painter = painterResource(
                if (transactionItem.isCredit) R.drawable.ic_wallet_green_arrow else R.drawable.ic_wallet_debit_red_arrow
            ),
            contentDescription = "transaction type icon"
        )
        // The space16 horizontal padding sits on both sides of the text, separating it from the
        // icon and from the amount.
        Column(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.space.space16)
                .weight(1f)
        ) {
            Text(
                text = transactionItem.transactionNote,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
            // toDateFormatByLocalDateTime is reached through the with(DateUtils) scope, which is
            // what makes it callable on createdAt here.
            Text(
                text = with(DateUtils) { transactionItem.createdAt.toDateFormatByLocalDateTime() },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            // The transaction id is inserted into the transaction_id_dynamic format string.
            Text(
                text = stringResource(R.string.transaction_id_dynamic, transactionItem.id),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
        }
        // actualAmount fills the rs_balance_double format. This Text has no weight, so it keeps
        // its natural width at the row's end.
        Text(
            text = stringResource(R.string.rs_balance_double, transactionItem.transactionAmount.actualAmount),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
