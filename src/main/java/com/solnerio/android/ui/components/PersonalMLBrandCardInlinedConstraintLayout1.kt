/*
 * Composes the contents of a membership brand card inside a ConstraintLayout scope. It first
 * updates the tracking state and resets the scope, then creates seven references and one barrier.
 * Each child is positioned by passing a constraint function object to constrainAs, and several of
 * these objects are built from an earlier child's reference, which chains the children together.
 * After every composition, a SideEffect gives the scope, the start and end constraint-set states
 * and the channel to ConstraintSetUpdater.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.MembershipStatus
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

@Composable
internal fun PersonalMLBrandCardInlinedConstraintLayout1(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    membership: PurchasedMembershipsResponse,
    isFromQuery: Boolean,
    coroutineScope: CoroutineScope,
    navController: NavController
) {
    with(scope) {
        contentTracker.value = Unit
        // The source is set to Content only while it is still Unknown, so a source recorded by an
        // earlier pass is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is cleared before createRefs, so each recomposition starts from a fresh set of
        // references and helpers instead of adding to the previous ones.
        scope.reset()
        // All seven references are used below, but visitRef is attached to a child only when the
        // schedule button is shown.
        val (textRef, businessNameRef, membershipTypeRef, locationRef, logoRef, visitRef, dividerRef) = scope.createRefs()
        // The divider is constrained to this barrier, which follows whichever of the button or the
        // logo row extends lower.
        val centerVertically = scope.createBottomBarrier(visitRef, logoRef)
        TextWithBorderAndBackground(
            text = R.string.ml_brand,
            modifier = Modifier.constrainAs(textRef, PersonalMLBrandCardConstrainAs),
            backgroundColor = Color.Black,
            horizontalPadding = MaterialTheme.space.space8,
            verticalPadding = MaterialTheme.space.space4,
            textStyle = MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.onSurface
            )
        )
        // A non-null membershipId is formatted into the membership_id_colon string; a null one
        // shows the na string instead.
        Text(
            text = membership.membershipId?.let {
                stringResource(id = R.string.membership_id_colon, it)
            } ?: stringResource(R.string.na),
            modifier = Modifier.constrainAs(
                businessNameRef,
                PersonalMLBrandCardConstrainFirstLine(
                    textRef
                )
            ),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )
        // If membershipName is null, the not_available string is shown.
        Text(
            text = membership.membershipName ?: stringResource(R.string.not_available),
            modifier = Modifier.constrainAs(
                membershipTypeRef,
                PersonalMLBrandCardConstrainSecondLine(
                    textRef
                )
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // This row is constrained from membershipTypeRef, and the next row is constrained from
        // locationRef, so the three children form a chain.
        LazyRow(
            modifier = Modifier.constrainAs(
                locationRef,
                PersonalMLBrandCardConstrainThirdLine(
                    membershipTypeRef
                )
            ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space4)
        ) {
            PersonalMLBrandCardRowOne(
                membership
            )
        }
        // This row uses 16 units of spacing between its items, while the location row above uses
        // 4.
        LazyRow(
            modifier = Modifier.constrainAs(
                logoRef,
                PersonalMLBrandCardConstrainFourth(
                    locationRef
                )
            ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
            PersonalMLBrandCardRowTwo(
                membership
            )
        }
        // All three conditions must hold for the button to appear. For example, an ONGOING
        // membership with 0 remaining visits shows no button. The !! operators require
        // membershipStatus and remainingVisits to be non-null; if either is null, a
        // NullPointerException is thrown during composition.
        if (membership.membershipStatus!! == MembershipStatus.ONGOING.ordinal
            && membership.remainingVisits!! > 0 && !isFromQuery
        ) {
            SimpleButton(
                modifier = Modifier.constrainAs(
                    visitRef,
                    PersonalMLBrandCardConstrainVisit(
                        logoRef
                    )
                ),
                caption = R.string.schedule_visit,
                shape = MaterialTheme.shapes.small,
                onClick = PersonalMLBrandCardScheduleClick(
                    membership,
                    coroutineScope,
                    navController
                )
            )
        }
        HorizontalDivider(
            modifier = Modifier.constrainAs(
                dividerRef,
                PersonalMLBrandCardConstrainDivider(
                    centerVertically
                )
            ),
            thickness = 0.3.dp,
            color = MaterialTheme.colorScheme.outline
        )
        // SideEffect runs the updater after each successful composition, once the children above
        // have been added to the scope.
        SideEffect(
            ConstraintSetUpdater(
                scope,
                start,
                end,
                channel
            )
        )
    }
}
