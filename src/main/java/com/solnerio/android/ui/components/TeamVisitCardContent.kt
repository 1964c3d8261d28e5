/*
 * Draws one team-visit card inside a ConstraintLayout, from an employee avatar, name and
 * designation down through space category and membership badges, the membership name, the space
 * image with name, address and open days, and a date label chosen by visit status. invoke has to
 * run within the layout's content pass. It marks contentTracker so the layout sees the content
 * recompose, then snapshots and resets the scope and builds each reference and constraint. If the
 * scope's helper hash changed, it queues onHelpersChanged. Most absent visit fields fall back to
 * the not_available string; the full name and the category lookup do not.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.theme.light_accent_crimson_blue
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.visit.TeamVisitResponse
import java.util.Locale

/**
 * Holds the layout plumbing (contentTracker, scope, onHelpersChanged) and the visit data that each
 * invoke renders; one instance draws one card.
 */
class TeamVisitCardContent(private val contentTracker: MutableState<Unit>, private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val visit: TeamVisitResponse) {
    @Composable
    operator fun invoke() {
        // Signal the layout that its content was recomposed
        contentTracker.value = Unit
        // Snapshot taken before reset so the check at the end can tell whether the constraints
        // built in this pass changed the scope's helpers.
        val contentChanged = scope.helpersHashCode
        // Clears references and constraints from the previous composition; createRefs then starts
        // from a clean scope.
        scope.reset()
        with(scope) {
            // The references are split across two createRefs calls. Some names are misleading:
            // locationText and timingText constrain icons, not text.
            val (spaceOwnerProf, membershipStatus, membershipHeading, spaceNameText, membershipTittle, spaceStatusText, spaceImage, locationText, addressText, timingText, timeText, bottomDivider) = scope.createRefs()
            val (scheduledVisitText, spaceOwnerName, spaceOwnerDesignation, visitDate, topDivider) = scope.createRefs()
            // The bottom divider is drawn first, but its constraints, not the call order, decide
            // where it sits.
            HorizontalDivider(
                Modifier.constrainAs(bottomDivider) {
                    bottom.linkTo(parent.bottom, margin = 0.dp)
                    // Top and bottom both link to parent.bottom, which pins the divider onto the
                    // card's bottom edge.
                    top.linkTo(parent.bottom, margin = 0.dp)
                    start.linkTo(parent.start, margin = 1.dp)
                    end.linkTo(parent.end, margin = 1.dp)
                }, thickness = 0.3.dp, color = MaterialTheme.colorScheme.outline)
            //Employee initials, name and designation
            Row(modifier = Modifier.clip(CircleShape).background(light_accent_crimson_blue).constrainAs(spaceOwnerProf) {
                top.linkTo(parent.top, margin = 8.dp)
                start.linkTo(parent.start, margin = 8.dp)
            }.border(MaterialTheme.space.space1, brush = secondaryBorderGradient, CircleShape), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                // Avatar initials are the first two characters of firstName, upper-cased with
                // Locale.ROOT so the device locale cannot change the casing: "maria" gives "MA".
                // Only a null name or missing employeeInfo shows not_available; an empty firstName
                // shows nothing.
                Text(text = visit.employeeInfo?.firstName?.uppercase(Locale.ROOT)?.take(2) ?: stringResource(R.string.not_available), modifier = Modifier.padding(MaterialTheme.space.space7), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
            }
            // Joins the name parts that are present and not blank with single spaces: "Ana", null,
            // "Lee" gives "Ana Lee". If every part is missing, the text is empty and there is no
            // fallback.
            Text(text = listOfNotNull(visit.employeeInfo?.firstName, visit.employeeInfo?.middleName, visit.employeeInfo?.lastName).filter { it.isNotBlank() }.joinToString(" "), modifier = Modifier.constrainAs(spaceOwnerName) {
                top.linkTo(spaceOwnerProf.top)
                start.linkTo(spaceOwnerProf.end, margin = 5.dp)
            }, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodyMedium)
            // Designation sits directly under the name and shares its start edge.
            Text(text = visit.employeeInfo?.designationName ?: stringResource(R.string.not_available), modifier = Modifier.constrainAs(spaceOwnerDesignation) {
                top.linkTo(spaceOwnerName.bottom)
                start.linkTo(spaceOwnerName.start)
            }, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.labelSmall)

            //Space status and membership status row
            val spaceCategory = Helper.getSpaceType(visit.spaceDetails?.categoryName.orEmpty())
            // When spaceDetails or categoryName is null, orEmpty passes "" to Helper. The same
            // category name picks the label, the background colour and the border colour, so these
            // three always agree.
            TextWithBorderAndBackground(text = spaceCategory, modifier = Modifier.clip(MaterialTheme.shapes.extraSmall).background(Helper.getBgColorBySpaceType(visit.spaceDetails?.categoryName.orEmpty())).border(border = BorderStroke(MaterialTheme.space.space1, Helper.getBorderColorBySpaceType(visit.spaceDetails?.categoryName.orEmpty())), shape = MaterialTheme.shapes.extraSmall).constrainAs(spaceStatusText) {
                bottom.linkTo(spaceOwnerProf.bottom)
                start.linkTo(spaceOwnerProf.start)
            })

            //Membership status view
            TextWithBorderAndBackground(text = visit.membershipType ?: stringResource(R.string.not_available), modifier = Modifier.constrainAs(membershipStatus) {
                top.linkTo(spaceStatusText.top)
                start.linkTo(spaceStatusText.end, margin = 4.dp)
            }, backgroundColor = Color.Black, horizontalPadding = MaterialTheme.space.space8, verticalPadding = MaterialTheme.space.space4, textStyle = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurface))

            //Membership view
            TextWithBorderAndBackground(text = R.string.corporate, modifier = Modifier.constrainAs(membershipHeading) {
                top.linkTo(membershipStatus.top)
                start.linkTo(membershipStatus.end, margin = 4.dp)
            }, containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f), paddingHorizontal = MaterialTheme.space.space8, paddingVertical = MaterialTheme.space.space4, style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.primary))

