/*
 * Renders one team visit as a tappable card, using a ConstraintLayout in which each element is
 * pinned to the parent or to an element placed earlier, so the layout reads as a chain from the
 * avatar down to the closing divider. All shown values come from the single TeamVisitResponse.
 * Most nullable text fields fall back to the not_available string, while a few nullable values are
 * passed straight on to Helper or ShowImageFromUrl. A tap is reported through noRippleClickable as
 * onClick(visit), with the same visit object that was rendered.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.theme.light_accent_crimson_blue
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.visit.TeamVisitResponse

/**
 * onClick defaults to an empty lambda, so the card can be shown read-only without passing a
 * handler.
 */
@Composable
fun TeamVisitCard(
    modifier: Modifier = Modifier,
    visit: TeamVisitResponse,
    onClick: (TeamVisitResponse) -> Unit = {},
) {

    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {

        // Padding comes before noRippleClickable in the modifier chain, so the tap area covers
        // only the content inside the padding, not the padded margin.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.space.space4)
                .noRippleClickable { onClick(visit) }){

            // Seventeen references are needed. Compose's createRefs destructuring goes up to
            // sixteen components, so they are split across two calls.
            val (profileImage, membershipType, companyTag, spaceName, subscription, categoryType,
                spaceImage, locationPin, locationName, timer, timingTitle, topDivider) = createRefs()
            val (visitDateHeader, userName, profession, date, divider) = createRefs()

            // The top divider and the avatar are both pinned to the parent's top-start corner.
            HorizontalDivider(
                modifier = Modifier.constrainAs(topDivider) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                thickness = 0.3.dp, color = MaterialTheme.colorScheme.outline
            )

            // Clip and background are applied before constrainAs, and the border after it, all
            // with CircleShape, so the initials sit inside a filled, bordered circle.
            Row(modifier = Modifier
                .clip(CircleShape)
                .background(light_accent_crimson_blue)
                .constrainAs(profileImage) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .border( MaterialTheme.space.space1, secondaryBorderGradient, CircleShape),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                // Initials: first two letters of the first name
                Text(text = visit.employeeInfo?.firstName?.uppercase()?.take(2) ?: stringResource(
                    R.string.not_available),
                    modifier = Modifier.padding(MaterialTheme.space.space7),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }

            // Joins only the non-null name parts with single spaces. For example, first "Ravi",
            // middle null and last "Kumar" gives "Ravi Kumar". If employeeInfo is null, the result
            // is an empty string rather than the not_available text.
            Text(text = listOfNotNull(visit.employeeInfo?.firstName, visit.employeeInfo?.middleName,
                    visit.employeeInfo?.lastName).joinToString(" "),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.constrainAs(userName) {
                    top.linkTo(profileImage.top)
                    start.linkTo(profileImage.end)
                },
                )

            // The designation sits under the full name and shares its start edge, so both lines
            // stay aligned to the right of the avatar.
            Text(text = visit.employeeInfo?.designationName ?: stringResource(
                R.string.not_available),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.constrainAs(profession) {
                    top.linkTo(userName.bottom)
                    start.linkTo(userName.start)
                },
                )

            // A missing spaceDetails or categoryName is passed on as an empty category name.
            TextWithBorderAndBackground(
                text = Helper.getSpaceType(visit.spaceDetails?.categoryName.orEmpty()),
                modifier = Modifier
                    .clip(MaterialTheme.shapes.extraSmall)
                    .background(Helper.getBgColorBySpaceType(visit.spaceDetails?.categoryName.orEmpty()))
                    .border(
                        BorderStroke(
                            MaterialTheme.space.space1,
                            Helper.getBorderColorBySpaceType(visit.spaceDetails?.categoryName.orEmpty())
                        ),
                        shape = MaterialTheme.shapes.extraSmall
                    )
                    .constrainAs(categoryType) {
                        // The category chip starts a new row below the avatar at the card's left
                        // edge. Its text, background and border colour are all derived from the
                        // same category name through Helper.
                        top.linkTo(profileImage.bottom)
                        start.linkTo(parent.start)
                    })

            // Linking both top and bottom to the category chip centres this chip vertically on it,
            // even when the two differ in height.
            TextWithBorderAndBackground(
                modifier = Modifier.constrainAs(membershipType) {
                    top.linkTo(categoryType.top)
                    start.linkTo(categoryType.end)
                    bottom.linkTo(categoryType.bottom)
                },
                text = visit.membershipType ?: stringResource(R.string.not_available),
                backgroundColor = Color.Black,
                horizontalPadding = MaterialTheme.space.space8,
                verticalPadding = MaterialTheme.space.space4,
                textStyle = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurface),
            )

            // The corporate tag is a fixed string resource that does not depend on the visit, so
            // it appears on every card, chained to the right of the membership chip.
            TextWithBorderAndBackground(
                text = R.string.corporate,
                paddingHorizontal = MaterialTheme.space.space8,
                paddingVertical = MaterialTheme.space.space4,
                containerColor = MaterialTheme.colorScheme.primary.copy(.2f),
                modifier = Modifier.constrainAs(companyTag) {
                    top.linkTo(membershipType.top)
                    start.linkTo(membershipType.end)
                    bottom.linkTo(membershipType.bottom)
                },
                style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.primary)
            )

            // The subscription line is anchored only to the category chip's bottom, at the left
            // edge.
            Text(text = visit.membershipName ?: stringResource(
                R.string.not_available),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.constrainAs(subscription) {
                    top.linkTo(categoryType.bottom)
                    start.linkTo(parent.start)
                },
                color = MaterialTheme.colorScheme.onSurface,
            )

            // The space image has a fixed height and width, and its corners are clipped and
            // bordered with the same small shape. A null spaceDetails or image passes a null url
            // through unchanged.
            ShowImageFromUrl(
                modifier = Modifier
                    .constrainAs(spaceImage) {
                        top.linkTo(subscription.bottom)
                        start.linkTo(parent.start)
                    }
                    .height(MaterialTheme.space.space49)
                    .width(MaterialTheme.space.space92)
                    .clip(MaterialTheme.shapes.small)
                    .border( BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient), shape = MaterialTheme.shapes.small),
                url = visit.spaceDetails?.image
            )

            // The name, the pin with the address, and the clock with the days form a column to the
            // right of the image. Each row hangs from the bottom of the row above it.
            Text(text = visit.spaceDetails?.spaceName ?: stringResource(R.string.not_available),
                modifier = Modifier.constrainAs(spaceName) {
                    top.linkTo(spaceImage.top)
                    start.linkTo(spaceImage.end)
                },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface,
                )

            Image(
                modifier = Modifier.constrainAs(locationPin) {
                    top.linkTo(spaceName.bottom)
                    start.linkTo(spaceName.start)
                },
                painter = painterResource(id = R.drawable.ic_location_32),
                contentDescription = "location icon")

            // The address falls back to not_available when spaceDetails or its address is null.
            Text(
                modifier = Modifier.constrainAs(locationName) {
                    top.linkTo(locationPin.top)
                    start.linkTo(locationPin.end)
                },
                text = visit.spaceDetails?.address?: stringResource(R.string.not_available),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground)

            Image(
                modifier = Modifier.constrainAs(timer) {
                    top.linkTo(locationPin.bottom)
                    start.linkTo(locationPin.start)
                },
                painter = painterResource(id = R.drawable.timing_icon),
                contentDescription = "clock icon")

            // Builds the opening days as getDayFromIntEnum(openDay), a hyphen,
            // getDayFromIntEnum(closeDay), then three trailing spaces. Null days are handed to the
            // helper as they are.
            Text(text = Helper.getDayFromIntEnum(visit.spaceDetails?.openDay) + "-" + Helper.getDayFromIntEnum(visit.spaceDetails?.closeDay) +"   ",
                modifier = Modifier.constrainAs(timingTitle) {
                    top.linkTo(timer.top)
                    start.linkTo(timer.end)
                },
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
                )

            // The header is chosen by an exact, case-sensitive match on visitStatus. "REQUESTED"
            // gives requested_date and "REJECTED" gives rejected_date. Anything else, including
            // null or "requested", gives scheduled_date. With the literal on the left, a null
            // status simply fails the comparison.
            Text(text = stringResource(when{
                    "REQUESTED" == visit.visitStatus -> R.string.requested_date
                    "REJECTED" == visit.visitStatus -> R.string.rejected_date
                    else -> R.string.scheduled_date
                }), modifier = Modifier.constrainAs(visitDateHeader) {
                    // The date header goes below the space image at the left edge, not below the
                    // text column beside it.
                    top.linkTo(spaceImage.bottom)
                    start.linkTo(parent.start)
                },
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
                )
            // with(DateUtils) brings the toDateFormat extension into scope for the non-null date
            // only. A null visitDate shows not_available instead.
            Text(text = visit.visitDate?.let { with(DateUtils) { it.toDateFormat() } }  ?: stringResource(R.string.not_available),
                modifier = Modifier.constrainAs(date) {
                    top.linkTo(visitDateHeader.bottom)
                    start.linkTo(visitDateHeader.start)
                },
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                )

            // The bottom divider hangs from the date, which is the last element in the vertical
            // chain, so it closes the card.
            HorizontalDivider(
                modifier = Modifier.constrainAs(divider) {
                    top.linkTo(date.bottom)
                    start.linkTo(parent.start)
                },
                thickness = 0.3.dp, color = MaterialTheme.colorScheme.outline
            )
        }
}
}
