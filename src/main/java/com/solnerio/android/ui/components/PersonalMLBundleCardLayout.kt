/*
 * Composes one purchased-membership card inside a ConstraintLayout: a type badge, the ID line, the
 * name, a categories label, two horizontal rows, an optional schedule button and a divider. Each
 * call touches the shared tracker and composition source, resets the layout scope, emits the
 * content into that scope, and then a side effect snapshots the resulting constraint set. The
 * caller supplies the states and the channel, which this class shares with whatever reads them.
 * The steps must stay in that order: reset before content, and content before the snapshot.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.navigation.NavController

import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.MembershipStatus
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own: every mutable holder comes from the caller, so one instance must be
 * paired with the layout that owns these states.
 */
internal class PersonalMLBundleCardLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val membership: PurchasedMembershipsResponse,
    private val isFromQuery: Boolean,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        // Writes the shared tracker on every composition of the card, before any child is emitted.
        contentTracker.value = Unit
        // Only an Unknown source is upgraded to Content; a source that already has another value
        // is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints left by the previous pass, so createRefs below starts
        // fresh instead of piling onto old helpers.
        scope.reset()
        // Ref names do not match their content: personalMLBundleCardLocations holds the membership
        // name and personalMLBundleCardBundles holds the categories label. The divider hangs from
        // a barrier under both the button and the second row.
        val content: @Composable ConstraintLayoutScope.() -> Unit = {
            val (personalMLBundleCardMembership, personalMLBundleCardName, personalMLBundleCardLocations, personalMLBundleCardBundles, personalMLBundleCardFirstRow, personalMLBundleCardSecondRow, personalMLBundleCardButton, personalMLBundleCardDivider) = scope.createRefs()
            val barrierLower = scope.createBottomBarrier(personalMLBundleCardButton, personalMLBundleCardSecondRow)
            val placeHolderText = if(membership.typeInfo?.membershipType == "MULTILOCATION_BUNDLE") {
                // Badge text follows the type string: "MULTILOCATION_BUNDLE" gives ml_bundle and
                // "MULTILOCATION_BRAND" gives ml_brand. Any other value, including a null
                // typeInfo, falls through to ml_custom.
                R.string.ml_bundle
            } else if (membership.typeInfo?.membershipType ?: "" == "MULTILOCATION_BRAND") {
                R.string.ml_brand
            } else {
                R.string.ml_custom
            }
            val constraint1 = PersonalMLBundleCardNoConstraint()
            TextWithBorderAndBackground(
                text = placeHolderText,
                modifier = Modifier.constrainAs(personalMLBundleCardMembership, constraint1),
                backgroundColor = Color.Black,
                horizontalPadding = MaterialTheme.space.space8,
                verticalPadding = MaterialTheme.space.space4,
                textStyle = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurface)
            )
            val id = stringResource(id = R.string.membership_id_colon,
                membership.membershipId ?: stringResource(id = R.string.na))
            Text(
                modifier = Modifier.constrainAs(personalMLBundleCardName, PersonalMLBundleCardMembershipIdConstraint(personalMLBundleCardMembership)),
                text = id,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground
            )
            val name = membership.membershipName ?: stringResource(id = R.string.not_available)
            Text(
                modifier = Modifier.constrainAs(personalMLBundleCardLocations, PersonalMLBundleCardNameConstraint(personalMLBundleCardMembership)),
                text = name,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )

            val cities = stringResource(id = R.string.space_categories)
            Text(
                modifier = Modifier.constrainAs(personalMLBundleCardBundles, PersonalMLBundleCardCategoriesConstraint(personalMLBundleCardMembership, personalMLBundleCardLocations)),
                text = cities,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface
            )

            LazyRow(
                modifier = Modifier.constrainAs(personalMLBundleCardFirstRow, PersonalMLBundleCardBundlesConstraint(personalMLBundleCardBundles)),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space4)
            ) {
                // Items spaced 4 apart; this row sits under the categories label.
                PersonalMLBundleCardFirstRow(membership)
            }

            LazyRow(
                modifier = Modifier.constrainAs(personalMLBundleCardSecondRow, PersonalMLBundleCardFirstRowConstraint(personalMLBundleCardFirstRow)),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
            ) {
                // Wider 16 spacing; this row is constrained below the first row.
                PersonalMLBundleCardSecondRow(membership)
            }

            if (membership.membershipStatus!! == MembershipStatus.ONGOING.ordinal && membership.remainingVisits!! > 0 && !isFromQuery) {
                // Shown only for an ONGOING membership with at least one visit left that did not
                // come from a query. Status is compared with the enum's ordinal, so reordering
                // MembershipStatus changes the match. Both fields are dereferenced with !!, so a
                // null status or remaining-visits count throws here. For example, remainingVisits
                // of 0 hides the button.
                SimpleButton(
                    modifier = Modifier.constrainAs(personalMLBundleCardButton, PersonalMLBundleCardScheduleConstraint(personalMLBundleCardSecondRow)),
                    onClick = {
                        coroutineScope.launch {
                            // Navigation is forced onto the main dispatcher whatever dispatcher
                            // coroutineScope uses.
                            withContext(Dispatchers.Main) {
                                // Passes the whole membership object to the pre-booking route.
                                navController.navigate(PreBookingScreenRoute(membership = membership))
                            }
                        }
                    },
                    caption = R.string.schedule_visit,
                    shape = MaterialTheme.shapes.small
                )
            }

            HorizontalDivider(
                modifier = Modifier.constrainAs(personalMLBundleCardDivider, PersonalMLBundleCardDividerConstraint(barrierLower)),
                thickness = 0.3.dp,
                color = MaterialTheme.colorScheme.outline
            )

        }

        // Runs the content against the same scope, so its refs and constraints are in
        // scope.containerObject before the side effect below reads it.
        content(scope)
        // Seeds both constraint states on the first pass, afterwards hands new sets to the channel
        remember<() -> Unit>(scope, channel) {
            {
                // Wraps a clone rather than the live container, because the next reset and content
                // pass rewrite the container.
                val state = RawConstraintSet(scope.containerObject.clone())
                // If either state is still null, both are filled. For example, on the first pass
                // start and end are both null, so both end up holding this same set and the
                // channel gets nothing.
                if (start.value == null || end.value == null) {
                    start.value = state
                    end.value = start.value
                } else {
                    // trySend does not suspend; if the channel cannot take the set, it is dropped
                    // and the result is ignored.
                    channel.trySend(state)
                }
            }
        }.let { SideEffect(it) }
    }
}
