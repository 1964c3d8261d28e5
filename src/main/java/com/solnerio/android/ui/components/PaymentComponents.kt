/*
 * Renders the entries of a saved-payment-methods list: cards, UPI ids, net-banking accounts and
 * wallets. The card, UPI and net-banking entries each own a Boolean expanded flag. Each draws a
 * header whose arrow icon reflects that flag, flips the flag from the header's click callback,
 * shows extra content through AnimatedVisibility, and ends with a full-width divider. The
 * set-as-default and delete callbacks are not called in this file; they pass down unchanged to
 * BtnSetDefaultOrDelete, which all three expandable entries share. Positions inside each row come
 * from ConstraintLayout references rather than nested rows and columns.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.solnerio.android.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.TextButton
import androidx.compose.ui.text.style.TextDecoration

/**
 * Content for a RowScope button slot: the set-as-default text in the primary color, semibold,
 * medium body style.
 */
private val setAsDefaultLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.set_as_default),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Same slot shape as the label above, showing the unavailable text in the larger body style.
 */
private val unavailableLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.unavailable),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * Slot content for the link-wallet text in the primary color, with no weight override.
 */
private val linkWalletLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.link_wallet),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.bodyMedium,
    )
}

// Credit or debit card entry: a header row that toggles an expandable details section,
// followed by a divider.
@Composable
fun CreditOrDebitCard(
    modifier: Modifier,
    cardId: Int,
    cardNo: Int,
    cardHolderName: String,
    cardValidity: String,
    bankName: String,
    onBtnSetAsDefaultClicked: () -> Unit = {},
    onBtnDeleteClicked: () -> Unit
) {
    // The Column stacks the header, the optional details and the divider top to bottom, in that
    // order.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Held with remember rather than rememberSaveable as in the UPI and net-banking cards, so
        // the details collapse again when this leaves composition or the activity is recreated.
        val expanded = remember {
            mutableStateOf(false)
        }
        // The arrow points up while expanded and down while collapsed. The call below resolves to
        // the private overload because only that overload has showMoreOrLessIcon and
        // onShowMoreLessClicked.
        val vector = if (expanded.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown
        // The header's onShowMoreLessClicked only toggles expansion. The caller's
        // set-as-default callback is passed to the details section instead.
        CreditOrDebitCard(
            modifier = Modifier.fillMaxWidth(),
            showMoreOrLessIcon = vector,
            cardIssuerImage = cardId,
            cardNo = cardNo,
            bankName = bankName,
            onShowMoreLessClicked = {
                expanded.value = !expanded.value
            }
        )
        // The details are composed only while the flag is true, so their set-default and delete
        // buttons can be reached only after the header arrow has been tapped.
        AnimatedVisibility(visible = expanded.value) {
            MoreCardContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.space.space24),
                cardHolderName = cardHolderName,
                cardNo = cardNo,
                cardValidity = cardValidity,
                onBtnSetAsDefaultClicked = onBtnSetAsDefaultClicked,
                onBtnDeleteClicked = onBtnDeleteClicked
            )
        }
        // The top padding separates the divider from whichever is last, the header or the expanded
        // details.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.outline
        )
    }
}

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
    // The header uses a constraint layout so the arrow can pin to the parent's end while the
    // number and bank name stack beside the issuer image.
    ConstraintLayout(
        modifier = modifier,
    ) {
        // Destructuring createRefs gives four separate references, and each is bound by exactly
        // one constrainAs below.
        val (cardImage, cardNoText, showMoreLessIcon, bankNameText) = createRefs()

        // cardIssuerImage is a drawable resource id; the white background shows through any
        // transparent parts of that image.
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

        // cardNo is the format argument of the credit_card_no string resource, so the header text
        // follows that resource's pattern rather than the raw digits.
        val cardNoTxt = stringResource(R.string.credit_card_no, cardNo)

        Text(
            text = cardNoTxt,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.constrainAs(cardNoText) {
                // The number shares the image's top edge and starts at the image's end, so it sits
                // to the right of the image.
                top.linkTo(cardImage.top)
                start.linkTo(cardImage.end)
            },
            style = MaterialTheme.typography.bodyLarge,
        )

        Icon(
            imageVector = showMoreOrLessIcon,
            contentDescription = "show less or more icon",
            tint = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
                .constrainAs(showMoreLessIcon) {
                    // The arrow shares the number's top edge and is pushed to the parent's end.
                    // Its clickable is the only toggle, so the rest of the header row does not
                    // respond to taps.
                    top.linkTo(cardNoText.top)
                    end.linkTo(parent.end)
                }
                .clickable { onShowMoreLessClicked() },
        )

        Text(
            text = bankName,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.constrainAs(bankNameText) {
                // The bank name sits under the number with the same start, so the two texts form
                // one column beside the image.
                top.linkTo(cardNoText.bottom)
                start.linkTo(cardNoText.start)
            },
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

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
    // The holder block comes first, the number and validity follow as two columns, and the button
    // row sits at the bottom end.
    ConstraintLayout(modifier) {
        // Seven references, one for each child below; the button row takes the last one.
        val (holder, holderValue, cardNumber, cardNumberValue, validTxt, validTxtValue, btnSetAsDefault) = createRefs()

        Text(
            modifier = Modifier.constrainAs(holder) {
                // Linking both start and end to the parent while the width wraps its content
                // centers the label horizontally.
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
                // fillToConstraints stretches the value between the label's start and end, so its
                // width equals the label's and a longer name wraps inside that span.
                top.linkTo(holder.bottom, 6.dp)
                start.linkTo(holder.start)
                end.linkTo(holder.end)
                width = Dimension.fillToConstraints
            },
            text = cardHolderName,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )

        Text(
            modifier = Modifier.constrainAs(cardNumber) {
                // Starts at the parent's start 20dp below the holder value, so this column is
                // left-aligned while the holder block is centered.
                top.linkTo(holderValue.bottom, 20.dp)
                start.linkTo(parent.start)
            },
            text = stringResource(id = R.string.card_number),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        // Shown with toString, so 1234 appears as plain 1234, unlike the formatted number in the
        // header.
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
                // Shares the number label's top edge. Linking start to the number value's end and
                // end to the parent centers the label in the width left over on the right.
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
                // The validity value is left-aligned under its label, 6dp below it, matching the
                // number column's spacing.
                top.linkTo(validTxt.bottom, 6.dp)
                start.linkTo(validTxt.start)
            },
            text = cardValidity,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )

        // Linked below the number value, to the parent's end and to the parent's bottom, so the
        // button row sits right-aligned beneath the columns.
        BtnSetDefaultOrDelete(
            Modifier.constrainAs(btnSetAsDefault) {
                top.linkTo(cardNumberValue.bottom)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            onBtnSetAsDefaultClicked,
            onBtnDeleteClicked
        )
    }
}

// Shows a UPI id; tapping the row toggles the set-default and delete actions below it.
@Composable
fun UPIAccountCard(
    modifier: Modifier,
    upiId: String,
    onBtnSetAsDefaultClicked: () -> Unit = {},
    onBtnDeleteClicked: () -> Unit,
) {
    // Same stacking as the credit card entry: header, animated buttons, divider.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // rememberSaveable keeps the Boolean across activity recreation, so an expanded entry
        // stays open after rotation.
        var expanded by rememberSaveable {
            mutableStateOf(false)
        }
        val vector = if (expanded) {
            Icons.Default.KeyboardArrowUp
        } else {
            Icons.Default.KeyboardArrowDown
        }
        // The header's drop-down callback only flips the local flag; none of the caller's
        // callbacks reach it.
        MoreUPIContent(
            dropDownIcon = vector,
            modifier = Modifier.fillMaxWidth(),
            upiId = upiId,
            onDropDownClicked = {
                expanded = !expanded
            }
        )
        // Expansion reveals only the shared button row; the UPI entry has no extra details
        // section.
        AnimatedVisibility(
            visible = expanded
        ) {
            // The top padding spaces the buttons away from the header row.
            BtnSetDefaultOrDelete(
                modifier = Modifier.padding(top = MaterialTheme.space.space24),
                onBtnSetAsDefaultClicked = onBtnSetAsDefaultClicked,
                onBtnDeleteClicked = onBtnDeleteClicked
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * Header of the UPI entry: a circular image, the id text and the arrow icon, positioned with three
 * references.
 */
@Composable
private fun MoreUPIContent(
    dropDownIcon: ImageVector,
    modifier: Modifier,
    upiId: String,
    onDropDownClicked: () -> Unit,
) {
    ConstraintLayout(modifier = modifier) {
        val (circleImage, upiIdText, dropDownBtn) = createRefs()
        // Clipped to a circle and sized to the space32 token; its constrainAs block is empty, so
        // the image takes the layout's default position.
        CircleBackgroundImage(
            modifier = Modifier
                .clip(CircleShape)
                .size(MaterialTheme.space.space32)
                .constrainAs(circleImage) {
                },
        )
        Text(
            modifier = Modifier.constrainAs(upiIdText) {
                // The result of MoreUPIUpiIdConstraints(circleImage) is invoked with this
                // ConstrainScope, so the text's placement relative to the image is defined there.
                MoreUPIUpiIdConstraints(circleImage)(this)
            },
            text = upiId,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The icon's placement comes from MoreUPIDropDownIconConstraints relative to the text.
        // clickable comes after constrainAs, so taps on the icon call onDropDownClicked.
        Icon(
            modifier = Modifier
                .constrainAs(dropDownBtn) { MoreUPIDropDownIconConstraints(upiIdText)(this) }
                .clickable(onClick = onDropDownClicked),
            imageVector = dropDownIcon,
            contentDescription = "drop-down icon",
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}

// Draws a bank card with an expandable section that shows the set-as-default and delete buttons.
@Composable
fun NetBankingCard(
    modifier: Modifier,
    bankName: String,
    color: Long,
    onBtnSetAsDefaultClicked: () -> Unit = {},
    onBtnDeleteClicked: () -> Unit,
) {
    // Same header, animated buttons and divider stack as the UPI entry, but for a bank.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Saved like the UPI flag, but the state object itself is kept and read and written
        // through value.
        val expanded = rememberSaveable {
            mutableStateOf(false)
        }
        val vector = if (expanded.value) {
            Icons.Default.KeyboardArrowUp
        } else {
            Icons.Default.KeyboardArrowDown
        }
        // The arguments are positional: the arrow, a full-width modifier, bankName and color fill
        // dropDownIcon, modifier, bankName and bankAccount in that order, and the trailing lambda
        // becomes onDropDownClicked.
        NetBankingContent(
            vector,
            Modifier.fillMaxWidth(),
            bankName,
            color
        ) {
            // Flipping value recomposes the card, which swaps the arrow icon and shows or hides
            // the buttons.
            expanded.value = !expanded.value
        }
        // Animated btn Set As Default & Delete
        AnimatedVisibility(
            visible = expanded.value,
        ) {
            BtnSetDefaultOrDelete(
                modifier = Modifier.padding(top = MaterialTheme.space.space24),
                onBtnSetAsDefaultClicked = onBtnSetAsDefaultClicked,
                onBtnDeleteClicked = onBtnDeleteClicked
            )
        }
        // The divider closes the entry whether or not the buttons are shown.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.outline
        )
    }
}

// Places a circular bank image, the bank name with its account number and a
// clickable drop-down icon in one row using constraint references.
@Composable
private fun NetBankingContent(
    dropDownIcon: ImageVector,
    modifier: Modifier,
    bankName: String,
    bankAccount: Long,
    onDropDownClicked: () -> Unit
) {
    // One row with three references: the image, the formatted text and the arrow.
    ConstraintLayout(modifier = modifier) {
        val (bankImageRef, bankTextRef, dropDownIconRef) = createRefs()
        CircleBackgroundImage(
            modifier = Modifier
                .clip(CircleShape)
                .size(MaterialTheme.space.space32)
                .constrainAs(bankImageRef) {
                    // Only the horizontal edge is linked; with no vertical link, the image sits at
                    // the layout's top.
                    start.linkTo(parent.start)
                }
        )
        // bankName and bankAccount are passed in that order as the two format arguments of
        // bank_name_and_account_no.
        Text(
            text = stringResource(
                R.string.bank_name_and_account_no,
                bankName,
                bankAccount
            ),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.constrainAs(bankTextRef) {
                // The text starts at the image's end, and with no vertical link it is top-aligned
                // like the image.
                start.linkTo(bankImageRef.end)
            }
        )
        Icon(
            imageVector = dropDownIcon,
            contentDescription = "drop-down icon",
            tint = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
                .constrainAs(dropDownIconRef) {
                    // Linking start to the text's end and end to the parent centers the icon in
                    // the gap between them rather than pinning it to the far edge.
                    start.linkTo(bankTextRef.end)
                    end.linkTo(parent.end)
                }
                .clickable {
                    // Tapping the icon only calls the callback; the expansion state lives in the
                    // caller.
                    onDropDownClicked.invoke()
                }
        )
    }
}

// Row with a "set as default" button followed by a "delete" button.
@Composable
fun BtnSetDefaultOrDelete(
    modifier: Modifier = Modifier,
    onBtnSetAsDefaultClicked: () -> Unit = {},
    onBtnDeleteClicked: () -> Unit,
) {
    // The buttons are start-aligned and vertically centered against each other.
    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onBtnSetAsDefaultClicked defaults to a no-op, so this button is always shown but does nothing on tap
        // unless a handler is passed.
        SimpleButtonWithBorder(
            modifier = Modifier.heightIn(min = MaterialTheme.space.space38),
            caption = R.string.set_as_default,
            onClick = onBtnSetAsDefaultClicked,
        )
        // The start padding sets the gap after the first button, and both buttons share one
        // minimum height so the pair lines up.
        OutlinedButton(
            modifier = Modifier
                .padding(start = MaterialTheme.space.space16)
                .heightIn(min = MaterialTheme.space.space38),
            text = R.string.delete,
            onClick = onBtnDeleteClicked,
        )
    }
}

// Wallet row: circular wallet image, wallet name and a link-wallet text button.
@Composable
fun OthersWalletCard(
    modifier: Modifier,
    walletName: String,
    onLinkWalletClicked: () -> Unit
) {
    // The wallet row has no expansion state; its one action is the link button.
    ConstraintLayout(modifier = modifier) {
        val (imgRef, walletNameRef, linkWalletRef) = createRefs()

        CircleBackgroundImage(
            modifier = Modifier
                .clip(CircleShape)
                .size(MaterialTheme.space.space32)
                .constrainAs(imgRef) {
                    // Linking both top and bottom to the parent centers the image vertically in
                    // the row.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )
        Text(
            text = stringResource(id = R.string.wallet_name, walletName),
            modifier =
            Modifier.constrainAs(walletNameRef) {
                // walletName is the format argument of the wallet_name resource. Only start is
                // linked, so the text sits at the top of the row.
                start.linkTo(imgRef.end)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // The TextButton calls onLinkWalletClicked directly when tapped.
        TextButton(
            onClick = onLinkWalletClicked,
            modifier =
            Modifier.constrainAs(linkWalletRef) {
                // Pinned to the parent's end, with no vertical link.
                end.linkTo(parent.end)
            }
        ) {
            Text(
                text = stringResource(id = R.string.link_wallet),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}
