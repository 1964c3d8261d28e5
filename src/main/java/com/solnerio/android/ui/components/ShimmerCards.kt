/*
 * Holds the loading placeholders for the app's cards and screens. Apart from LoadingShimmer, every
 * shimmering block goes through ShimmerBox, either directly or through ShimmerLines (a stack of
 * bars) and ShimmerImageRow (a square beside bars). Each public placeholder fixes the bar
 * fractions and theme sizes for one layout. Several reuse others: EmployeeCardShimmer and
 * DesignationCardShimmer build on AccountCardShimmer, MembershipLargeSpaceCardShimmer forwards to
 * LargeSpaceCardShimmer, and SpaceDetailShimmer ends with a SpaceMediumShimmer. Nothing here holds
 * state, so each placeholder depends only on its parameters.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SpaceType

/**
 * Loading placeholders. Each card keeps the rough shape of the card it stands in for: grey blocks
 * where the image and the lines of text will be, all drawn with shimmerEffect.
 */
@Composable
fun ShimmerBox(modifier: Modifier = Modifier) {
    // The caller's modifier goes first, so its padding lies outside the shimmer and its size sets
    // the block. When a caller adds clip(CircleShape), both clips apply and the circle is what
    // shows.
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )
}

/**
 * Plain shimmering area in the caller's size and shape.
 */
@Composable
fun LoadingShimmer(modifier: Modifier = Modifier) {
    // Unlike ShimmerBox this adds no clip, so the caller's modifier sets the shape and size
    // entirely.
    Box(modifier = modifier.shimmerEffect())
}

/**
 * Text lines of the given widths (fractions of the row) stacked with space8 between them.
 */
@Composable
private fun ShimmerLines(modifier: Modifier = Modifier, vararg widths: Float, lineHeight: Dp = MaterialTheme.space.space12) {
    // Gaps of space8 come only between bars, not before the first one. An empty widths list gives
    // an empty column.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)) {
        // Each fraction is taken of the column's width. For example, 0.6f in a 300dp-wide column
        // gives a 180dp bar.
        widths.forEach { width ->
            ShimmerBox(
                Modifier
                    .fillMaxWidth(width)
                    .height(lineHeight)
            )
        }
    }
}

/**
 * An image block of imageSize beside text lines, as in the small list cards.
 */
@Composable
private fun ShimmerImageRow(modifier: Modifier = Modifier, imageSize: Dp, vararg widths: Float) {
    // The space16 padding goes on all four sides inside the caller's modifier, so callers should
    // not add the same inset again.
    Row(
        modifier = modifier.padding(MaterialTheme.space.space16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image block is a square of imageSize with the default extraSmall corners.
        ShimmerBox(Modifier.size(imageSize))
        // The spread operator passes the caller's fractions on unchanged. The bars are measured
        // against the width left of the image minus space16.
        ShimmerLines(
            Modifier
                .padding(start = MaterialTheme.space.space16)
                .fillMaxWidth(),
            *widths
        )
    }
}

/**
 * Three summary bars, a divider, then two total bars. The divider has space16 above and below.
 */
@Composable
fun BookingSummaryShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(MaterialTheme.space.space16)) {
        ShimmerLines(Modifier.fillMaxWidth(), 0.6f, 0.4f, 0.5f)
        HorizontalDivider(
            modifier = Modifier.padding(vertical = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.outline
        )
        ShimmerLines(Modifier.fillMaxWidth(), 0.3f, 0.7f)
    }
}

/**
 * Day-pass layout: an space82 image with four text bars.
 */
@Composable
fun DayPassCardShimmer(modifier: Modifier = Modifier) {
    ShimmerImageRow(modifier, MaterialTheme.space.space82, 0.3f, 0.8f, 0.6f, 0.5f)
}

/**
 * City card layout: a smaller space64 image with two bars.
 */
@Composable
fun SpaceCityCardShimmer(modifier: Modifier = Modifier) {
    ShimmerImageRow(modifier, MaterialTheme.space.space64, 0.7f, 0.5f)
}

/**
 * The largest list-card image (space100) with four bars. SpaceDetailShimmer also uses it.
 */
