package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.MembershipStatus
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse
import java.util.Base64

/**
 * Renders the content for a Corporate Fixed Membership Card using ConstraintLayout.
 *
 * @param membership The [CorporateMembershipResponse] data to display.
 * @param isFromQuery A flag to indicate if the view is coming from a query screen, which may alter UI elements like buttons.
 * @param navController The navigation controller for handling actions.
 */
@Composable
fun CorporateFixedMembershipCard(
    membership: CorporateMembershipResponse,
    isFromQuery: Boolean,
    navController: NavController,
) {
    ConstraintLayout {
        val (membershipTypeRef, spaceNameRef, membershipIdRef, membershipNameRef, badgeRef,
            spaceImageRef, locationIconRef, addressRef, timingIconRef, timingsRef) = createRefs()
        val (messageListRef, checkInButtonRef, dividerRef) = createRefs()
        // The divider sits below whichever of the check-in button or the list ends lower
        val bottomBarrier = createBottomBarrier(checkInButtonRef, messageListRef)
        val headerBarrier = createBottomBarrier(membershipNameRef, membershipIdRef)

        // --- Section 1: Header Information ---
        // The header contains detailed information about the membership itself.

        // Space Type Icon - Top-left corner
        Image(
            painter = painterResource(id = Helper.getBadgeIcon(membership.category)),
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(badgeRef) {
                // The badge is the root anchor; the header and name positions all chain from it.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )

        // Membership Type - Below the space type icon
        TextWithBorderAndBackground(
            text = membership.membershipType ?: stringResource(R.string.na),
            modifier = Modifier.constrainAs(membershipTypeRef) {
                // Stacked under the badge and start-aligned with it; the membership ID below
                // follows the same pattern.
                top.linkTo(badgeRef.bottom, 8.dp)
                start.linkTo(badgeRef.start)
            },
            backgroundColor = Color.Black,
            horizontalPadding = MaterialTheme.space.space8,
            verticalPadding = MaterialTheme.space.space4,
            textStyle = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurface)
        )

        // Membership ID - Below the membership type
        Text(
            text = stringResource(R.string.membership_id_colon, membership.membershipId ?: stringResource(R.string.na)),
            modifier = Modifier.constrainAs(membershipIdRef) {
                top.linkTo(membershipTypeRef.bottom, 8.dp)
                start.linkTo(membershipTypeRef.start)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )


        // --- Section 2: Space Information ---
        // This section shows details about the physical space associated with the membership.

        // Membership Name - Next to the space type icon
        Text(
            text = membership.membershipName ?: stringResource(R.string.na),
            modifier = Modifier.constrainAs(membershipNameRef) {
                // Top-aligned with the badge and offset 8dp past its end, so the name and the
                // type/ID stack sit side by side.
                top.linkTo(badgeRef.top)
                start.linkTo(badgeRef.end, 8.dp)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

        // Space Image - Below the membership name, with a border and clipped shape
        val imageUrl = membership.spaceImages?.firstOrNull()?.images?.firstOrNull()?.location
        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(spaceImageRef) {
                    // Starts at the parent edge, not at the badge, and sits 16dp below whichever of
                    // the name or the type and ID stack under the badge ends lower.
                    top.linkTo(headerBarrier, 16.dp)
                    start.linkTo(parent.start)
                }
                .height(MaterialTheme.space.space82)
                .width(MaterialTheme.space.space109)
                .clip(MaterialTheme.shapes.small)
                .border(
                    border = BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient),
                    shape = MaterialTheme.shapes.small
                ),
            url = imageUrl
        )

        // Space Name - Next to the space image
        Text(
            text = membership.spaceName ?: stringResource(R.string.na),
            modifier = Modifier.constrainAs(spaceNameRef) {
                // The space details column starts at the image top, so its height is independent
                // of the image height.
                top.linkTo(spaceImageRef.top)
                start.linkTo(spaceImageRef.end, 16.dp)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )

        // Location Icon - Below the space name
        Image(
            painter = painterResource(id = R.drawable.ic_location_32),
            contentDescription = "location icon",
            modifier = Modifier.constrainAs(locationIconRef) {
                top.linkTo(spaceNameRef.bottom, 8.dp)
                start.linkTo(spaceNameRef.start)
            }
        )

        // Space Address - Next to the location icon
        Text(
            text = membership.spaceAddress ?: stringResource(R.string.na),
            modifier = Modifier.constrainAs(addressRef) {
                // Top-aligned with the icon, so the address's first line starts level with it.
                top.linkTo(locationIconRef.top)
                start.linkTo(locationIconRef.end, 8.dp)
            },
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 3,
            style = MaterialTheme.typography.labelSmall
        )

        // Timing Icon - Below the address
        Image(
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            modifier = Modifier.constrainAs(timingIconRef) {
                // Linked to the address bottom so that an address of up to three lines pushes the
                // timings row down.
                top.linkTo(addressRef.bottom, 8.dp)
                // Aligned to the location icon's start rather than the address, so both icons
                // share one column.
                start.linkTo(locationIconRef.start)
            }
        )

        // Opening/Closing days - Next to the timing icon
        Text(
            modifier = Modifier.constrainAs(timingsRef) {
                top.linkTo(timingIconRef.top)
                start.linkTo(timingIconRef.end, 8.dp)
            },
            text = "${Helper.getDayFromIntEnum(membership.spaceTimings?.openingDay)}-${Helper.getDayFromIntEnum(membership.spaceTimings?.closingDay)}",
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )

        // --- Section 3: Footer/Actions ---
        // This section includes a horizontal list, the check-in button and a divider.

        // Horizontal list below the space image
        LazyRow(
            modifier = Modifier.constrainAs(messageListRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The list hangs from the image bottom, not from the text column beside it, so it
                // moves only when the image height changes.
                top.linkTo(spaceImageRef.bottom, 16.dp)
                // The width stretches between the parent's start and end links instead of wrapping
                // the row's content.
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
        }

        // Check-in Button
        val encodedLocation = Base64.getUrlEncoder()
            .encodeToString(membership.spaceAddress.orEmpty().toByteArray(Charsets.UTF_8))
        // The status is compared with the ordinal of MembershipStatus.ONGOING, so reordering that
        // enum's entries changes which memberships match. When the button is hidden,
        // checkInButtonRef is never placed and the divider's barrier follows only the list. The
        // location sent on click is the address as UTF-8, encoded with the URL-safe Base64
        // alphabet (using '-' and '_' in place of '+' and '/'); a null address becomes an empty
        // string, and "A" encodes to "QQ==".
        if (membership.membershipStatus == MembershipStatus.ONGOING.ordinal && !isFromQuery) {
            SimpleButton(
                modifier = Modifier.constrainAs(checkInButtonRef) {
                    // Placed 16dp under the list and centred by linking both start and end to the
                    // parent.
                    top.linkTo(messageListRef.bottom, 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                caption = R.string.check_in_caption,
                onClick = CorporateFixedMembershipNavigateAction(navController, membership, encodedLocation),
                shape = MaterialTheme.shapes.small
            )
        }

        // Bottom Divider
        HorizontalDivider(
            modifier = Modifier.constrainAs(dividerRef) {
                // Anchoring to the barrier rather than to either view keeps the divider 16dp below
                // the lower of the list and the button, even when the button is not composed.
                top.linkTo(bottomBarrier, 16.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            thickness = 0.3.dp,
            color = MaterialTheme.colorScheme.outline
        )
    }
}
