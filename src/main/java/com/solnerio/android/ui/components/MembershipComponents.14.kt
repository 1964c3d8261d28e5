package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse

@Composable
fun BundleCard(
    modifier: Modifier,
    bundle: BrandsBundlesResponse?,
    appNavigationViewModel: AppNavigationViewModel,
    termsAndConditions: (String) -> Unit,
    onBuyBtnClicked: () -> Unit,
) {
    // A new map is built on every recomposition and is only handed to buyClick.
    val bundlePurchaseEventAttributes = HashMap<String, Any>()
    // Tapping anywhere on the card runs onBuyBtnClicked directly. The button below goes through
    // buyClick instead.
    ConstraintLayout(
        modifier = modifier
            .clickable {
                onBuyBtnClicked()
            }
    ) {
        val (badgeIcon, price, visits, tax, subLabel, description, termsAndCondition, buyBtn) = createRefs()

        // A null bundle or null details throws here, so nothing below is drawn for such data. Past
        // this line the compiler treats bundle as non-null, which is why later reads drop the safe
        // call.
        Image(
            painter = painterResource(Helper.getBadgeIcon(bundle?.details!!.categoryDetails?.name)),
            contentDescription = "space type icon",
            modifier = Modifier
                .constrainAs(badgeIcon) {
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end)
                    // The negative margin lifts the badge 16dp above the card's top edge.
                    top.linkTo(parent.top, (-16).dp)
                }
        )
        Text(
            text = stringResource(id = R.string.visits_plan, bundle.totalVisits!!),
            modifier = Modifier
                .constrainAs(visits) {
                    // The visit count sits 16dp right of the badge and 16dp below its top, so it
                    // stays aligned to the raised badge.
                    start.linkTo(badgeIcon.end, 16.dp)
                    end.linkTo(parent.end)
                    top.linkTo(badgeIcon.top, 16.dp)
                },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onBackground
        )

        // A null membershipAmount or actualAmount throws rather than showing an empty price.
        Text(
            text = stringResource(id = R.string.price_format_double, bundle.membershipAmount?.actualAmount!!),
            modifier = Modifier
                .constrainAs(price) {
                    top.linkTo(visits.bottom)
                    end.linkTo(parent.end)
                },
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.onSurface
        )

        Text(
            text = "+ ${bundle.tax}% gst",
            modifier = Modifier
                .constrainAs(tax) {
                    top.linkTo(price.bottom)
                    end.linkTo(parent.end)
                },
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground,

            )

        // Equal minLines and maxLines fix the description at two lines, so every card keeps the
        // same height whatever the text length.
        Text(
            text = bundle.description!!,
            modifier = Modifier
                .constrainAs(description) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(tax.bottom)
                },
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = MaterialTheme.font.font12,
            textAlign = TextAlign.Center,
            minLines = 2,
            maxLines = 2,
        )


        Text(
            text = stringResource(R.string.terms_and_condition_applied),
            modifier = Modifier
                .constrainAs(termsAndCondition) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The terms link and the note after it are chained below the description, each
                    // hanging from the one above.
                    top.linkTo(description.bottom)
                }
                .clickable { termsAndConditions(bundle.description.orEmpty()) },
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.primary,
            fontSize = MaterialTheme.font.font8,
            textAlign = TextAlign.Center,
        )

        Text(
            text = stringResource(R.string.price_subjected_to_space_availability),
            modifier = Modifier
                .constrainAs(subLabel) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(termsAndCondition.bottom)
                },
            style = MaterialTheme.typography.labelSmall,
            fontSize = MaterialTheme.font.font8,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )

        SimpleButton(
            modifier = Modifier.constrainAs(buyBtn) {
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                top.linkTo(subLabel.bottom, 16.dp)
            },
            label = R.string.buy_now,
        ) {
            buyClick(
                map = bundlePurchaseEventAttributes,
                response = bundle,
                model = appNavigationViewModel,
                buyBtnClicked = onBuyBtnClicked
            )

        }
    }
}
