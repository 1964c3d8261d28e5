/*
 * Three stateless composables for membership screens: a visit-statistics card with a two-colour
 * progress bar, a bundle summary card built from a BundleSummaryDTO, and a collapsible
 * rules-and-policies section. Each one only reads what the caller passes in. Expansion state and
 * scroll position belong to the caller, and the caller must flip isExpanded inside onExpandChanged
 * for the rules section to open or close. When a DTO field is null the summary card shows a
 * not-available string for that line and keeps rendering. Spacing comes from MaterialTheme.space
 * and borders use secondaryBorderGradient.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton

/**
 * Places everything with ConstraintLayout. The category label sits top-left with the badge icon
 * under it. The remaining and total labels share the label's top line, each count is centred under
 * its label, and the progress bar spans the full width below the icon.
 */
@Composable
fun VisitBundleStaticsCard(
    modifier: Modifier,
    category: String,
    remainingVisit: Int = 0,
    totalVisit: Int = 0,
    progressColor: Color
) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        // Each reference here must be bound by exactly one constrainAs call below, or the layout
        // has nothing to place it against.
        val (categoryLabel, categoryIcon, remaining, remainingVisits, total, totalVisits, divider) = createRefs()
        Text(
            text = stringResource(id = R.string.label_category),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.constrainAs(categoryLabel) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )
        // The result of Helper.getBadgeIcon goes straight to painterResource, so it has to be a
        // drawable resource id for any category string.
        Image(
            painter = painterResource(id = Helper.getBadgeIcon(category)),
            contentDescription = "space type icon",
            modifier = Modifier
                .constrainAs(categoryIcon) {
                    top.linkTo(categoryLabel.bottom)
                    start.linkTo(parent.start)
                }
        )
        // Linking start to the category label's end and end to the total label's start centres
        // this label in the gap between them.
        Text(
            text = stringResource(id = R.string.remaining_visits_without_colon),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.constrainAs(remaining) {
                top.linkTo(categoryLabel.top)
                end.linkTo(total.start)
                start.linkTo(categoryLabel.end)
            }
        )
        // Linking both start and end to the label centres the number under it, even when the
        // number is wider or narrower than the label.
        Text(
            text = remainingVisit.toString(),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
                .constrainAs(remainingVisits) {
                    top.linkTo(remaining.bottom)
                    end.linkTo(remaining.end)
                    start.linkTo(remaining.start)
                }
        )
        Text(
            text = stringResource(id = R.string.label_total_visits),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.constrainAs(total) {
                top.linkTo(categoryLabel.top)
                end.linkTo(parent.end)
            }
        )
        Text(
            text = totalVisit.toString(),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.constrainAs(totalVisits) {
                // Sharing the top of remainingVisits keeps both numbers on one row, even though
                // the two labels above them can differ in height.
                top.linkTo(remainingVisits.top)
                end.linkTo(total.end)
                start.linkTo(total.start)
            }
        )
        // fillToConstraints stretches the bar between the parent's edges, and the clip rounds both
        // ends of the bar to the extraSmall shape.
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .constrainAs(divider) {
                    top.linkTo(categoryIcon.bottom)
                    linkTo(
                        start = parent.start,
                        end = parent.end
                    )
                    width = Dimension.fillToConstraints
                }
                .clip(MaterialTheme.shapes.extraSmall),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The ratio uses float division, so 3 remaining of 10 gives 0.3 rather than the
            // integer 0. With the default 0 of 0 the result is NaN, which fails the > 0f check
            // below, so the fallback weight is used.
            val remainingWeight = remainingVisit.div(totalVisit.toFloat())
            // This is the complement of the remaining share, so 3 of 10 gives 0.7. If
            // remainingVisit exceeds totalVisit, for example 12 of 10, this goes to -0.2 and the
            // fallback weight makes the spent segment effectively invisible.
            val spentWeight = (1 - remainingVisit.div(totalVisit.toFloat()))
            // Row weights must be greater than zero, so a zero share is replaced by a tiny
            // positive weight instead of being passed as is. With 0.3 and 0.7 this coloured
            // segment takes 30% of the bar.
            HorizontalDivider(
                modifier = Modifier.weight(if (remainingWeight > 0f) remainingWeight else 0.0000000001f),
                thickness = MaterialTheme.space.space5,
                color = progressColor
            )
            // The spent share is drawn in surfaceVariant as the track behind the progress colour.
            // The two weights add up to 1 whenever both shares are positive.
            HorizontalDivider(
                modifier = Modifier.weight(if (spentWeight > 0f) spentWeight else 0.0000000001f),
                thickness = MaterialTheme.space.space5,
                color = MaterialTheme.colorScheme.surfaceVariant
            )
        }
    }
}

/**
 * Draws a bordered card from top to bottom: a header with an edit link, the membership name, a
 * per-category table, an optional discount line, the tax line, a divider and the grand total. Each
 * nullable DTO field falls back to a not-available string.
 */
