/*
 * Lays out a space card inside a ConstraintLayout: a fixed-size main photo with two smaller photos
 * stacked to its right, a rating badge on the main photo, the name, address and opening days
 * below, and prices on the right. On each composition it writes contentTracker, resets the scope,
 * creates fresh references, and constrains every child to them. After the children are placed it
 * compares the scope's helpersHashCode with the value saved before the reset, and requests
 * onHelpersChanged through a SideEffect when it differs. Whether passes is empty decides if the
 * pass label and price exist, and where the seats label and membership price attach.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.similar_space.Pass
import com.solnerio.data.pojo.response_model.similar_space.SimilarSpaceResponse

@Composable
internal fun SpaceMediumCardContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    similarSpaceResponse: SimilarSpaceResponse,
    passes: List<Pass>,
    screen: String
) {
    // Mark the content as recomposed and rebuild the references from scratch
    contentTracker.value = Unit
    // Read before reset() so that it can be compared at the end, once this composition has rebuilt
    // the helpers.
    val helpersHashCode = scope.helpersHashCode
    // Clears the references from the previous composition so that createRefs() hands out a fresh
    // set each time instead of adding to the old ones.
    scope.reset()
    with(scope) {
        // Fourteen references are created on every pass, but passType and passPrice are
        // constrained only when passes is not empty.
        val (photo, photo3, photo2, rating, name, locationIcon, address, clockIcon, time, passType, passPrice, seats, membershipPrice, slashMonth) = createRefs()

        // Only the main photo has an explicit size. Its edges anchor the other two photos, the
        // rating badge and the name, so it fixes the card's upper block.
        ShowImageFromUrl(
            modifier = Modifier.width(MaterialTheme.space.space88)
                .height(MaterialTheme.space.space92).constrainAs(photo) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            similarSpaceResponse.images?.getOrNull(0)?.images?.firstOrNull()?.location
        )
        // photo2 shares photo's top and starts at its right edge. photo3 sits under photo2 and is
        // pulled down to photo's bottom, so the pair spans the main photo's height.
        ShowImageFromUrl(
            modifier = Modifier.constrainAs(photo2) {
                top.linkTo(photo.top)
                start.linkTo(photo.end)
            },
            similarSpaceResponse.images?.firstOrNull()?.images?.getOrNull(1)?.location
        )
        ShowImageFromUrl(
            modifier = Modifier.constrainAs(photo3) {
                top.linkTo(photo2.bottom)
                start.linkTo(photo2.start)
                bottom.linkTo(photo.bottom)
            },
            similarSpaceResponse.images?.firstOrNull()?.images?.getOrNull(2)?.location
        )
        // Both of its anchors match photo's, so the badge overlays the photo's top-start corner.
        RatingCard(
            modifier = Modifier.constrainAs(rating) {
                top.linkTo(photo.top)
                start.linkTo(photo.start)
            },
            rating = similarSpaceResponse.rating.toString()
        )
        Text(
            similarSpaceResponse.name ?: "N/A",
            modifier = Modifier.constrainAs(name) {
                top.linkTo(photo.bottom)
                // rating.start equals photo.start, so the name stays aligned with the photo's left
                // edge.
                start.linkTo(rating.start)
            },
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )
        Image(
            modifier = Modifier.constrainAs(locationIcon) {
                top.linkTo(name.bottom)
                start.linkTo(name.start)
            },
            painter = painterResource(id = R.drawable.ic_location_40),
            contentDescription = "visit location"
        )
        Text(
            similarSpaceResponse.address?.fullAddress ?: "N/A",
            modifier = Modifier.constrainAs(address) {
                top.linkTo(locationIcon.top)
                start.linkTo(locationIcon.end)
            },
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 2,
            style = MaterialTheme.typography.labelSmall,
        )
        Image(
            modifier = Modifier.constrainAs(clockIcon) {
                top.linkTo(address.bottom)
                start.linkTo(locationIcon.start)
            },
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            contentScale = ContentScale.Crop
        )
        // Joins the opening day and the closing day with a dash and pads the result with trailing
        // spaces.
        Text(
         Helper.getDayFromIntEnum(similarSpaceResponse.spaceTimings?.openingDay)+"-"+ Helper.getDayFromIntEnum(similarSpaceResponse.spaceTimings?.closingDay) +"   ",
            modifier = Modifier.constrainAs(time) {
                top.linkTo(clockIcon.top)
                start.linkTo(clockIcon.end)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall,
        )
        // seats and membershipPrice check this same condition before linking to passType, so they
        // never reference a child that was not composed.
        if (passes.isNotEmpty()){
            Text(
                if (screen == "DayPassType") stringResource(id = R.string.day_pass_D_caps) else if (screen == "MembershipType") stringResource(id = R.string.mr_cr_caps) else stringResource(id = R.string.day_pass_D_caps),
                modifier = Modifier.constrainAs(passType) {
                    // The label is stacked above passPrice and right-aligned with it. passPrice
                    // sits under photo3 at the parent's end edge.
                    bottom.linkTo(passPrice.top)
                    end.linkTo(passPrice.end)
                },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
            )
            Text(
                if (passes.firstOrNull()?.passAmount?.actualAmount != null)  stringResource(R.string.price_format_double, passes.firstOrNull()?.passAmount!!.actualAmount) else stringResource(id = R.string.na),
                modifier = Modifier.constrainAs(passPrice) {
                    top.linkTo(photo3.bottom)
                    end.linkTo(parent.end)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = if (passes.firstOrNull()?.passAmount?.actualAmount != null) MaterialTheme.typography.bodyLarge else  MaterialTheme.typography.bodySmall,
            )
        }
        Text(
            stringResource(R.string.seats_from),
            modifier = Modifier.constrainAs(seats) {
                bottom.linkTo(membershipPrice.top)
                // With passes, the seats label ends where the pass column begins. Without them, it
                // right-aligns with membershipPrice, which then starts at photo3's end.
                if (passes.isNotEmpty()) end.linkTo(passType.start) else end.linkTo(membershipPrice.end)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall,
        )
        Text(
           if(similarSpaceResponse.memberships?.firstOrNull()?.membershipAmount?.actualAmount != null) stringResource(R.string.price_format_double, similarSpaceResponse.memberships?.firstOrNull()?.membershipAmount?.actualAmount ?: 0.0) else stringResource(id = R.string.na),
            modifier = Modifier.constrainAs(membershipPrice) {
                // This top link and seats' bottom link point at each other, which ties the label
                // and the price into one vertical pair.
                top.linkTo(seats.bottom)
                if (passes.isNotEmpty()) start.linkTo(seats.start) else start.linkTo(photo3.end)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = if (similarSpaceResponse.memberships?.firstOrNull()?.membershipAmount?.actualAmount != null) MaterialTheme.typography.bodyLarge else  MaterialTheme.typography.bodySmall,
        )
        // The condition tests actualAmount, as the price text does, so this suffix appears only
        // next to a price.
        if(similarSpaceResponse.memberships?.firstOrNull()?.membershipAmount?.actualAmount != null){
            Text(
                stringResource(R.string.slash_month),
                modifier = Modifier.constrainAs(slashMonth) {
                    // A baseline link keeps the smaller suffix on the same text line as the larger
                    // bodyLarge price.
                    baseline.linkTo(membershipPrice.baseline)
                    start.linkTo(membershipPrice.end)
                },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    // A different hash means the helper set changed during this pass. SideEffect defers
    // onHelpersChanged until the composition is applied.
    if (scope.helpersHashCode != helpersHashCode) {
        SideEffect(onHelpersChanged)
    }
}
