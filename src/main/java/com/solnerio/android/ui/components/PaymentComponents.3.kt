package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R

/*
 * The credit or debit card composable with its constraint layout, which lays out the card
 * issuer image, card number, show more or less control and bank name.
 */

@Composable
private fun CreditOrDebitCard(
    showMoreOrLessIcon: ImageVector,
    modifier: Modifier,
    cardIssuerImage: Int,
    cardNo: Int,
    bankName: String,
    onShowMoreLessClicked: () -> Unit,
) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        val (cardImage, cardNoText, showMoreLessIcon, bankNameText) = createRefs()

        Image(
            painter = painterResource(id = cardIssuerImage),
            contentDescription = "card issuer image",
            modifier = Modifier
                .constrainAs(cardImage) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .background(Color.White),
        )

        // cardNo is passed as a format argument, so it only shows if the credit_card_no string has
        // a placeholder for it.
        val cardNoTxt = stringResource(R.string.credit_card_no, cardNo)

        Text(
            text = cardNoTxt,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.constrainAs(cardNoText) {
                top.linkTo(cardImage.top)
                // The number starts flush against the image's end edge, with no margin between
                // them.
                start.linkTo(cardImage.end)
            },
            style = MaterialTheme.typography.bodyLarge,
        )

        // The tap target is only the icon's own bounds.
        Icon(
            imageVector = showMoreOrLessIcon,
            contentDescription = "show less or more icon",
            tint = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
                .constrainAs(showMoreLessIcon) {
                    // The icon's top follows the card number's top, while horizontally it is
                    // pinned only to the parent's end.
                    top.linkTo(cardNoText.top)
                    end.linkTo(parent.end)
                }
                .clickable { onShowMoreLessClicked() },
        )

        Text(
            text = bankName,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.constrainAs(bankNameText) {
                // The bank name hangs below the card number and shares its start edge, so it moves
                // right with the issuer image's width.
                top.linkTo(cardNoText.bottom)
                start.linkTo(cardNoText.start)
            },
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
