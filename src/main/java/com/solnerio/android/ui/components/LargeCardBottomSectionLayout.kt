/*
 * Lays out the bottom band of a large space card inside a caller-owned ConstraintLayout scope: a
 * "starting from" label, a price picked by space type, a note that the price depends on
 * availability, a period suffix, and an optional RTI counter. invoke writes to the shared tracker,
 * promotes the composition source, resets the scope, emits the constrained Texts, and then
 * registers a side effect. After each composition, that side effect copies the scope's constraints
 * into the start and end holders or into the channel. The caller owns all of this mutable state
 * and must call invoke from inside composition.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.local.room.entity.SpaceDataEntity
import com.solnerio.data.pojo.sharedmodels.Pass
import kotlinx.coroutines.channels.Channel

/**
 * Holds the shared layout state passed in by the caller; start and end stay null until the first
 * side effect fills them.
 */
internal class LargeCardBottomSectionLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<androidx.constraintlayout.compose.CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val isShowPrice: Boolean,
    private val spaceType: SpaceType,
    private val dayPasses: List<Pass>,
    private val spaceData: SpaceDataEntity,
) {
    @Composable
    operator fun invoke() {
        // Writes to the shared tracker on every invocation, before any child is emitted.
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content; any other value is left unchanged.
        if (compositionSource.value == androidx.constraintlayout.compose.CompositionSource.Unknown) {
            compositionSource.value = androidx.constraintlayout.compose.CompositionSource.Content
        }
        // Clears what an earlier pass recorded in the scope, so the refs and constraints below are
        // rebuilt on each invocation.
        scope.reset()
        with(scope) {
            // Creates five refs, but only the composables actually emitted attach constraints to
            // them, so with isShowPrice false only rti can end up constrained.
            val (
                price,
                startingFrom,
                preDiscountedPrice,
                rti,
                subjected
            ) = createRefs()
            // The label, price, note and period are emitted only when prices are shown; the rti
            // anchoring below depends on this same flag.
            if (isShowPrice) {
                Text(
                    modifier = Modifier.constrainAs(startingFrom) {
                        // The starting-from label is the lowest element of the price column,
                        // pinned 16dp from the left and 8dp from the bottom.
                        start.linkTo(parent.start, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 8.dp)
                    },
                    text = stringResource(id = R.string.starting_from),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodySmall,
                )

                // Chooses the format by whether the amount has a fraction. 12.5 gives 12.5 - 12 =
                // 0.5 > 0, so the up-to-two-decimals format is used. 12.0 gives 0, so the plain
                // format is used. A missing amount yields the not-available text.
                val pricePerDay: String = when (spaceType) {
                    SpaceType.DayPassType, SpaceType.MrCrType -> {
                        val firstPass = dayPasses.firstOrNull()
                        // The plain let also runs on null, so the inner amount?.let and its elvis
                        // are what turn a null amount into the not-available string.
                        firstPass?.passAmount?.actualAmount.let { amount ->
                            amount?.let {
                                stringResource(
                                    id = if (amount.minus(
                                            amount.toLong()
                                        ) > 0
                                    ) R.string.price_format_double_up_to_2
                                    else R.string.price_format_double, amount
                                )
                            }
                                ?: let {
                                    stringResource(R.string.not_available)
                                }
                        }
                    }

                    // Membership spaces price from the first membership rather than from the
                    // passed-in day passes.
                    SpaceType.MembershipType -> {
                        val firstMembership = spaceData.memberships?.firstOrNull()
                        firstMembership?.membershipAmount?.actualAmount.let { amount ->
                            amount?.let {
                                stringResource(
                                    id = if (amount.minus(
                                            amount.toLong()
                                        ) > 0
                                    )
                                        R.string.price_format_double_up_to_2
                                    else
                                        R.string.price_format_double,
                                    amount
                                )
                            }
                                ?: let {
                                    stringResource(R.string.not_available)
                                }
                        }
                    }

                    // Explore spaces try the first pass's actual amount and fall back to the first
                    // membership's. Not available is shown only when both are missing.
                    SpaceType.ExploreType -> {
                        val firstPass = spaceData.passes?.firstOrNull()
                        firstPass?.passAmount?.actualAmount.let { amount ->
                            amount?.let {
                                stringResource(
                                    id = if (amount.minus(
                                            amount.toLong()
                                        ) > 0
                                    )
                                        R.string.price_format_double_up_to_2
                                    else
                                        R.string.price_format_double,
                                    amount
                                )
                            } ?: run {
                                val firstMembership = spaceData.memberships?.firstOrNull()
                                firstMembership?.membershipAmount?.actualAmount.let { amount ->
                                    amount?.let {
                                        stringResource(
                                            id = if (amount.minus(
                                                    amount.toLong()
                                                ) > 0
                                            )
                                                R.string.price_format_double_up_to_2
                                            else
                                                R.string.price_format_double,
                                            amount
                                        )
                                    }
                                        ?: let {
                                            stringResource(R.string.not_available)
                                        }
                                }
                            }
                        }
                    }

                    else -> stringResource(R.string.not_available)
                }

                // The price sits 4dp above the starting-from label and shares its start edge.
                Text(
                    modifier = Modifier.constrainAs(price) {
                        start.linkTo(startingFrom.start)
                        bottom.linkTo(startingFrom.top, margin = (4).dp)
                    },
                    text = pricePerDay,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = MaterialTheme.font.font26,
                    style = MaterialTheme.typography.titleLarge
                )
                // The availability note sits above the price, so from the bottom up the column
                // reads label, price, note.
                Text(
                    text = stringResource(R.string.price_subjected_to_space_availability),
                    modifier = Modifier.constrainAs(subjected) {
                        start.linkTo(parent.start, margin = 16.dp)
                        bottom.linkTo(price.top, margin = (4).dp)
                    },
                    style = MaterialTheme.typography.labelSmall
                )

                // This gate reads amount rather than actualAmount, pass first and then membership,
                // so the period Text can appear even when the price shows not available.
                val price_entity = spaceData.passes?.firstOrNull()?.passAmount?.amount
                    ?: spaceData.memberships?.firstOrNull()?.membershipAmount?.amount
                price_entity?.let {
                    var period = ""
                    // Membership durations "30", "90" and "365" map to month, quarter and year
                    // suffixes; any other or missing duration gives an empty suffix.
                    period = if (spaceType == SpaceType.MembershipType) {

                        val pricePerDay: String = when (spaceData.memberships?.firstOrNull()?.duration) {
                            "30"->stringResource(R.string.slash_month)
                            "90"->stringResource(R.string.slash_quarter)
                            "365"->stringResource(R.string.slash_year)
                            else->""
                        }
                        pricePerDay
                    } else if (spaceType == SpaceType.MrCrType && spaceData.passes?.firstOrNull()?.passAmount?.actualAmount != null)
                        stringResource(R.string.slash_hour)
                    else if (spaceType == SpaceType.DayPassType && spaceData.passes?.firstOrNull()?.passAmount?.actualAmount != null)
                        stringResource(R.string.slash_day)
                    else if (spaceType == SpaceType.ExploreType) {
                        // For explore spaces with at least one pass, the first pass decides:
                        // isAllowedAddonHrs true gives the hour suffix, and false or null gives
                        // the day suffix. With no passes, the membership duration mapping is used.
                        when {
                            spaceData.passes?.isNullOrEmpty() == false
                                    && spaceData.passes?.firstOrNull()?.isAllowedAddonHrs != true -> stringResource(R.string.slash_day)
                            spaceData.passes?.isNullOrEmpty() == false
                                    && spaceData.passes?.firstOrNull()?.isAllowedAddonHrs == true -> stringResource(R.string.slash_hour)
                            else -> {
                                val pricePerDay: String = when (spaceData.memberships?.firstOrNull()?.duration) {
                                    "30"->stringResource(R.string.slash_month)
                                    "90"->stringResource(R.string.slash_quarter)
                                    "365"->stringResource(R.string.slash_year)
                                    else->""
                                }
                                pricePerDay
                            }
                        }
                    } else ""
                    // The period suffix is attached to the preDiscountedPrice ref, 4dp right of
                    // the price and aligned to its bottom.
                    Text(
                        text = period,
                        modifier = Modifier.constrainAs(preDiscountedPrice) {
                            start.linkTo(price.end, margin = (4).dp)
                            bottom.linkTo(price.bottom)
                        },
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.labelMedium
                    )

                }
            }

            // The counter appears only for day-pass and meeting-space types, and only when
            // isRtiAvailable is exactly true; false or null hides it.
            if (spaceType == SpaceType.DayPassType || spaceType == SpaceType.MrCrType)
                if (spaceData.isRtiAvailable == true) {
                    RTLCounter(
                        modifier = Modifier.constrainAs(rti) {
                            // The counter aligns with the price's bottom only when the price
                            // exists; otherwise it uses the same 8dp bottom margin as the label.
                            if (isShowPrice) {
                                bottom.linkTo(price.bottom)
                            } else {
                                bottom.linkTo(parent.bottom, margin = 8.dp)
                            }
                            end.linkTo(parent.end, margin = 16.dp)

                        },
                        value = when (spaceType) {
                            // For day passes, a total of 0 shows "Sold Out", null shows an empty
                            // string, and any other total shows as text, for example 7 becomes
                            // "7".
                            SpaceType.DayPassType -> when (spaceData.inventory?.total) {
                                0 -> "Sold Out"
                                null -> ""
                                else -> spaceData.inventory?.total.toString()
                            }

                             // The meeting-space type always passes an empty value.
                             SpaceType.MrCrType -> ""
                            else -> ""
                        },
                        true,


                        )
                }

        }
        // The first constraints are applied directly, later ones are handed over through the channel
        val sideEffect: () -> Unit = remember(scope, channel) {
            {
                // The first run, when either holder is still null, fills both with a snapshot of
                // the scope's constraints directly. Every later run only offers the snapshot to the
                // channel. trySend never suspends, so if the channel cannot take it, that update is
                // dropped.
                val newSet = androidx.constraintlayout.compose.RawConstraintSet(scope.containerObject.clone())
                if (start.value == null || end.value == null) {
                    start.value = newSet
                    end.value = newSet
                } else {
                    channel.trySend(newSet)
                }
            }
        }
        // SideEffect runs after each successful composition, so the snapshot holds the constraints
        // recorded in this pass. The lambda is remembered only by scope and channel, so new start
        // or end holders with the same scope keep the old captures.
        SideEffect(sideEffect)
    }
}
