/*
 * Draws the space summary card on a personal membership detail screen as ConstraintLayout content.
 * The card shows an image, a category badge, a rating, the name, the address and the opening
 * hours, and each is placed by a remembered constraint block on a reference from the shared scope.
 * On every composition the code marks the tracker, resets the scope and rebuilds the references in
 * a fixed order. Missing detail fields fall back to the not-available string, and a change in the
 * scope's helper hash is reported through the callback.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.solnerio.android.R
import com.solnerio.android.ui.components.RatingCard
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.membership.personal.PersonalMembershipDetailResponse

/**
 * Used as a composable lambda. The tracker, scope and callback belong to the enclosing layout, and
 * this class only fills in the scope it is given.
 */
internal class MembershipDetailSpaceCardLayout(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val membershipDetail: PersonalMembershipDetailResponse,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing the tracker on each composition signals that the content was recomposed, so the
        // layout measures again.
        contentTracker.value = Unit
        // This is captured before the reset so it can be compared with the hash after all children
        // are constrained.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // createRefs hands out references by position, so a name's place in this list decides
        // which reference it gets, and constrainAs ties each reference to one child.
        val (spaceImage, badgeImage, ratingCard, timingText, spaceName, addressIcon, spaceAddress, timingIcon) = scope.createRefs()
        with(scope) {
            // Only the first location of the first image group is shown, and a null anywhere in
            // the chain passes a null URL.
            ShowImageFromUrl(
                modifier = Modifier
                    .width(MaterialTheme.space.space88)
                    .height(MaterialTheme.space.space92)
                    .constrainAs(spaceImage, remember { SpaceCardConstrain1() }),
                url = membershipDetail.details?.spaceDetails?.images?.firstOrNull()?.images?.firstOrNull()?.location
            )
            // getBadgeIcon turns the category name, which may be null, into the drawable resource
            // id that painterResource loads.
            Image(
                painter = painterResource(Helper.getBadgeIcon(membershipDetail.details?.spaceDetails?.category?.name)),
                contentDescription = "badge icon",
                modifier = Modifier.constrainAs(badgeImage, remember(spaceImage) { SpaceCardConstrain2(spaceImage) })
            )
            RatingCard(
                modifier = Modifier.constrainAs(ratingCard, remember(badgeImage) { SpaceCardConstrain3(badgeImage) }),
                rating = "${membershipDetail.details?.spaceDetails?.rating}"
            )
            // Constraint blocks are remembered with the references they take as keys, so a block
            // is rebuilt only when one of those references changes.
            Text(
                text = membershipDetail.details?.spaceDetails?.name ?: stringResource(R.string.not_available),
                modifier = Modifier.constrainAs(spaceName, remember(spaceImage, ratingCard) {
                    SpaceCardConstrain4(spaceImage, ratingCard)
                }),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
            )
            Image(
                painter = painterResource(R.drawable.ic_location_40),
                contentDescription = "visit location",
                modifier = Modifier
                    .constrainAs(addressIcon, remember(spaceName) { SpaceCardConstrain5(spaceName) })
                    .size(MaterialTheme.space.space24)
            )
            Text(
                text = membershipDetail.details?.spaceDetails?.address?.fullAddress ?: stringResource(R.string.not_available),
                modifier = Modifier.constrainAs(spaceAddress, remember(addressIcon) { SpaceCardConstrain6(addressIcon) }),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
                maxLines = 1
            )
            Image(
                painter = painterResource(R.drawable.timing_icon),
                contentDescription = "clock icon",
                modifier = Modifier.constrainAs(timingIcon, remember(addressIcon, spaceAddress) { SpaceCardConstrain7(addressIcon, spaceAddress) })
            )
            // Integer division by 100 gives the hour and the remainder gives the minutes. For
            // example, 930 and 1830 are shown as 9:30 - 18:30.
            val openTime = membershipDetail.details?.spaceDetails?.spaceTimings?.openingTime?.let { "${it / 100}:${(it % 100).toString().padStart(2, '0')}" }
            // This is formatted the same way as the opening time. The text below falls back to not
            // available unless both times are present, so a single time never shows as a partial
            // range.
            val closeTime = membershipDetail.details?.spaceDetails?.spaceTimings?.closingTime?.let { "${it / 100}:${(it % 100).toString().padStart(2, '0')}" }
            Text(
                text = if (openTime != null && closeTime != null) "$openTime - $closeTime" else stringResource(R.string.not_available),
                modifier = Modifier.constrainAs(timingText, remember(timingIcon) { SpaceCardConstrain8(timingIcon) }),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
        // SideEffect runs the callback after this composition is applied, and only when building
        // the constraints changed the helper hash.
        if (scope.helpersHashCode != helpersHashCode) SideEffect { onHelpersChanged.invoke() }
    }
}