@Composable
fun CustomSummaryCard(
    bundleResponse: BundleSummaryDTO,
    onEditBtnClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .clip(MaterialTheme.shapes.small)
            .border(
                width = MaterialTheme.space.space1,
                brush = secondaryBorderGradient,
                shape = MaterialTheme.shapes.small
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and the edit link overlap in one Box. The title fills the width from the
        // start, and the edit link is drawn afterwards at the end, so it stays on top and can be
        // tapped.
        Box(modifier = Modifier.padding(MaterialTheme.space.space16), contentAlignment = Alignment.Center) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart),
                text = stringResource(R.string.summary),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            TextWithBottomDivider(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = onEditBtnClicked,
                text = R.string.edit
            )
        }
        // The not-available text is used when either membershipDetails or its name is null.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            key = R.string.label_membership_name,
            value = bundleResponse.membershipDetails?.name ?: stringResource(R.string.not_available)
        )

        // There is no end padding here, so the category LazyRow can scroll right up to the card's
        // border.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16,
                    bottom = MaterialTheme.space.space16
                )
        ) {
            val (startColumn, endLazyRow) = createRefs()
            // The fixed row labels take only their own width, and the end padding separates them
            // from the scrolling values.
            Column(
                modifier = Modifier
                    .constrainAs(startColumn) {
                        start.linkTo(parent.start)
                        width = Dimension.wrapContent
                    }
                    .padding(end = MaterialTheme.space.space16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.category),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                Text(
                    text = stringResource(R.string.price_per_visit),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                Text(
                    text = stringResource(R.string.no_of_visits),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // Constrained between the label column's end and the parent's end with wrapContent
            // width. With few items, End arrangement pushes them to the right edge.
            LazyRow(
                modifier = Modifier.constrainAs(endLazyRow) {
                    start.linkTo(startColumn.end)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                },
                horizontalArrangement = Arrangement.End
            ) {

                // One LazyRow item per category. A null membershipDetails or category list leaves
                // the row empty, so only the three labels on the left are shown.
                SummaryCategoryList(bundleResponse)(this)
            }
        }

        // apply is used only to skip the whole discount row when couponDetails is null. The amount
        // is then read again through bundleResponse, and a null amount shows not-available.
        bundleResponse.couponDetails?.apply {
            val discountAmount = bundleResponse.couponDetails?.amount?.actualAmount
            KeyValueText(
                modifier = Modifier
                    .fillMaxWidth()
                    .width((LocalConfiguration.current.screenWidthDp - 50).dp)
                    .padding(start = MaterialTheme.space.space16, end = MaterialTheme.space.space16),
                key = R.string.discount,
                value = if (discountAmount == null) stringResource(R.string.not_available)
                else stringResource(
                    R.string.negative_price_format_double_up_to_2,
                    discountAmount
                ),
                valueColor = MaterialTheme.colorScheme.primary,
                keyColor = MaterialTheme.colorScheme.primary,
            )
        }

        // When there is no coupon the discount row above is absent, so this row uses the theme's
        // default top spacing instead of space16. The tax key falls back to not_available and the
        // amount to na, which are two different strings.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = if (bundleResponse.couponDetails == null) MaterialTheme.space.default else MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16
                ),
            key = bundleResponse.tax?.let { stringResource(R.string.label_taxes_percent_gst, it) } ?: stringResource(R.string.not_available),
            value = bundleResponse.taxableAmount?.actualAmount?.let { stringResource(R.string.price_format_double_up_to_2, it) } ?: stringResource(R.string.na)
        )

        // Separates the line items from the grand total. It has no bottom padding because the
        // total Box below pads itself.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16
                ),
            color = MaterialTheme.colorScheme.outline
        )

        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.space.space16),
            contentAlignment = Alignment.TopStart) {
            Text(
                modifier = Modifier
                    .align(Alignment.CenterStart),
                text = stringResource(R.string.grand_total),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            // A null totalAmount or actualAmount shows not-available instead of a formatted price.
            val totalAmount = bundleResponse.totalAmount?.actualAmount
            Text(
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                text = if (totalAmount==null) stringResource(R.string.not_available) else stringResource(R.string.price_format_double_up_to_2, totalAmount),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Draws a bordered header with a title and a chevron, and shows the rules content below it only
 * while isExpanded is true. Both the whole column and the icon button report taps through
 * onExpandChanged, and the caller decides the new state.
 */
@Composable
fun RulesSection(
    modifier: Modifier,
    openingTime: String,
    closingTime: String,
    isExpanded: Boolean,
    scrollState: ScrollState,
    onExpandChanged: () -> Unit,
) {
    // Because of clickable, a tap anywhere on the section, including the open content, asks the
    // caller to toggle.
    Column(
        modifier = modifier
            .clickable(onClick = onExpandChanged)
            .border(
                width = MaterialTheme.space.space1,
                brush = secondaryBorderGradient,
                shape = MaterialTheme.shapes.extraSmall,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(start = MaterialTheme.space.space16)) {
            Text(
                text = stringResource(R.string.rules_and_policies),
                modifier = Modifier.align(
                    alignment = Alignment.CenterStart,
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )
            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = onExpandChanged,
            ) {
                // The icon follows isExpanded: ExpandLess while open, ExpandMore while collapsed.
                Icon(
                    imageVector = if (isExpanded) {
                        Icons.Default.ExpandLess
                    } else {
                        Icons.Default.ExpandMore
                    },
                    contentDescription = "navigate next icon",
                )
            }
        }

        // Hidden content animates out and leaves composition. Since scrollState is owned by the
        // caller, the scroll position survives being collapsed and reopened.
        AnimatedVisibility(visible = isExpanded) {
            Column {
            // The spacer sits inside the animated column, so the gap under the header appears and
            // disappears together with the content.
            Spacer(Modifier.height(MaterialTheme.space.space16))

            RulesSectionContent(
                modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16),
                openingTime = openingTime,
                closingTime = closingTime,
                scrollState = scrollState,
            )
            }
        }
    }
}


