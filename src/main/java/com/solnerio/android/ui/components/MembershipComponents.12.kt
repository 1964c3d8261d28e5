package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R
import com.solnerio.android.ui.theme.getFont
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse

// The brand card lays out the brand's icon, visit count, price, tax, description,
// terms link, price note and buy button. Tapping the card acts like the buy button.

@Composable
fun BrandCard(
    modifier: Modifier,
    brand: BrandsBundlesResponse,
    termsAndConditions: (String) -> Unit,
    onBuyBtnClicked: () -> Unit,
) {
    // The whole card routes taps to the same callback as the buy button, so tapping anywhere
    // outside the terms text starts a purchase.
    ConstraintLayout(
        modifier = modifier.clickable {
            onBuyBtnClicked.invoke()
        },
    ) {
        val (icon, price, totalVisits, tax, subject, description, terms, buyBtn) = createRefs()
        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(icon) {
                    // Linking both top and bottom to the parent centres the icon vertically.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            brand.details?.icon,
        )
        // totalVisits, membershipAmount.actualAmount and description are asserted non-null below;
        // a brand missing any of them throws during composition instead of rendering.
        Text(
            modifier = Modifier
                .constrainAs(totalVisits) {
                    top.linkTo(parent.top, margin = 12.dp)
                    start.linkTo(icon.end, margin = 12.dp)
                },
            text = stringResource(R.string.visits_plan, brand.totalVisits!!),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            modifier = Modifier
                .constrainAs(price) {
                    top.linkTo(totalVisits.bottom, margin = 4.dp)
                    start.linkTo(totalVisits.start)
                },
            text = stringResource(R.string.price_format_double, brand.membershipAmount?.actualAmount!!),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineMedium,
        )
        Text(
            modifier = Modifier
                .constrainAs(tax) {
                    start.linkTo(price.end, margin = 4.dp)
                    // Bottom-aligned to the price so the smaller tax text sits on the same line,
                    // e.g. "+ 18% gst" after the price.
                    bottom.linkTo(price.bottom)
                },
            text = "+ ${brand.tax}% gst",
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall,
        )
        Text(
            modifier = Modifier
                .constrainAs(description) {
                    // Because tax shares the price's bottom edge, this starts 4dp below the price
                    // row.
                    top.linkTo(tax.bottom, margin = 4.dp)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    // Spanning the full parent width is what lets the centred text centre on the
                    // card rather than on its own width.
                    width = Dimension.fillToConstraints
                },
            text = brand.description!!.replace("visits of", "visits of \n"),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = MaterialTheme.getFont().font12,
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2,
            style = MaterialTheme.typography.labelSmall,
        )
        // This inner clickable consumes the tap, so it opens the terms without triggering the
        // card's buy action; a null tncLink falls back to a fixed page.
        Text(
            modifier = Modifier
                .clickable {
                    termsAndConditions.invoke(
                        brand.details?.tncLink ?: "https://terms.example/terms-conditions/"
                    )
                }
                .constrainAs(terms) {
                    top.linkTo(description.bottom, margin = 12.dp)
                    start.linkTo(description.start)
                    end.linkTo(description.end)
                },
            text = stringResource(R.string.terms_and_condition_applied),
            color = MaterialTheme.colorScheme.primary,
            fontSize = MaterialTheme.getFont().font8,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall,
        )
        Text(
            modifier = Modifier
                .constrainAs(subject) {
                    top.linkTo(terms.bottom, margin = 12.dp)
                    start.linkTo(terms.start)
                },
            text = stringResource(R.string.price_subjected_to_space_availability),
            fontSize = MaterialTheme.getFont().font8,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall,
        )
        SimpleButton(
            modifier = Modifier.constrainAs(buyBtn) {
                top.linkTo(subject.bottom, margin = 12.dp)
                width = Dimension.preferredValue(128.dp)
                height = Dimension.preferredValue(40.dp)
                end.linkTo(parent.end)
                start.linkTo(parent.start)
            },
            btnTextRes = R.string.buy_now,
            onClick = onBuyBtnClicked,
        )
    }
}
