/*
 * Lays out one card for a SpaceDataEntity inside a ConstraintLayoutScope that the caller owns:
 * three image slots, an optional rating and name, the address, opening days, the first pass and
 * first membership prices, and a closing disclaimer. The caller builds an instance with the scope,
 * a MutableState<Unit> tracker and a callback, then invokes it from inside that layout's content.
 * Each call writes the tracker, resets the scope's helpers, creates fifteen references and two
 * barriers, then emits each element with constraints that point at its neighbours. If the helper
 * hash differs from the one captured before the reset, onHelpersChanged runs once the composition
 * is applied.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.local.room.entity.SpaceDataEntity

/**
 * Holds what one composition pass needs; it emits composables into the given scope, so invoke must
 * be called from inside that scope's layout content.
 */
class SpaceMediumCardEntityContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val spaceDataResponse: SpaceDataEntity,
) {

        /**
         * As an operator, an instance can be called like a function, for example content(), inside
         * the layout's content lambda.
         */
        @Composable
        operator fun invoke() {
                // Mark a new content pass and rebuild the helper set from scratch
                contentTracker.value = Unit

                // Captured before the reset so it can be compared with the hash left after this
                // pass creates its barriers.
                val helpersHash = scope.helpersHashCode
                // Clears the scope's helpers, so the barriers created below start from a clean
                // state and the later hash reflects only this pass.
                scope.reset()

                // The class is not itself a scope receiver, so with brings constrainAs,
                // createBottomBarrier and parent into reach.
                with(scope) {
                val (
                    bCardX1,
                    bCardX3,
                    bCardX2,
                    rCardX2,
                    tvTitle,
                    ivLocation,
                    tvFullAddress,
                    ivClock,
                    tvOperatingHour,
                    tvDayPassTitle,
                    tvDayPassPrice,
                    tvMembershipTitle,
                    tvMembershipPrice,
                    tvMembershipDuration,
                    tvDisclaimer,
                ) = scope.createRefs()

                // Sits below whichever of the two price texts is lower; the disclaimer hangs 5dp
                // under it, so it follows the tallest price column.
                val endBarrier = createBottomBarrier(tvMembershipPrice, tvDayPassPrice)
                // The address can wrap to two lines and be taller than the pin icon; the clock row
                // hangs off this barrier, so a long address pushes it down instead of overlapping.
                val bottomBarrier = createBottomBarrier(ivLocation, tvFullAddress, margin = 5.dp)

                // The only image with a fixed size, and its constraint block is empty, so the
                // other images and the rating card are positioned against it; the URL falls back
                // to an empty string when the first group has no first image.
                ShowImageFromUrl(
                    modifier = Modifier
                        .width(MaterialTheme.space.space88)
                        .height(MaterialTheme.space.space92)
                        .constrainAs(bCardX1) {
                        }
                        .clip(MaterialTheme.shapes.extraSmall),
                    url = spaceDataResponse.images
                        ?.getOrNull(0)?.images
                        ?.getOrNull(0)
                        ?.location ?: ""
                )

                // With bias 1f this image sits against the parent end. Its URL is the second image
                // of the first group, else the first image of the second group, and may end up
                // null.
                ShowImageFromUrl(
                    modifier = Modifier
                        .constrainAs(bCardX2) {
                            linkTo(
                                start = bCardX1.end,
                                end = parent.end,
                                startMargin = 5.dp,
                                bias = 1f,
                            )
                        }
                        .clip(MaterialTheme.shapes.extraSmall),
                    url = spaceDataResponse.images?.getOrNull(0)?.images?.getOrNull(1)?.location
                        ?: spaceDataResponse.images?.getOrNull(1)?.images?.getOrNull(0)?.location,
                )

                // Placed in the gap between the first and second images, pulled to the first
                // image's side by bias 0f. Example: images [{a,b,c}] gives a, b and c across the
                // row; [{a},{b},{c}] gives the same order from three groups.
                ShowImageFromUrl(
                    modifier = Modifier
                        .constrainAs(bCardX3) {
                            linkTo(
                                start = bCardX1.end,
                                end = bCardX2.start,
                                startMargin = 5.dp,
                                endMargin = 5.dp,
                                bias = 0f,
                            )
                        }
                        .clip(MaterialTheme.shapes.extraSmall),
                    url = spaceDataResponse.images?.getOrNull(0)?.images?.getOrNull(2)?.location
                        ?: spaceDataResponse.images?.getOrNull(2)?.images?.getOrNull(0)?.location,
                )

                // Composed only when rating is non-null; its top links to the title's top and its
                // bottom to the first image's bottom.
                spaceDataResponse.rating?.let { rating ->
                    RatingCard(
                        rating = rating.toString(),
                        textStyle = MaterialTheme.typography.bodyMedium,
                        padding = MaterialTheme.space.space10,
                        modifier = Modifier
                            .constrainAs(rCardX2) {
                                start.linkTo(bCardX1.start)
                                bottom.linkTo(bCardX1.bottom)
                                top.linkTo(tvTitle.top)
                            }
                            .background(
                                color = MaterialTheme.colorScheme.outline,
                                shape = MaterialTheme.shapes.extraSmall,
                            ),
                    )
                }

                // Composed only when name is non-null. The title starts at the rating card's end
                // while the card's top follows the title, so the two are placed against each
                // other.
                spaceDataResponse.name?.let { title ->
                    Text(
                        text = title,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier
                            .constrainAs(tvTitle) {
                                top.linkTo(bCardX1.top)
                                start.linkTo(rCardX2.end)
                                bottom.linkTo(rCardX2.bottom)
                            },
                    )
                }

                Image(
                    painter = painterResource(id = R.drawable.ic_location_40),
                    contentDescription = "visit location",
                    modifier = Modifier
                        .constrainAs(ivLocation) {
                            // Linked across the whole parent with bias 0f, so the icon sits at the
                            // start edge, 10dp in, directly under the title.
                            linkTo(
                                start = parent.start,
                                end = parent.end,
                                startMargin = 10.dp,
                                endMargin = 20.dp,
                                bias = 0f,
                            )
                            top.linkTo(tvTitle.bottom)
                        }
                )

                // Falls back to the not_available string when there is no address or no full
                // address, and is capped at two lines.
                Text(
                    text = spaceDataResponse.address?.fullAddress ?: stringResource(R.string.not_available),
                    style = MaterialTheme.typography.labelSmall,
                    fontSize = MaterialTheme.font.font10,
                    fontWeight = FontWeight.Normal,
                    maxLines = 2,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier.constrainAs(tvFullAddress) {
                        linkTo(
                            start = ivLocation.end,
                            end = parent.end,
                            startMargin = 5.dp,
                            endMargin = 20.dp,
                            bias = 0f,
                        )
                        top.linkTo(ivLocation.top)
                    },
                )

                // Crop fills the icon's bounds. Because it hangs off bottomBarrier, the clock row
                // always starts at least 5dp below both the pin and the address.
                Image(
                    painter = painterResource(id = R.drawable.timing_icon),
                    contentDescription = "clock icon",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .constrainAs(ivClock) {
                            start.linkTo(ivLocation.start)
                            top.linkTo(bottomBarrier)
                        }
                )

                // Builds "opening-closing" from the two day values; when spaceTimings is null both
                // arguments are null and the result depends on Helper.getDayFromIntEnum.
                Text(
                    text = "${Helper.getDayFromIntEnum(spaceDataResponse.spaceTimings?.openingDay)}-${
                        Helper.getDayFromIntEnum(
                            spaceDataResponse.spaceTimings?.closingDay
                        )
                    }",
                    style = MaterialTheme.typography.labelSmall,
                    fontSize = MaterialTheme.font.font10,
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier
                        .constrainAs(tvOperatingHour) {
                            linkTo(
                                start = ivClock.end,
                                end = parent.end,
                                startMargin = 5.dp,
                                endMargin = 20.dp,
                                bias = 0f,
                            )
                            top.linkTo(ivClock.top)
                            bottom.linkTo(ivClock.bottom)
                        },
                )

                // Uses only the first pass: add-on hours win over the day-pass label, and with
                // neither the Text is still emitted with empty text, so its reference stays
                // placed.
                if (spaceDataResponse.passes?.isNotEmpty() == true) {
                    val text =
                        if (spaceDataResponse.passes?.getOrNull(0)?.isAllowedAddonHrs == true) {
                            stringResource(id = R.string.mr_cr_caps)
                        } else {
                            if (spaceDataResponse.passes?.getOrNull(0)?.passAmount != null) {
                                stringResource(id = R.string.day_pass_D_caps)
                            } else {
                                ""
                            }
                        }

                    Text(
                        text = text,
                        style = MaterialTheme.typography.labelSmall,
                        fontSize = MaterialTheme.font.font10,
                        fontWeight = FontWeight.Normal,
                        color = MaterialTheme.colorScheme.onBackground,
                        modifier = Modifier
                            .constrainAs(tvDayPassTitle) {
                                // The title takes its horizontal position from the price, and the
                                // price takes its vertical position from the title; each axis
                                // resolves through one element only.
                                start.linkTo(tvDayPassPrice.start)
                                top.linkTo(tvOperatingHour.bottom, 5.dp)
                            },
                    )
                }

                // Same condition as the title above, so title and price are composed together or
                // not at all; the price text is empty when the first pass has no actual amount.
                if (spaceDataResponse.passes?.isNotEmpty() == true) {
                    val text =
                        spaceDataResponse.passes?.getOrNull(0)?.passAmount?.actualAmount?.let {
                            stringResource(id = R.string.price_format_double, it)
                        } ?: ""

                    Text(
                        text = text,
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.constrainAs(tvDayPassPrice) {
                            start.linkTo(bCardX3.start)
                            top.linkTo(tvDayPassTitle.bottom)
                        },
                    )
                }

                // Membership rows appear only when at least one membership exists.
                if (spaceDataResponse.memberships?.isNotEmpty() == true) {
                    Text(
                        text = stringResource(id = R.string.seats_from),
                        style = MaterialTheme.typography.labelSmall,
                        fontSize = MaterialTheme.font.font10,
                        fontWeight = FontWeight.Normal,
                        color = MaterialTheme.colorScheme.onBackground,
                        modifier = Modifier
                            .constrainAs(tvMembershipTitle) {
                                // Without passes the day-pass refs are not composed, so the title
                                // takes the day-pass title's place, 5dp below the operating days
                                // at the third image's start.
                                if (spaceDataResponse.passes.isNullOrEmpty()) {
                                    start.linkTo(bCardX3.start)
                                    top.linkTo(tvOperatingHour.bottom, 5.dp)
                                } else {
                                    start.linkTo(tvDayPassTitle.start)
                                    top.linkTo(tvDayPassPrice.bottom)
                                }
                            },
                    )
                }

                // The inner check repeats the outer one, so its else branch is never reached; the
                // price is empty when the first membership has no actual amount.
                if (spaceDataResponse.memberships?.isNotEmpty() == true) {
                    Text(
                        text = if (spaceDataResponse.memberships?.isNotEmpty() == true) {
                            if (spaceDataResponse.memberships?.getOrNull(0)?.membershipAmount?.actualAmount != null) {
                                stringResource(
                                    id = R.string.price_format_double,
                                    spaceDataResponse.memberships?.getOrNull(0)?.membershipAmount?.actualAmount!!,
                                )
                            } else {
                                ""
                            }
                        } else {
                            ""
                        },
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.constrainAs(tvMembershipPrice) {
                            start.linkTo(tvMembershipTitle.start)
                            top.linkTo(tvMembershipTitle.bottom)
                        },
                    )
                }

                // The per-month suffix is added only when a membership price is actually shown.
                if (spaceDataResponse.memberships?.isNotEmpty() == true) {
                    if (spaceDataResponse.memberships?.getOrNull(0)?.membershipAmount?.actualAmount != null) {
                        Text(
                            text = stringResource(id = R.string.slash_month),
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onBackground,
                            modifier = Modifier.constrainAs(tvMembershipDuration) {
                                // Starts at the price's end and shares its bottom edge, so the
                                // smaller text lines up with the bottom of the larger price.
                                start.linkTo(tvMembershipPrice.end)
                                bottom.linkTo(tvMembershipPrice.bottom)
                            },
                        )
                    }
                }

                // Always composed, whether or not any price is shown.
                Text(
                    text = stringResource(id = R.string.price_subjected_to_space_availability),
                    fontSize = MaterialTheme.font.font8,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.constrainAs(tvDisclaimer) {
                        start.linkTo(ivLocation.start)
                        // Follows the lower of the two prices through endBarrier, so it stays
                        // below both price columns.
                        top.linkTo(endBarrier, 5.dp)
                    },
                )
                }

                // Helpers changed during this pass: let the layout re-measure
                if (scope.helpersHashCode != helpersHash) {
                    // SideEffect runs only after this composition is applied, so the callback
                    // never fires for a pass that is thrown away.
                    SideEffect(onHelpersChanged)
                }
        }
}
