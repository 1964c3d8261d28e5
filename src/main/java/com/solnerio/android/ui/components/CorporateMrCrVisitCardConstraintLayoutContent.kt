/*
 * Draws one corporate MR/CR visit card inside a ConstraintLayout whose scope, state holders and
 * channel are supplied by the caller. Content() first updates the shared tracking state and
 * composition source, then rebuilds every constraint reference and places each child relative to
 * the parent or to earlier children, stacking them top to bottom. Which action buttons appear
 * depends on the visit status, the visit date compared with today and isFromQuery. After
 * composition, a remembered object built from the same scope, start, end and channel is handed to
 * SideEffect.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import city.solnerio.core.utils.DateUtils

import com.solnerio.android.R
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.channels.Channel

@Suppress("ktlint:standard:function-naming", "ktlint:standard:function-signature")
internal class CorporateMrCrVisitCardConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val corporateVisit: CorporateVisitResponse,
    private val isFromQuery: Boolean,
    private val onCheckInOutClicked: (CorporateVisitResponse) -> Unit,
    private val onCancelClicked: (CorporateVisitResponse) -> Unit
) {
    @Composable
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    fun Content() {
        // Writing the shared state on every run of Content lets anything observing contentTracker
        // see that the content was composed again.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source value that has already been set is never
        // overwritten here.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The references are recreated on every composition of the content
        scope.reset()
        with(scope) {
            // Destructuring createRefs gives one reference per child; each reference must be bound
            // to exactly one composable through constrainAs below.
            val (mrCaption, crCaption, venueName, crValue, badgeImage, mrValue, icon,
                address, clockIcon, openHoursValue, topDivider) = scope.createRefs()
            val (cardFlow, checkIn, cancel, divider) = scope.createRefs()
            // The divider hangs from this barrier, so it sits below the lowest of the two buttons
            // and the date row, whichever of them were composed.
            val bottomBarrier = scope.createBottomBarrier(checkIn, cancel, cardFlow)

            HorizontalDivider(
                Modifier.constrainAs(topDivider) {
                    // Inside constrainAs the receiver's start and end anchors shadow the class
                    // fields with the same names, so these calls link layout anchors and do not
                    // touch the MutableState fields.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                thickness = 0.3.dp,
                color = MaterialTheme.colorScheme.outline
            )
            Image(
                painter = painterResource(Helper.getBadgeIcon(corporateVisit.spaceDetails?.categoryName)),
                contentDescription = "space type icon",
                modifier = Modifier.constrainAs(badgeImage) {
                    top.linkTo(parent.top, margin = 10.dp)
                    start.linkTo(parent.start, margin = 10.dp)
                }
            )

            // The caption is fixed text; only its start is constrained, placing it 8dp to the
            // right of the badge.
            TextWithBorderAndBackground(
                text = "MR/CR",
                modifier = Modifier.constrainAs(mrCaption) {
                    start.linkTo(badgeImage.end, margin = 8.dp)
                },
                backgroundColor = Color.Black,
                horizontalPadding = MaterialTheme.space.space8,
                verticalPadding = MaterialTheme.space.space4,
                textStyle = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.onSurface
                )
            )

            // A null status becomes an empty string, so the status chip is still composed but
            // shows no text.
            val visitStatus = corporateVisit.visitStatus ?: ""

            TextWithBorderAndBackground(
                text = visitStatus,
                modifier = Modifier.constrainAs(crCaption) {
                    start.linkTo(mrCaption.end, margin = 8.dp)
                },
                backgroundColor = Helper.getCorporateVisitStatusColor(corporateVisit.visitStatus)
                    .copy(alpha = 0.2f),
                horizontalPadding = MaterialTheme.space.space8,
                verticalPadding = MaterialTheme.space.space4,
                textStyle = MaterialTheme.typography.labelSmall.copy(
                    color = Helper.getCorporateVisitStatusColor(corporateVisit.visitStatus)
                )
            )

            // The membership name falls back to the not-available string and sits 10dp below the
            // badge at the left margin.
            Text(
                text = corporateVisit.membershipName ?: stringResource(R.string.not_available),
                modifier = Modifier.constrainAs(crValue) {
                    top.linkTo(badgeImage.bottom, margin = 10.dp)
                    start.linkTo(parent.start, margin = 10.dp)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )

            // The image is sized by theme spacing tokens, then clipped and bordered with the same
            // small shape so the gradient outline follows the rounded corners.
            ShowImageFromUrl(
                modifier = Modifier
                    .constrainAs(mrValue) {
                        top.linkTo(crValue.bottom, margin = 13.dp)
                        start.linkTo(parent.start, margin = 10.dp)
                    }
                    .height(MaterialTheme.space.space82)
                    .width(MaterialTheme.space.space109)
                    .clip(MaterialTheme.shapes.small)
                    .border(
                        border = BorderStroke(
                            width = MaterialTheme.space.space1,
                            secondaryBorderGradient
                        ),
                        shape = MaterialTheme.shapes.small
                    ),
                url = corporateVisit.spaceDetails?.image
            )

            // The name falls back to the not-available label.
            Text(
                text = corporateVisit.spaceDetails?.spaceName ?: stringResource(R.string.not_available),
                modifier = Modifier.constrainAs(venueName) {
                    // Aligning to the image's top and end puts the venue text in a column beside
                    // the image, and the location and clock rows hang from it.
                    top.linkTo(mrValue.top)
                    start.linkTo(mrValue.end, margin = 10.dp)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )

            Image(
                painter = painterResource(id = R.drawable.ic_location_32),
                contentDescription = "location icon",
                modifier = Modifier.constrainAs(icon) {
                    top.linkTo(venueName.bottom, margin = 6.dp)
                    start.linkTo(venueName.start)
                }
            )

            // The address may wrap to three lines at most, and the clock row is placed below its
            // bottom, so a longer address pushes the hours row down.
            Text(
                text = corporateVisit.spaceDetails?.address ?: stringResource(R.string.not_available),
                modifier = Modifier.constrainAs(address) {
                    top.linkTo(icon.top)
                    start.linkTo(icon.end, margin = 6.dp)
                },
                color = MaterialTheme.colorScheme.onBackground,
                maxLines = 3,
                style = MaterialTheme.typography.labelSmall
            )

            Image(
                painter = painterResource(id = R.drawable.timing_icon),
                contentDescription = "clock icon",
                modifier = Modifier.constrainAs(clockIcon) {
                    top.linkTo(address.bottom, margin = 5.dp)
                    start.linkTo(icon.start)
                }
            )

            // Open and close days are converted separately and joined with a hyphen, so the text
            // reads as a day range.
            Text(
                text = "${Helper.getDayFromIntEnum(corporateVisit.spaceDetails?.openDay)}-${Helper.getDayFromIntEnum(corporateVisit.spaceDetails?.closeDay)}",
                modifier = Modifier.constrainAs(openHoursValue) {
                    top.linkTo(clockIcon.top)
                    start.linkTo(clockIcon.end, margin = 6.dp)
                },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )

            val horizontalArrangement =
                Arrangement.spacedBy(MaterialTheme.space.space16)
            // The row holds a single item, the visit date string, shown as empty text when the
            // date is null; its top is 14dp below the image.
            LazyRow(
                modifier = Modifier.constrainAs(cardFlow) {
                    top.linkTo(mrValue.bottom, margin = 14.dp)
                    start.linkTo(parent.start, margin = 10.dp)
                },
                horizontalArrangement = horizontalArrangement
            ) {
                item {
                    Text(
                        text = corporateVisit.visitDate ?: "",
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            // Because && binds tighter than ||, this reads as ((UPCOMING and dated today) or
            // CHECKED_IN) and not from a query. For example, an UPCOMING visit dated today shows
            // the button, but the same visit opened with isFromQuery true does not.
            if ((corporateVisit.visitStatus == "UPCOMING" && corporateVisit.visitDate == LocalDate.now()
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) || corporateVisit.visitStatus == "CHECKED_IN") && !isFromQuery
            ) {
                SimpleButton(
                    modifier = Modifier.constrainAs(checkIn) {
                        top.linkTo(cardFlow.bottom, margin = 16.dp)
                    },
                    caption = if (corporateVisit.visitStatus == "UPCOMING" && (corporateVisit.visitDate == LocalDate.now()
                            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
                    ) {
                        R.string.check_in_caption
                    } else {
                        if (corporateVisit.visitStatus == "CHECKED_IN") {
                            R.string.check_out_caption
                        } else {
                            0
                        }
                    },
                    onClick = { onCheckInOutClicked(corporateVisit) }
                )
            }

            // A null date defaults to today, and today is not after today, so no Cancel appears.
            // An UPCOMING visit dated tomorrow shows Cancel, while one dated today shows only the
            // check-in button.
            if (corporateVisit.visitStatus == "UPCOMING" && (corporateVisit.visitDate?.let {
                    with(DateUtils) { it.toLocalDate() }
                } ?: LocalDate.now()) > LocalDate.now()
            ) {
                // Both buttons link only their top to the date row, so when both are shown their
                // horizontal placement is left to the layout defaults.
                OutlinedButton(
                    modifier = Modifier.constrainAs(cancel) {
                        top.linkTo(cardFlow.bottom, margin = 16.dp)
                    },
                    text = R.string.cancel,
                    onClick = { onCancelClicked(corporateVisit) }
                )
            }

            HorizontalDivider(
                Modifier.constrainAs(divider) {
                    // The bottom divider spans the full width 16dp under the barrier, marking the
                    // end of the card.
                    top.linkTo(bottomBarrier, margin = 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                thickness = 0.3.dp,
                color = MaterialTheme.colorScheme.outline
            )
        }

        // SideEffect runs after every successful composition. Keying remember on scope and channel
        // keeps the same object until one of them changes, and start and end are captured when it
        // is first created.
        SideEffect(
            remember(scope, channel) {
                CorporateMrCrVisitCardConstraintLayoutInlined1(scope, start, end, channel)
            }
        )
    }
}
