package com.solnerio.android.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R

// Lays out the card holder, number, validity and the set-default or delete button
// with a constraint layout.
@Composable
private fun MoreCardContent(
    modifier: Modifier,
    cardHolderName: String,
    cardNo: Int,
    cardValidity: String,
    onBtnSetAsDefaultClicked: () -> Unit = {},
    onBtnDeleteClicked: () -> Unit
) {
    ConstraintLayout(modifier) {
        val (holder, holderValue, cardNumber, cardNumberValue, validTxt, validTxtValue, btnSetAsDefault) = createRefs()

        Text(
            modifier = Modifier.constrainAs(holder) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = stringResource(id = R.string.card_holder_name),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        Text(
            modifier = Modifier.constrainAs(holderValue) {
                top.linkTo(holder.bottom, 6.dp)
                start.linkTo(holder.start)
                end.linkTo(holder.end)
                // Width spans the label's start and end rather than the parent's, so a long holder
                // name wraps within the label's width instead of growing past it.
                width = Dimension.fillToConstraints
            },
            text = cardHolderName,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )

        Text(
            modifier = Modifier.constrainAs(cardNumber) {
                top.linkTo(holderValue.bottom, 20.dp)
                start.linkTo(parent.start)
            },
            text = stringResource(id = R.string.card_number),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        // Digits come from Int.toString(), so leading zeros are dropped and no grouping is added;
        // 0123 shows as "123".
        Text(
            modifier = Modifier.constrainAs(cardNumberValue) {
                top.linkTo(cardNumber.bottom, 6.dp)
                start.linkTo(cardNumber.start)
            },
            text = cardNo.toString(),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )

        Text(
            modifier = Modifier.constrainAs(validTxt) {
                // Shares the card-number label's top so both labels sit on one row; starting after
                // cardNumberValue centres this column in the space left of a wider or narrower
                // number.
                top.linkTo(cardNumber.top)
                start.linkTo(cardNumberValue.end)
                end.linkTo(parent.end)
            },
            text = stringResource(id = R.string.valid_through),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        Text(
            modifier = Modifier.constrainAs(validTxtValue) {
                top.linkTo(validTxt.bottom, 6.dp)
                start.linkTo(validTxt.start)
            },
            text = cardValidity,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )

        BtnSetDefaultOrDelete(
            Modifier.constrainAs(btnSetAsDefault) {
                // Linked both below the number value and to the parent bottom, the button is
                // centred vertically in the space under the number row.
                top.linkTo(cardNumberValue.bottom)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            onBtnSetAsDefaultClicked,
            onBtnDeleteClicked
        )
    }
}
