/*
 * Draws one membership bundle as a card whose eight children sit in a single ConstraintLayout,
 * each placed by a constraint object that receives the reference of the element above it. The
 * chain runs from the badge image through the visits text, base price, tax note, description,
 * terms line and availability note, down to the buy button. Bundle fields flow only into text and
 * the badge icon. Tapping the terms line passes the bundle back through termsAndConditions. The
 * buy button goes through BundleCardBuyClick, which fills and tracks the shared attribute map
 * before calling onBuyBtnClicked.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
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

/**
 * The bundle must have non-null details, totalVisits, membershipAmount.actualAmount and
 * description, or the !! operators throw during composition. categoryDetails may be null, and the
 * possibly null name is handed as is to Helper.getBadgeIcon. The tax is interpolated raw, so a tax
 * of 18 shows "+ 18% gst" and a null tax shows "+ null% gst". The price text shows the actual
 * amount without tax, while the tracked charge includes tax. A new BundleCardBuyClick is built on
 * every recomposition and always reads the current bundle.
 */
@Composable
fun BundleCard(
    modifier: Modifier,

    bundle: BrandsBundlesResponse,
    bundlePurchaseEventAttributes: MutableMap<String, Any?>,
    appNavigationViewModel: AppNavigationViewModel,
    onBuyBtnClicked: () -> Unit,
    termsAndConditions: (BrandsBundlesResponse) -> Unit,
) {
    // Background and border both use the 8dp rounded shape, and the clip follows them, so children
    // are cut to the same corners. Padding comes last, so the 16dp vertical and 10dp horizontal
    // inset applies only to the children, while the top-to-bottom gradient and the 1dp grey border
    // span the whole card. The description reserves exactly two lines through minLines and
    // maxLines. A one-line description therefore still takes two lines, and a longer one is cut
    // after two, which keeps the terms line and button at the same offset.
    ConstraintLayout(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    0f to Color(0xFFF8F5F2), 1f to Color(
                        0xFFF3EFEA
                    )
                ),
                shape = RoundedCornerShape(8.dp),
            )
            .border(
                1.dp, Color(0xFFACACAC), RoundedCornerShape(8.dp),
            )
            .clip(RoundedCornerShape(8.dp))
            .fillMaxHeight()
            .padding(vertical = 16.dp, horizontal = 10.dp),
        content = {
            val (imageRef, priceRef, textSpaceTypeRef, subPriceRef, impactRef, descriptionRef, termsRef, buyNowRef) =
                createRefs()
            Image(
                painterResource(Helper.getBadgeIcon(bundle.details!!.categoryDetails?.name)),
                "space type icon",
                Modifier.constrainAs(imageRef, BundleCardImageConstraints)
            )
            Text(
                stringResource(R.string.visits_plan, bundle.totalVisits!!),
                Modifier.constrainAs(
                    textSpaceTypeRef,
                    BundleCardTextConstraints(imageRef)
                ),
                MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodyMedium
            )
            Text(
                stringResource(R.string.price_format_double, bundle.membershipAmount?.actualAmount!!),
                Modifier.constrainAs(priceRef, BundleCardPriceConstraints(textSpaceTypeRef)),
                MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.headlineMedium
            )
            Text(
                "+ ${bundle.tax}% gst",
                Modifier.constrainAs(subPriceRef, BundleCardTaxConstraints(priceRef)),
                MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.labelSmall
            )
            Text(
                bundle.description!!,
                Modifier.constrainAs(descriptionRef, BundleCardDescriptionConstraints(subPriceRef)),
                MaterialTheme.colorScheme.onBackground,
                fontSize = MaterialTheme.font.font12,
                style = MaterialTheme.typography.labelSmall,
                textAlign = TextAlign.Center,
                maxLines = 2,
                minLines = 2
            )
            Text(
                stringResource(R.string.terms_and_condition_applied),
                Modifier.constrainAs(termsRef, BundleCardTermsConstraints(descriptionRef))
                    .clickable(
                        onClick = { termsAndConditions(bundle) }
                    ),
                MaterialTheme.colorScheme.primary,
                fontSize = MaterialTheme.font.font8,
                style = MaterialTheme.typography.labelSmall,
                textAlign = TextAlign.Center
            )
            Text(
                stringResource(R.string.price_subjected_to_space_availability),
                Modifier.constrainAs(impactRef, BundleCardAvailabilityConstraints(termsRef)),
                fontSize = MaterialTheme.font.font8,
                style = MaterialTheme.typography.labelSmall,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Normal
            )
            SimpleButton(
                Modifier.constrainAs(
                    buyNowRef,
                    BundleCardBuyConstraints(impactRef)
                ),
                R.string.buy_now,
                onClick = BundleCardBuyClick(
                    bundlePurchaseEventAttributes,
                    bundle,
                    appNavigationViewModel,
                    onBuyBtnClicked,
                )
            )
        }
    )
}