@Composable
fun SpaceMediumShimmer(modifier: Modifier = Modifier) {
    ShimmerImageRow(modifier, MaterialTheme.space.space100, 0.4f, 0.9f, 0.7f, 0.5f)
}

/**
 * A circular space48 avatar with a name bar and a detail bar. There is only vertical padding, so
 * the caller supplies side insets.
 */
@Composable
fun AccountCardShimmer(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(vertical = MaterialTheme.space.space16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The circle clip sits inside ShimmerBox's own clip, so the avatar shows as round.
        ShimmerBox(
            Modifier
                .size(MaterialTheme.space.space48)
                .clip(CircleShape)
        )
        ShimmerLines(
            Modifier
                .padding(start = MaterialTheme.space.space16)
                .fillMaxWidth(),
            0.5f, 0.7f
        )
    }
}

/**
 * Shares AccountCardShimmer's layout exactly.
 */
@Composable
fun EmployeeCardShimmer(modifier: Modifier = Modifier) {
    AccountCardShimmer(modifier)
}

/**
 * An account placeholder with a full-width outline divider below it, for separated lists.
 */
@Composable
fun DesignationCardShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        AccountCardShimmer(Modifier.fillMaxWidth())
        HorizontalDivider(color = MaterialTheme.colorScheme.outline)
    }
}

/**
 * The Row has no verticalAlignment, so the space32 avatar stays at the top beside the three bars
 * instead of being centred.
 */
@Composable
fun NotificationShimmer(modifier: Modifier = Modifier) {
    Row(modifier = modifier.padding(vertical = MaterialTheme.space.space16)) {
        ShimmerBox(
            Modifier
                .size(MaterialTheme.space.space32)
                .clip(CircleShape)
        )
        ShimmerLines(
            Modifier
                .padding(start = MaterialTheme.space.space16)
                .fillMaxWidth(),
            0.6f, 0.9f, 0.3f
        )
    }
}

/**
 * A row placeholder with a trailing chevron square and a divider underneath.
 */
@Composable
fun TextNavigateNextShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text bar take all the width left after the space24 square and
            // its space48 start gap.
            ShimmerBox(
                Modifier
                    .weight(1f)
                    .height(MaterialTheme.space.space16)
            )
            ShimmerBox(
                Modifier
                    .padding(start = MaterialTheme.space.space48)
                    .size(MaterialTheme.space.space24)
            )
        }
        // The divider has space24 above it and nothing below.
        HorizontalDivider(
            modifier = Modifier.padding(top = MaterialTheme.space.space24),
            color = MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * The hero image and three bars are always shown. The extra bar depends on spaceType and
 * membershipId.
 */
@Composable
fun LargeSpaceCardShimmer(
    modifier: Modifier = Modifier,
    membershipId: String? = null,
    spaceType: SpaceType = SpaceType.DayPassType
) {
    Column(modifier = modifier.padding(vertical = MaterialTheme.space.space16)) {
        ShimmerBox(
            Modifier
                .fillMaxWidth()
                .height(MaterialTheme.space.space180)
        )
        ShimmerLines(
            Modifier
                .padding(top = MaterialTheme.space.space16)
                .fillMaxWidth(),
            0.3f, 0.8f, 0.6f
        )
        // Meeting-room cards carry a seating row; purchasable multi-location cards a price row.
        if (spaceType == SpaceType.MrCrType || (spaceType == SpaceType.MultiLocationType && membershipId == null)) {
            // MrCrType always shows this bar. MultiLocationType shows it only when membershipId is
            // null, and hides it for any non-null id. The default DayPassType never shows it.
            ShimmerBox(
                Modifier
                    .padding(top = MaterialTheme.space.space16)
                    .fillMaxWidth(0.4f)
                    .height(MaterialTheme.space.space24)
            )
        }
    }
}

/**
 * Both parameters are required here, unlike in LargeSpaceCardShimmer, which has defaults.
 */
@Composable
fun MembershipLargeSpaceCardShimmer(
    modifier: Modifier = Modifier,
    membershipId: String?,
    spaceType: SpaceType
) {
    // Forwards all three arguments unchanged.
    LargeSpaceCardShimmer(modifier, membershipId, spaceType)
}

/**
 * A grid-card placeholder: a space100 image over three bars, inset by space8.
 */
@Composable
fun SpaceCardShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(MaterialTheme.space.space8)) {
        ShimmerBox(
            Modifier
                .fillMaxWidth()
                .height(MaterialTheme.space.space100)
        )
        ShimmerLines(
            Modifier
                .padding(top = MaterialTheme.space.space8)
                .fillMaxWidth(),
            0.8f, 0.6f, 0.4f
        )
    }
}