            //Membership name
            Text(text = visit.membershipName ?: stringResource(R.string.not_available), modifier = Modifier.constrainAs(membershipTittle) {
                top.linkTo(spaceStatusText.bottom, margin = 8.dp)
                start.linkTo(spaceStatusText.start)
            }, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)

            //Space image and details
            ShowImageFromUrl(url = visit.spaceDetails?.image, modifier = Modifier.constrainAs(spaceImage) {
                top.linkTo(membershipTittle.bottom, margin = 12.dp)
                start.linkTo(membershipTittle.start)
            }.height(height = MaterialTheme.space.space49).width(width = MaterialTheme.space.space92).clip(MaterialTheme.shapes.small).border(BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient), shape = MaterialTheme.shapes.small))
            // Space name is aligned with the image's top and placed 8dp to its right.
            Text(text = visit.spaceDetails?.spaceName ?: stringResource(R.string.not_available), modifier = Modifier.constrainAs(spaceNameText) {
                top.linkTo(spaceImage.top)
                start.linkTo(spaceImage.end, margin = 8.dp)
            }, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodySmall)

            //Space location
            Image(painterResource(id = R.drawable.ic_location_32), contentDescription = "location icon", modifier = Modifier.constrainAs(locationText) {
                top.linkTo(spaceNameText.bottom, margin = 1.dp)
                start.linkTo(spaceNameText.start, margin = 0.dp)
            })
            Text(text = visit.spaceDetails?.address ?: stringResource(R.string.not_available), modifier = Modifier.constrainAs(addressText) {
                top.linkTo(locationText.top)
                start.linkTo(locationText.end)
            }, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.labelSmall)

            //Space open days
            Image(painter = painterResource(id = R.drawable.timing_icon), contentDescription = "clock icon", modifier = Modifier.constrainAs(timingText) {
                top.linkTo(locationText.bottom, margin = 1.dp)
                start.linkTo(locationText.start)
            })
            // Open and close days, which may be null, each go through Helper.getDayFromIntEnum.
            // The results are joined with a hyphen and followed by three trailing spaces.
            Text(text = "${Helper.getDayFromIntEnum(visit.spaceDetails?.openDay)}-${Helper.getDayFromIntEnum(visit.spaceDetails?.closeDay)}   ", modifier = Modifier.constrainAs(timeText) {
                top.linkTo(timingText.top)
                start.linkTo(timingText.end)
            }, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.labelSmall)

            //Visit status date label
            Text(text = stringResource(id = if ("REQUESTED" == visit.visitStatus) R.string.requested_date else if ("REJECTED" == visit.visitStatus) R.string.rejected_date else R.string.scheduled_date), modifier = Modifier.constrainAs(scheduledVisitText) {
                top.linkTo(spaceImage.bottom, margin = 12.dp)
                start.linkTo(spaceImage.start)
            }, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.labelSmall)

            //Visit date
            Text(text = visit.visitDate?.let { with(DateUtils) { it.toDateFormat() } } ?: stringResource(R.string.not_available), modifier = Modifier.constrainAs(visitDate) {
                top.linkTo(scheduledVisitText.bottom, margin = 1.dp)
                start.linkTo(scheduledVisitText.start)
            }, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)

            //Divider below the visit date
            HorizontalDivider(Modifier.constrainAs(topDivider) {
                top.linkTo(visitDate.bottom, margin = 0.dp)
                start.linkTo(parent.start, margin = 1.dp)
                end.linkTo(parent.end, margin = 1.dp)
            }, thickness = 0.3.dp, color = MaterialTheme.colorScheme.outline)
        }
        // A changed hash means this pass altered the helpers. SideEffect then runs
        // onHelpersChanged after composition commits so the layout can re-measure. With an
        // unchanged hash nothing is queued.
        if (scope.helpersHashCode != contentChanged) {
            SideEffect(onHelpersChanged)
        }
    }
}
