/*
 * Draws the medium space card's contents inside a ConstraintLayoutScope. Images, rating, name,
 * address, opening days and prices come from a SimilarSpaceResponse and a list of passes. Each
 * call to invoke first records that content ran, then clears the scope. It then rebuilds every
 * reference and constraint from scratch, and finally registers a remembered layout effect built
 * from the scope, the start/end states and the channel. The pass price column exists only when
 * passes is non-empty, and the membership column's anchors switch on that same test.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.similar_space.Pass
import com.solnerio.data.pojo.response_model.similar_space.SimilarSpaceResponse
import kotlinx.coroutines.channels.Channel

// Content of the ConstraintLayout used by the medium space card.
internal class SpaceMediumCardConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val similarSpaceResponse: SimilarSpaceResponse,
    private val passes: List<Pass>,
    private val screen: String
) {
    /**
     * Each recomposition runs the whole body in order: mark the tracker, clear the scope, rebuild
     * all constraints, then schedule the layout effect. Skipping reset would mix old constraint
     * tasks with the new ones.
     */
    @Composable
    operator fun invoke() {
        // The tracker is written on every invocation so the state's owner can see that content
        // composed. Whether a repeated Unit counts as a change depends on the state's equality
        // policy.
        contentTracker.value = Unit
        // The source is only promoted from Unknown, so a value that another caller already set is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // This clears references and helpers from the previous pass, so the createRefs call below
        // starts from a clean scope.
        scope.reset()
        with(scope) {
            // The fourteen references are destructured in this order, so inserting a name shifts
            // every later one. Inside each constrainAs lambda, start and top resolve to the
            // ConstrainScope anchors and not to this class's start and end states, because the
            // lambda receiver is the innermost one.
            val (image, imageBottom, imageTop, rating, spaceTitle, locationIcon, spaceAddress, spaceTimingIcon, spaceOpeningTiming, spacePriceHeading, spacePrice, spaceMrPrHeading, spaceMrPr, spaceMonthText) = createRefs()
            // All three image URLs are read from the first image group, at positions 0, 1 and 2. A
            // missing group or entry yields a null url.
            ShowImageFromUrl(
                modifier = Modifier
                    .width(MaterialTheme.space.space88)
                    .height(MaterialTheme.space.space92)
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                url = similarSpaceResponse?.images?.getOrNull(0)?.images?.firstOrNull()?.location
            )
            // This image and the one below form a column to the right of the main image. The
            // bottom one is pinned between this one and the main image's bottom.
            ShowImageFromUrl(
                modifier = Modifier
                    .constrainAs(imageTop) {
                        top.linkTo(image.top)
                        start.linkTo(image.end)
                    },
                url = similarSpaceResponse?.images?.firstOrNull()?.images?.getOrNull(1)?.location
            )
            ShowImageFromUrl(
                modifier = Modifier
                    .constrainAs(imageBottom) {
                        top.linkTo(imageTop.bottom)
                        start.linkTo(image.end)
                        bottom.linkTo(image.bottom)
                    },
                url = similarSpaceResponse?.images?.firstOrNull()?.images?.getOrNull(2)?.location
            )

            // The rating overlays the main image's top-start corner. A null rating becomes the
            // text "null" through toString.
            RatingCard(
                modifier = Modifier.constrainAs(rating) {
                    top.linkTo(image.top)
                    start.linkTo(image.start)
                },
                rating = similarSpaceResponse.rating.toString()

            )
            // A null name falls back to the literal "N/A", limited to one line.
            Text(
                text = similarSpaceResponse.name ?: "N/A",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .constrainAs(spaceTitle) {
                        start.linkTo(rating.start)
                        top.linkTo(image.bottom)
                    },
                maxLines = 1
            )
            Image(
                painter = painterResource(R.drawable.ic_location_40),
                contentDescription = "visit location",
                modifier = Modifier
                    .constrainAs(locationIcon) {
                        top.linkTo(spaceTitle.bottom)
                        start.linkTo(spaceTitle.start)
                    }
            )

            // The address starts beside the location icon at the icon's top edge and may wrap to
            // two lines.
            Text(
                text = similarSpaceResponse?.address?.fullAddress ?: "N/A",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier
                    .constrainAs(spaceAddress) {
                        top.linkTo(locationIcon.top)
                        start.linkTo(locationIcon.end)
                    },
                maxLines = 2
            )

            // The clock sits under the address but aligns with the location icon's start, so the
            // icons form a column.
            Image(
                painter = painterResource(id = R.drawable.timing_icon),
                contentDescription = "clock icon",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .constrainAs(spaceTimingIcon) {
                        top.linkTo(spaceAddress.bottom)
                        start.linkTo(locationIcon.start)
                    }
            )

            // Both days come from the helper, and a missing timings object passes null into it.
            val openingDay = Helper.getDayFromIntEnum(similarSpaceResponse.spaceTimings?.openingDay)
            val closingDay =
                Helper.getDayFromIntEnum(similarSpaceResponse.spaceTimings?.closingDay)
            // With day strings A and B the text is "A-B" followed by three spaces.
            val cardTimingText = "$openingDay" + "-" + closingDay + "   "
            Text(
                text = cardTimingText,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier
                    .constrainAs(spaceOpeningTiming) {
                        top.linkTo(spaceTimingIcon.top)
                        start.linkTo(spaceTimingIcon.end)
                        bottom.linkTo(spaceTimingIcon.bottom)
                    }
            )

            // The pass heading and pass price are composed only when passes is non-empty. The
            // membership anchors below test the same condition, so they never link to these
            // references when they are absent.
            if (passes.isNotEmpty()){
                // Only "MembershipType" selects the member string. "DayPassType" and any other
                // screen value show the day-pass string.
                val spaceFromText = when (screen) {
                    "DayPassType" -> {
                        stringResource(id = R.string.day_pass_D_caps)
                    }

                    "MembershipType" -> {
                        stringResource(id = R.string.mr_cr_caps)
                    }

                    else -> {
                        stringResource(id = R.string.day_pass_D_caps)
                    }
                }
                Text(
                    text = spaceFromText,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier
                        .constrainAs(spacePriceHeading) {
                            // The heading is stacked above the price by linking its bottom to the
                            // price's top.
                            start.linkTo(spacePrice.start)
                            bottom.linkTo(spacePrice.top)
                        }
                )

                // Only the first pass is read. When its actualAmount is present it is formatted
                // through price_format_double; otherwise the na string is shown. The style below
                // repeats the same test, so a real amount gets bodyLarge and na gets bodySmall.
                val price =
                    if (passes?.firstOrNull()?.passAmount?.actualAmount != null) {
                        stringResource(
                            id = R.string.price_format_double,
                            passes?.firstOrNull()?.passAmount!!.actualAmount
                        )
                    } else {
                        stringResource(R.string.na)
                    }
                Text(
                    text = price,
                    style = if (passes?.firstOrNull()?.passAmount?.actualAmount != null) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier
                        .constrainAs(spacePrice) {
                            // The pass price starts at the parent's start on the row below the
                            // image column.
                            top.linkTo(imageBottom.bottom)
                            start.linkTo(parent.start)
                        }
                )
            }

            val spaceMrPrText = stringResource(id = R.string.seats_from)
            Text(
                text = spaceMrPrText,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier
                    .constrainAs(spaceMrPrHeading) {
                        // The membership heading sits after the pass heading when passes exist,
                        // and otherwise at the parent's start.
                        start.linkTo(if (passes.isNotEmpty()) spacePriceHeading.end else parent.start)
                        bottom.linkTo(spaceMrPr.top)
                    }
            )


            // Only the first membership is read, using the same present-or-na rule and style
            // switch as the pass price.
            val price =
                if (similarSpaceResponse?.memberships?.firstOrNull()?.membershipAmount?.actualAmount != null) {
                    stringResource(
                        id = R.string.price_format_double,
                        similarSpaceResponse?.memberships?.firstOrNull()?.membershipAmount?.actualAmount
                            ?: 0.0
                    )
                } else {
                    stringResource(R.string.na)
                }
            Text(
                text = price,
                style = if (similarSpaceResponse?.memberships?.firstOrNull()?.membershipAmount?.actualAmount != null) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .constrainAs(spaceMrPr) {
                        // This shares the top anchor with the pass price, so both prices sit on
                        // one row.
                        top.linkTo(imageBottom.bottom)
                        start.linkTo(if (passes.isNotEmpty()) spaceMrPrHeading.start else parent.start)
                    }
            )

            // The per-month suffix depends on actualAmount, the same field that decides the
            // membership price text above.
            similarSpaceResponse?.memberships?.firstOrNull()?.membershipAmount?.actualAmount?.let {
                // The per-month suffix follows the price and is baseline-aligned with it, so the
                // differing text sizes share one baseline.
                val spaceMonthTextStr = stringResource(id = R.string.slash_month)
                Text(
                    text = spaceMonthTextStr,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier
                        .constrainAs(spaceMonthText) {
                            start.linkTo(spaceMrPr.end)
                            baseline.linkTo(spaceMrPr.baseline)
                        }
                )
            }
        }

        // The effect is rebuilt only when scope or channel changes. The start and end states are
        // captured from the first build and are not keys.
        val layoutEffect = remember(scope, channel) {
            constraintLayoutEffect(scope, start, end, channel)
        }
        // SideEffect runs the remembered effect after every successful composition of this
        // content.
        SideEffect(layoutEffect)
    }
}