/**
 * Two bars over a button-height (space36) full-width block.
 */
@Composable
fun OfferBundleCardShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(MaterialTheme.space.space12)) {
        ShimmerLines(Modifier.fillMaxWidth(), 0.7f, 0.5f)
        ShimmerBox(
            Modifier
                .padding(top = MaterialTheme.space.space16)
                .fillMaxWidth()
                .height(MaterialTheme.space.space36)
        )
    }
}

/**
 * A space40 icon square over two bars.
 */
@Composable
fun SeatTypeCardShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(MaterialTheme.space.space12)) {
        ShimmerBox(Modifier.size(MaterialTheme.space.space40))
        ShimmerLines(
            Modifier
                .padding(top = MaterialTheme.space.space12)
                .fillMaxWidth(),
            0.8f, 0.5f
        )
    }
}

/**
 * A centred space60 square and a caption bar of the same width beneath it.
 */
@Composable
fun CategoryCardShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        ShimmerBox(Modifier.size(MaterialTheme.space.space60))
        ShimmerBox(
            Modifier
                .padding(top = MaterialTheme.space.space8)
                .width(MaterialTheme.space.space60)
                .height(MaterialTheme.space.space12)
        )
    }
}

/**
 * Same shape as BookingSummaryShimmer, with different bar fractions.
 */
@Composable
fun MembershipsCorporateCardShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(MaterialTheme.space.space16)) {
        ShimmerLines(Modifier.fillMaxWidth(), 0.3f, 0.8f, 0.6f)
        HorizontalDivider(
            modifier = Modifier.padding(vertical = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.outline
        )
        ShimmerLines(Modifier.fillMaxWidth(), 0.5f, 0.4f)
    }
}

/**
 * noOfCards rows of key/value lines.
 */
@Composable
fun PersonalFixedMembershipDetailShimmer(modifier: Modifier = Modifier, noOfCards: Int) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)) {
        // repeat runs zero times for noOfCards of zero or below, which leaves an empty column.
        repeat(noOfCards) {
            // SpaceBetween pushes the key bar to the left edge and the value bar to the right
            // edge.
            Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                ShimmerBox(
                    Modifier
                        .fillMaxWidth(0.35f)
                        .height(MaterialTheme.space.space12)
                )
                ShimmerBox(
                    Modifier
                        .fillMaxWidth(0.45f)
                        .height(MaterialTheme.space.space12)
                )
            }
        }
    }
}

/**
 * noOfCards equal statistic tiles in a row.
 */
@Composable
fun VisitBundleStaticsCardShimmer(modifier: Modifier = Modifier, noOfCards: Int) {
    // Tiles share the width left after the gaps. For example, 3 tiles in 316dp leave 316 − 2·8 =
    // 300dp, so each tile is 100dp wide.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)) {
        repeat(noOfCards) {
            ShimmerBox(
                Modifier
                    .weight(1f)
                    .height(MaterialTheme.space.space60)
            )
        }
    }
}

/**
 * Tour layout: an space82 image with three bars.
 */
@Composable
fun GuidedTourShimmer(modifier: Modifier = Modifier) {
    ShimmerImageRow(modifier, MaterialTheme.space.space82, 0.6f, 0.8f, 0.4f)
}

/**
 * A product-row layout: a space64 image with two bars.
 */
@Composable
fun ShimmerHorizontalProductItem(modifier: Modifier = Modifier) {
    ShimmerImageRow(modifier, MaterialTheme.space.space64, 0.7f, 0.4f)
}

/**
 * Five detail bars, then a row of member avatars. There is only horizontal padding.
 */
