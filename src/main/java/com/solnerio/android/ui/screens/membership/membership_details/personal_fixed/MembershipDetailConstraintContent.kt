/*
 * Composes the children of a personal membership card inside a constraint layout: the space image,
 * category badge, rating, name, location icon with address, and clock icon with opening hours.
 * Each child is bound to a reference from the shared ConstraintLayoutScope through constrainAs,
 * using constraint blocks remembered with the references they point to as keys. invoke writes
 * contentTracker, which MembershipDetailMeasurePolicy reads, and sets compositionSource to Content
 * on the first pass. It ends by registering a remembered MembershipDetailSideEffect, built from
 * scope, start, end and channel, to run after composition.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet

import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.components.RatingCard
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.membership.personal.PersonalMembershipDetailResponse

import kotlinx.coroutines.channels.Channel

/**
 * The scope, channel, start and end states and trackers are passed in, not created here, so the
 * measure side can read the same instances that invoke writes to.
 */
internal class MembershipDetailConstraintContent (
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val membershipDetail: PersonalMembershipDetailResponse,
) {
    @Composable
    operator fun invoke() {
        // Written so the measure policy, which reads it, remeasures after recomposition
        contentTracker.value = Unit
        // Only Unknown is replaced, so a source that another part of the layout has already set is
        // left unchanged.
        if(compositionSource.value == CompositionSource.Unknown){
            compositionSource.value = CompositionSource.Content
        }

        // Clearing the scope first means the createRefs call below starts from an empty scope on
        // every recomposition instead of adding to the previous pass.
        scope.reset()
        // Destructuring is positional, so each name only labels the reference in that slot and is
        // then used consistently below.
        val (image, icon, ratingCard, time, name, location, address, clockIcon) = scope.createRefs()

        ShowImageFromUrl(
            modifier = with(scope) {
                // The fixed width and height are set before constrainAs. The constraint block is
                // remembered without keys, so one instance is kept across recompositions.
                Modifier.width(MaterialTheme.space.space88).height(MaterialTheme.space.space92)
                    .constrainAs(image, remember { ImageConstraint })
            },
            url = membershipDetail.details?.spaceDetails?.images?.firstOrNull()?.images?.firstOrNull()?.location,
        )

        // The badge resource comes from Helper.getBadgeIcon, which is given the category name even
        // when that name is null.
        Image(
            painter = painterResource(id = Helper.getBadgeIcon(membershipDetail.details?.spaceDetails?.category?.name)),
            contentDescription = "badge icon",
            modifier = with(scope) { Modifier.constrainAs(icon, remember(image) { BadgeIconConstraint(image) }) }
        )

        RatingCard(
            modifier = with(scope) { Modifier.constrainAs(ratingCard, remember(icon) { RatingConstraint(icon) }) },
            rating = "${membershipDetail.details?.spaceDetails?.rating}"
        )

        Text(
            text = membershipDetail.details?.spaceDetails?.name ?: stringResource(R.string.not_available),
            modifier = with(scope) {
                // The name is anchored against two references, so both are keys.
                Modifier.constrainAs(name, remember(image, ratingCard) { NameConstraint(image, ratingCard) })
            },
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )

        Image(
            painter = painterResource(id = R.drawable.ic_location_40),
            contentDescription = "visit location",
            modifier = with(scope) {
                // Size is applied after constrainAs, outside the scope block, and fixes the icon
                // at space24.
                Modifier.constrainAs(location, remember(name) { LocationIconConstraint(name) })
            }.size(MaterialTheme.space.space24)
        )

        Text(
            text = membershipDetail.details?.spaceDetails?.address?.fullAddress ?: stringResource(R.string.not_available),
            modifier = with(scope) { Modifier.constrainAs(address, remember(location) { AddressConstraint(location) }) },
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall
        )
        Image(
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            modifier = with(scope) {
                // The clock icon depends on both the location icon and the address line, so a
                // change to either reference rebuilds its constraints.
                Modifier.constrainAs(clockIcon, remember(location, address) { ClockIconConstraint(location, address) })
            }
        )

        // Opening and closing times are split into hours and minutes, so 930 shows as "9:30" and
        // 1800 as "18:00".
        val timings = membershipDetail.details?.spaceDetails?.spaceTimings
        // The fallback is read once so that either end of the range can use it.
        val notAvailable = stringResource(R.string.not_available)
        // For example, an openingTime of 905 becomes 9 and 5, and the minutes are padded to "05",
        // giving "9:05". A null time shows the not_available text instead.
        Text(
            text = "${timings?.openingTime?.let { "${it / 100}:${(it % 100).toString().padStart(2, '0')}" } ?: notAvailable} - ${timings?.closingTime?.let { "${it / 100}:${(it % 100).toString().padStart(2, '0')}" } ?: notAvailable}",
            modifier = with(scope) { Modifier.constrainAs(time, remember(clockIcon) { TimingConstraint(clockIcon) }) },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )

        // Keyed only on scope and channel, so a change to start or end alone reuses the existing
        // instance.
        val sideEffect = remember(scope, channel) { MembershipDetailSideEffect(scope, start, end, channel) }
        // SideEffect runs the handler after every successful composition of this content.
        SideEffect(sideEffect)
    }
}
