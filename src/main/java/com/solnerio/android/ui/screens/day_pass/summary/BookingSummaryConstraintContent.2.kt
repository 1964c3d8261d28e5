/*
 * Renders the day-pass price breakdown as one ConstraintLayout: an optional discount block, a tax
 * row, a divider and the grand-total row. A coupon drives the discount block and the tax row's top
 * anchor, so both checks of couponDetails must stay in step. The discount Texts take their
 * constraint lambdas from the sibling helper functions, and a bottom barrier lets the divider
 * follow whichever upper row ends lower. Missing amounts fall back to "on requested" or "n/a"
 * string resources.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.solnerio.android.R
import com.solnerio.android.ui.components.KeyValueText
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO

@Composable
fun BookingSummarySection(dayPassSummary: DayPassSummaryDTO, modifier: Modifier = Modifier) {
    ConstraintLayout(modifier = modifier) {
        // All seven references are created on every composition, even when the coupon block below
        // is skipped and its three references are never attached to a composable.
        val (textDiscount, textDiscountCode, textDiscountAmount, textTax, horizontalDivider, textGrandTotal, textGrandTotalAmount) = createRefs()
        // The divider sits below whichever is lower: the coupon code or the tax row
        val barrierTop = createBottomBarrier(textDiscountCode, textTax)

        val couponDetails = dayPassSummary.couponDetails
        if (couponDetails != null) {
            Text(
                text = stringResource(R.string.discount),
                modifier = Modifier.constrainAs(textDiscount, parentStartTopConstraints),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall
            )
            // remember keyed on textDiscount reuses the same constraint lambda across
            // recompositions and rebuilds it only when that reference changes.
            Text(
                text = couponDetails.code,
                modifier = Modifier.constrainAs(
                    textDiscountCode,
                    remember(textDiscount) { codeBelowTitleConstraints(textDiscount) }
                ),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            // A null amount or a null actualAmount both give the on_requested text. Otherwise the
            // value goes through the negative price format, for example 150.0 becomes that format
            // applied to 150.0.
            val discountPrice = couponDetails.amount?.actualAmount?.let {
                stringResource(R.string.negative_price_format_double_up_to_2, it)
            } ?: stringResource(R.string.on_requested)
            Text(
                text = discountPrice,
                modifier = Modifier.constrainAs(
                    textDiscountAmount,
                    remember(textDiscount) { amountAlignedConstraints(textDiscount) }
                ),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall
            )
        }

        val taxModifier = Modifier.constrainAs(textTax) {
            // The coupon code row exists only when couponDetails is non-null, so without a coupon
            // the tax row is pinned to the parent's top instead.
            if (dayPassSummary.couponDetails != null) {
                top.linkTo(textDiscountCode.bottom, 16.dp)
            } else {
                top.linkTo(parent.top, 16.dp)
            }
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            width = Dimension.fillToConstraints
        }
        // A null tax falls back to on_requested, but a null taxableAmount falls back to the
        // separate na string.
        val labelWithPercentGst = dayPassSummary.tax?.let {
            stringResource(R.string.label_taxes_percent_gst, it)
        } ?: stringResource(R.string.on_requested)
        val taxableAmountText = dayPassSummary.taxableAmount?.actualAmount?.let {
            stringResource(R.string.price_format_double_up_to_2, it)
        } ?: stringResource(R.string.na)
        KeyValueText(taxModifier, labelWithPercentGst, taxableAmountText)

        HorizontalDivider(
            modifier = Modifier.constrainAs(horizontalDivider) {
                // Linking to the barrier rather than to one row keeps the divider below both the
                // coupon code and the tax row.
                top.linkTo(barrierTop, 16.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colorScheme.outline
        )

        Text(
            text = stringResource(R.string.grand_total),
            modifier = Modifier.constrainAs(textGrandTotal) {
                top.linkTo(horizontalDivider.bottom, 16.dp)
                start.linkTo(parent.start, 16.dp)
                // This bottom link, with a 16dp margin, closes the vertical chain so the
                // grand-total row sets the layout's bottom edge.
                bottom.linkTo(parent.bottom, 16.dp)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

        val grandTotalText = dayPassSummary.totalAmount?.actualAmount?.let {
            stringResource(R.string.price_format_double_up_to_2, it)
        } ?: stringResource(R.string.on_requested)
        Text(
            text = grandTotalText,
            modifier = Modifier.constrainAs(textGrandTotalAmount) {
                top.linkTo(horizontalDivider.bottom, 16.dp)
                end.linkTo(parent.end, 16.dp)
                // Matching the label's bottom keeps the amount on the same line as "grand total"
                // even when the two Texts differ in height.
                bottom.linkTo(textGrandTotal.bottom)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