@Composable
fun RosterDetailShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(horizontal = MaterialTheme.space.space16)) {
        ShimmerLines(Modifier.fillMaxWidth(), 0.5f, 0.8f, 0.6f, 0.7f, 0.4f)
        Row(
            modifier = Modifier.padding(top = MaterialTheme.space.space24),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)
        ) {
            // The avatar count is fixed at four, whatever the data will hold.
            repeat(4) {
                ShimmerBox(
                    Modifier
                        .size(MaterialTheme.space.space36)
                        .clip(CircleShape)
                )
            }
        }
    }
}

/**
 * An icon circle, two bars and a trailing amount bar.
 */
@Composable
fun AddOrPaidWalletCardShimmer(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(vertical = MaterialTheme.space.space16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ShimmerBox(
            Modifier
                .size(MaterialTheme.space.space40)
                .clip(CircleShape)
        )
        // weight(1f) lets the bars take the middle width, which keeps the space60 amount bar
        // pinned at the right end.
        ShimmerLines(
            Modifier
                .padding(horizontal = MaterialTheme.space.space16)
                .weight(1f),
            0.7f, 0.4f
        )
        ShimmerBox(
            Modifier
                .width(MaterialTheme.space.space60)
                .height(MaterialTheme.space.space16)
        )
    }
}

/**
 * Three bars with a divider that has only top padding.
 */
@Composable
fun TicketCardShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(vertical = MaterialTheme.space.space16)) {
        ShimmerLines(Modifier.fillMaxWidth(), 0.4f, 0.9f, 0.6f)
        HorizontalDivider(
            modifier = Modifier.padding(top = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.outline
        )
    }
}

@Composable
fun GSTShimmerCard(modifier: Modifier = Modifier) {
    // Without vertical centring, the space20 square stays aligned with the first bar.
    Row(modifier = modifier.padding(vertical = MaterialTheme.space.space16)) {
        ShimmerBox(Modifier.size(MaterialTheme.space.space20))
        ShimmerLines(
            Modifier
                .padding(start = MaterialTheme.space.space16)
                .fillMaxWidth(),
            0.6f, 0.4f
        )
    }
}

/**
 * An image row, then a full-width action block.
 */
@Composable
fun VisitCardShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(MaterialTheme.space.space16)) {
        // ShimmerImageRow adds its own space16 padding inside this column's space16 padding. That
        // inner bottom padding is the only gap above the action block.
        ShimmerImageRow(Modifier.fillMaxWidth(), MaterialTheme.space.space64, 0.3f, 0.8f, 0.6f)
        ShimmerBox(
            Modifier
                .fillMaxWidth()
                .height(MaterialTheme.space.space36)
        )
    }
}

/**
 * A space240 hero block, five info bars, then a list-card placeholder.
 */
@Composable
fun SpaceDetailShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        ShimmerBox(
            Modifier
                .fillMaxWidth()
                .height(MaterialTheme.space.space240)
        )
        ShimmerLines(
            Modifier
                .padding(MaterialTheme.space.space16)
                .fillMaxWidth(),
            0.3f, 0.8f, 0.6f, 0.9f, 0.5f
        )
        SpaceMediumShimmer(Modifier.fillMaxWidth())
    }
}

/**
 * The smallest image row (space48) with two bars.
 */
@Composable
fun LandmarkCardShimmer(modifier: Modifier = Modifier) {
    ShimmerImageRow(modifier, MaterialTheme.space.space48, 0.6f, 0.3f)
}

/**
 * A title bar, two bars, then a space36 button block, each spaced by space12.
 */
@Composable
fun DeskCardShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(MaterialTheme.space.space12)) {
        ShimmerBox(
            Modifier
                .fillMaxWidth(0.4f)
                .height(MaterialTheme.space.space20)
        )
        ShimmerLines(
            Modifier
                .padding(top = MaterialTheme.space.space12)
                .fillMaxWidth(),
            0.7f, 0.5f
        )
        ShimmerBox(
            Modifier
                .padding(top = MaterialTheme.space.space12)
                .fillMaxWidth()
                .height(MaterialTheme.space.space36)
        )
    }
}
