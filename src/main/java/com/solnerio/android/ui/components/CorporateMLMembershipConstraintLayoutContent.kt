/*
 * Draws one corporate membership card inside a ConstraintLayout: a type badge, the membership id
 * and name, two rows of chips, action buttons when the membership allows them, and a divider below
 * the lower of the chip row and the button row. The invoke method runs as the layout's content. It
 * marks the shared tracker, resets the scope so refs are created afresh, and builds each child
 * against those refs. After composition, a side effect hands the scope, the start and end states
 * and the channel to sideEffectBlock. Only the flags and values read from the membership decide
 * which chips and buttons appear.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.AssistChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.MLPurchaseType
import com.solnerio.android.ui.utils.enums.MembershipStatus
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse
import kotlinx.coroutines.channels.Channel

/**
 * The start and end states are never read here; they are passed on to sideEffectBlock. Inside the
 * constrain blocks below, start and end mean the ConstrainScope anchors, because the lambda
 * receiver is the nearest implicit receiver.
 */
internal class CorporateMLMembershipConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val membership: CorporateMembershipResponse,
    private val isFromQuery: Boolean,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke() {
        // Reassigning the tracker makes its readers recompose in the same pass as the content.
        contentTracker.value = Unit
        // Only an Unknown source is changed, so a source that was already set stays as it was.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRefs so that each composition builds its refs and
        // barrier on a cleared scope instead of adding to the previous pass.
        scope.reset()
        with(scope) {
            // Seven refs are taken by destructuring, so the order of the names decides which ref
            // each child gets.
            val (businessRef, levelRef, membershipIdRef,
                offersRef, listRef, timingRef, dividerRef) = scope.createRefs()
            // The barrier sits 16dp below whichever of timingRef and listRef ends lower, and the
            // divider hangs from it.
            val minBottomBarrier = scope.createBottomBarrier(timingRef, listRef, margin = 16.dp)
            // The badge shows membershipType, or the na string when it is null, and is pinned to
            // the parent's top-left corner.
            TextWithBorderAndBackground(
                text = membership.membershipType
                    ?: stringResource(R.string.na),
                modifier = Modifier.constrainAs(
                    ref = businessRef,
                    constrainBlock = remember<ConstrainScope.() -> Unit> {
                        {
                            // The remember call has no keys, so this block is kept for the whole
                            // life of the composable; it only reads parent, so nothing in it can
                            // go stale.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                    }),
                backgroundColor = Color.Black,
                verticalPadding = MaterialTheme.space.space8,
                horizontalPadding = MaterialTheme.space.space4,
                textStyle = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.onSurface
                ),
            )
            // Linking both top and bottom to the badge centres the id text vertically on it, and
            // the end link pushes it to the right edge.
            Text(
                text = stringResource(
                    R.string.membership_id_colon,
                    membership.membershipId ?: stringResource(R.string.na),
                ),
                modifier = Modifier.constrainAs(
                    ref = membershipIdRef,
                    constrainBlock = remember<ConstrainScope.() -> Unit>(businessRef) {
                        {
                            top.linkTo(businessRef.top)
                            bottom.linkTo(businessRef.bottom)
                            end.linkTo(parent.end)
                        }
                    }),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
            )
            Text(
                text = membership.membershipName ?: stringResource(R.string.na),
                modifier = Modifier.constrainAs(
                    ref = levelRef,
                    constrainBlock = remember<ConstrainScope.() -> Unit>(businessRef) {
                        {
                            // The level name sits 8dp below the badge, and the offer row below
                            // takes its place in the same chain.
                            top.linkTo(businessRef.bottom, margin = 8.dp)
                            start.linkTo(parent.start)
                        }
                    },
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The first chip row holds offers only; when both checks below fail, it has no items
            // at all.
            LazyRow(
                modifier = Modifier.constrainAs(
                    ref = offersRef,
                    constrainBlock = remember<ConstrainScope.() -> Unit>(levelRef) {
                        {
                            top.linkTo(levelRef.bottom, margin = 8.dp)
                            start.linkTo(parent.start)
                        }
                    },
                ),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space4),
                content = remember<LazyListScope.() -> Unit>(membership) {
                    {
                        // The comparison with true treats a null flag the same as false.
                        if (membership.isAllAccessOfferAvailable == true) {
                            item {
                                AssistChip(
                                    onClick = {},
                                    label = {
                                        Text(
                                            text = stringResource(R.string.mr_cr),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            style = MaterialTheme.typography.labelSmall,
                                        )
                                    },
                                )
                            }
                        }
                        // The discount price is passed into the format string unchanged, without
                        // rounding or currency handling here.
                        if (membership.discountPrice != null) {
                            item {
                                AssistChip(
                                    onClick = {},
                                    label = {
                                        Text(
                                            text = stringResource(
                                                R.string.offer_price_format,
                                                membership.discountPrice,
                                            ),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            style = MaterialTheme.typography.labelSmall,
                                        )
                                    },
                                )
                            }
                        }
                    }
                },
            )
            // The second chip row holds visits, validity and auto-renew, 8dp below the offer row.
            LazyRow(
                modifier = Modifier.constrainAs(
                    ref = listRef,
                    constrainBlock = remember<ConstrainScope.() -> Unit>(offersRef) {
                        {
                            top.linkTo(offersRef.bottom, margin = 8.dp)
                            start.linkTo(parent.start)
                        }
                    }
                ),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
                content = remember<LazyListScope.() -> Unit>(membership) {
                    {
                        // A null remainingVisits is not equal to 0, so the visits chip is shown
                        // then. It is hidden only for exactly 0 visits when isAllAccess is not
                        // true.
                        if (membership.remainingVisits != 0 ||
                            membership.isAllAccess == true
                        ) {
                            item {
                                val remainingVisits = membership.remainingVisits
                                // For example, 3 visits and isAllAccess false gives the
                                // visits-remaining format with 3. With isAllAccess true and 0
                                // visits, the patron string gets 0 plus the dues text.
                                val text2: String = when {
                                    // With unknown visits, the chip falls back to the previous
                                    // dues text, or to na when that text is empty.
                                    remainingVisits == null -> membership.previousDuesString()
                                        .ifEmpty { stringResource(R.string.na) }

                                    membership.isAllAccess == true -> stringResource(
                                        R.string.patron_all_access_visit,
                                        remainingVisits,
                                        membership.previousDuesString().ifEmpty { stringResource(R.string.na) },
                                    )

                                    else -> stringResource(
                                        R.string.membership_visits_remaining_format,
                                        remainingVisits,
                                    )
                                }
                                AssistChip(
                                    onClick = {},
                                    label = {
                                        Text(
                                            text = text2,
                                            color = MaterialTheme.colorScheme.onSurface,
                                            style = MaterialTheme.typography.labelSmall,
                                        )
                                    },
                                )
                            }
                        }
                        // The validity chip is always added; a null expiryDate shows na instead of
                        // a date.
                        item {
                            AssistChip(
                                onClick = {},
                                label = {
                                    Text(
                                        text = stringResource(
                                            R.string.validity_format,
                                            membership.expiryDate?.formatDate(
                                                formatToReadable = true,
                                                format = "yyyy-MM-dd",
                                            )
                                                ?: stringResource(R.string.na),
                                        ),
                                        color = MaterialTheme.colorScheme.onSurface,
                                        style = MaterialTheme.typography.labelSmall,
                                    )
                                },
                            )
                        }
                        // The auto-renew chip appears only when the flag is exactly true.
                        if (membership.isAutoRenewEnabled == true) {
                            item {
                                AssistChip(
                                    onClick = {},
                                    label = {
                                        Text(
                                            text = stringResource(R.string.auto_renew_enabled),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            style = MaterialTheme.typography.labelSmall,
                                        )
                                    },
                                )
                            }
                        }
                    }
                },
            )
            // Here && binds tighter than ||. The value is true for an ONGOING membership with
            // visits left, or for any all-access membership, and in both cases only when not from
            // a query. The status is compared with the enum ordinal, so reordering
            // MembershipStatus changes this result. For example, 2 visits, ONGOING, not from a
            // query gives true; isFromQuery true always gives false.
            val z = (membership.remainingVisits ?: 0) > 0 &&
                    membership.membershipStatus == MembershipStatus.ONGOING.ordinal && !isFromQuery ||
                    membership.isAllAccess == true &&
                    !isFromQuery
            when (z) {
                true -> {
                    // The timing row spans the full width, from the parent's start to its end,
                    // 16dp below the second chip row.
                    val isLowProfile2 = Modifier.constrainAs(
                        ref = timingRef,
                        constrainBlock = remember<ConstrainScope.() -> Unit>(listRef) {
                            {
                                top.linkTo(listRef.bottom, margin = 16.dp)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                        })
                    // When isAllAccess is null but visits remain, neither button's condition
                    // holds, so the row is composed with no buttons.
                    Row(modifier = isLowProfile2, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        // Shown for all-access plans not bought as MR/CR, or for regular plans with visits left.
                        if (membership.isAllAccess == true &&
                            membership.purchaseType != MLPurchaseType.MR_CR.value ||
                            (membership.remainingVisits ?: 0) > 0 && membership.isAllAccess == false
                        ) {
                            // The click lambda is remembered with navController and membership as
                            // keys, so the button receives the same instance until one of them
                            // changes.
                            SimpleButton(
                                caption = R.string.schedule_visit,
                                modifier = Modifier
                                    .width(MaterialTheme.space.space150)
                                    .heightIn(min = MaterialTheme.space.space30),
                                shape = MaterialTheme.shapes.extraSmall,
                                onClick = remember<Function0<Unit>>(navController, membership) {
                                    { onScheduleClick(navController, membership) }
                                },
                            )
                        }
                        // The booking button is offered to all-access memberships unless they were
                        // bought as a day pass; such a day pass still gets the schedule button
                        // above.
                        if (membership.isAllAccess == true &&
                            membership.purchaseType != MLPurchaseType.DAY_PASS.value
                        ) {
                            OutlinedButton(
                                text = R.string.book_mr_cr,
                                modifier = Modifier
                                    .width(MaterialTheme.space.space150)
                                    .heightIn(min = MaterialTheme.space.space30),
                                shape = MaterialTheme.shapes.extraSmall,
                                onClick = remember<Function0<Unit>>(navController, membership) {
                                    { onBookClick(navController, membership) }
                                },
                            )
                        }
                    }
                }
                // In this case no child is given timingRef.
                false -> {}
            }
            // Because the divider links only its top to the barrier, it always lies below both the
            // chip row and the button row.
            HorizontalDivider(
                modifier = Modifier.constrainAs(
                    ref = dividerRef,
                    constrainBlock = remember<ConstrainScope.() -> Unit>(minBottomBarrier) {
                        {
                            top.linkTo(minBottomBarrier)
                        }
                    },
                ),
                thickness = 0.3.dp,
                color = MaterialTheme.colorScheme.outline,
            )
        }
        // SideEffect runs after each successful composition. The wrapped lambda is rebuilt only
        // when scope or channel changes.
        SideEffect(remember<() -> Unit>(scope, channel) {
            { sideEffectBlock(scope, start, end, channel) }
        })
    }
}
