/*
 * Builds two ConstraintLayout contents, a confirmation alert and a purchased-membership card, by
 * composing children that are tied to references from a shared ConstraintLayoutScope. Each pass
 * first writes contentTracker and moves compositionSource from Unknown to Content.
 * ConstraintMeasurePolicy reads contentTracker while measuring, so each pass leads to a new
 * measure. The scope is then reset before any reference is created, and each child is linked to
 * the parent or to a sibling. After composition, a SideEffect clones the scope's container into a
 * RawConstraintSet. The first set seeds both the start and end states, and every later set is sent
 * through the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.core.content.ContextCompat.startActivity
import androidx.core.net.toUri
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.MembershipStatus
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse
import java.util.Base64
import java.util.Locale

/**
 * Draws a confirmation alert: a spinner or an icon, an optional close button, a title and a
 * description stacked below. The spinner and the image share the progressIndicator reference, so
 * the title's link to its bottom holds whichever one is shown.
 */
@Composable
internal fun ConstraintLayoutContent(
    contentTracker: MutableState<Unit?>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    constraintSetStart: MutableState<RawConstraintSet?>,
    constraintSetEnd: MutableState<RawConstraintSet?>,
    isConfirmationLoading: Boolean,
    resIcon: Int?,
    isDismissIconVisible: Boolean,
    onDismissAction: (Boolean) -> Unit,
    alertTitle: String,
    alertDescriptionTitles: String,
) {

    // Writing this state on every composition invalidates readers of contentTracker.value, such as
    // ConstraintMeasurePolicy.measure, so new content is measured again.
    contentTracker.value = Unit
    // Only an Unknown source is replaced; any other recorded value is kept.
    if (compositionSource.value === CompositionSource.Unknown)
        compositionSource.value = CompositionSource.Content

    // Clears the previous pass's references so the ones created below belong to this composition
    // alone.
    scope.reset()

    val (
        progressIndicator,
        dismissButton,
        title,
        description
    ) = scope.createRefs()

    // The spinner is shown while loading or when resIcon is null, so painterResource only ever
    // gets a non-null id. For example, isConfirmationLoading=false with resIcon=null still shows
    // the spinner.
    if (isConfirmationLoading || resIcon == null) CircularProgressIndicator(
        modifier = scope.run {
            // remember runs the ProgressConstraints reference once and reuses its result on later
            // recompositions.
            Modifier.constrainAs(
                progressIndicator,
                constrainBlock = remember(::ProgressConstraints)
            )
        }
    )
    else Image(
        modifier = scope.run {
            // The icon takes the same reference, and its constraint block is likewise created only
            // once.
            Modifier.constrainAs(
                progressIndicator,
                constrainBlock = remember(::IconConstraints)
            )
        },
        painter = painterResource(resIcon),
        contentDescription = "confirmation icon"
    )

    // The DismissAction wrapper is rebuilt only when a different onDismissAction is passed.
    // DismissBtnConstraints pins the button 8dp in from the parent's top and end.
    if (isDismissIconVisible) IconButton(
        onClick = remember(onDismissAction) { DismissAction(onDismissAction) },
        modifier = scope.run {
            Modifier.constrainAs(
                dismissButton,
                constrainBlock = remember(::DismissBtnConstraints)
            )
        },
        content = {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "dismiss"
            )
        }
    )

    Text(
        text = alertTitle,
        modifier = scope.run {
            Modifier.constrainAs(
                title,
                remember(progressIndicator) {
                    {
                        // Linking both sides to the parent with fillToConstraints makes the text
                        // span the whole width, so TextAlign.Center centres each line within the
                        // layout.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Placed 24dp below whichever of the spinner or the icon is shown.
                        top.linkTo(progressIndicator.bottom, margin = 24.dp)
                        width = Dimension.fillToConstraints
                    }
                }
            )
        },
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onSurface
    )

    Text(
        text = alertDescriptionTitles,
        modifier = scope.run {
            Modifier.constrainAs(
                description,
                constrainBlock = remember(title) {
                    {
                        // Hanging the text between the title and the parent's bottom, with 24dp on
                        // each side, gives the layout its lower edge.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(title.bottom, margin = 24.dp)
                        bottom.linkTo(parent.bottom, margin = 24.dp)
                        width = Dimension.fillToConstraints
                    }
                }
            )
        },
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )

    // remember keeps one lambda instance while scope and channel stay the same, and SideEffect
    // runs it after every successful recomposition.
    SideEffect(
        remember(scope, channel) {
            {
                // The container is cloned so that the next reset and relinking of the scope leave
                // the set already handed on unchanged.
                val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
                // While either state is null, both receive the same set, so start and end match.
                // Every set after that goes through the channel.
                if (constraintSetStart.value == null || constraintSetEnd.value == null) {
                    constraintSetStart.value = rawConstraintSet
                    constraintSetEnd.value = constraintSetStart.value
                } else {
                    // trySend does not suspend; if the channel cannot take the set, the result is
                    // ignored and the set is dropped.
                    channel.trySend(rawConstraintSet)
                }
            }
        }
    )

}

/**
 * Content of the ConstraintLayout that draws a purchased membership card.
 */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val membership: PurchasedMembershipsResponse,
    private val isFromQuery: Boolean,
    private val navController: NavController,
    private val context: Context
) {

    /**
     * Composes the card in this order: badge, type label and membership id on the top row; then
     * name and status; then the space image, with its name, address and timings beside it; then a
     * perk row. Check-in and directions buttons are added only for ongoing memberships not opened
     * from a query, and a divider sits under the whole card.
     */
    @Composable
    operator fun invoke() {

        val source: CompositionSource?

        contentTracker.value = Unit
        source = compositionSource.value

        if (source == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // The scope is reset before the createRefs calls below, so every reference comes from this
        // pass.
        scope.reset()

        with(scope) {
            // Fifteen references come from two createRefs calls, 11 and then 4. Here constraint4
            // is the name and constraint5 is the status.
            val (constraint1, constraint2, constraint3, constraint4, constraint5, constraint6, constraint7, constraint8, constraint9, constraint10, constraint11) = scope.createRefs()
            val (constraint12, constraint13, constraint14, constraint15) = scope.createRefs()
            // The divider links to this barrier, so it sits below whichever is lower: the perk row
            // (constraint12) or the check-in button (constraint14).
            val barrier = scope.createBottomBarrier(constraint12, constraint14)
            // A vertical line at 55% of the width from the start, where the membership name ends;
            // on a 360dp-wide layout it falls at 198dp.
            val guideline = scope.createGuidelineFromStart(0.55f)

            // The drawable id comes from Helper.getBadgeIcon with the category name, which the
            // safe-call chain may turn into null.
            Image(painter = painterResource(id = Helper.getBadgeIcon(membership.details?.spaceDetails?.category?.name)),
                contentDescription = "space type icon",
                modifier = Modifier.constrainAs(constraint1) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                })

            // Locale.ROOT keeps the uppercasing independent of the device language. A missing type
            // shows the R.string.na text instead.
            TextWithBorderAndBackground(
                membership.typeInfo?.membershipType?.uppercase(Locale.ROOT) ?: stringResource(R.string.na),
                Modifier.constrainAs(constraint2) {
                    top.linkTo(constraint1.top)
                    bottom.linkTo(constraint1.bottom)
                    start.linkTo(constraint1.end)
                },
                backgroundColor = Color.Black,
                horizontalPadding = MaterialTheme.space.space8,
                verticalPadding = MaterialTheme.space.space4,
                textStyle = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurface)
            )

            // Vertically centred on the type label and pinned to the parent's end; a null id shows
            // the R.string.na text.
            Text(
                text = membership.membershipId?.let {
                    stringResource(
                        R.string.membership_id_colon,
                        it
                    )
                }
                    ?: stringResource(R.string.na),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.constrainAs(
                    constraint3
                ) {
                    top.linkTo(constraint2.top)
                    bottom.linkTo(constraint2.bottom)
                    end.linkTo(parent.end)
                })

            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = MaterialTheme.font.font12
                        )
                    ) {
                        append("Status : ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = MaterialTheme.font.font12
                        )
                    ) {
                        // membershipStatus must be non-null, since !! throws NullPointerException
                        // otherwise. The int is matched against MembershipStatus ordinals, so
                        // ONGOING.ordinal shows ONGOING. Any value outside the six listed ordinals
                        // shows RESCHEDULED.
                        append(
                            when (membership.membershipStatus!!) {
                                MembershipStatus.REQUESTED.ordinal -> "REQUESTED"
                                MembershipStatus.CANCELLED.ordinal -> "CANCELLED"
                                MembershipStatus.AUTO_CANCELLED.ordinal -> "AUTO_CANCELLED"
                                MembershipStatus.ONGOING.ordinal -> "ONGOING"
                                MembershipStatus.COMPLETED.ordinal -> "COMPLETED"
                                MembershipStatus.UPCOMING.ordinal -> "UPCOMING"
                                else -> "RESCHEDULED"
                            }
                        )
                    }
                }, modifier = Modifier.constrainAs(constraint5) {
                    // The status row is centred on the name row (constraint4) and kept at the
                    // parent's end.
                    top.linkTo(constraint4.top)
                    bottom.linkTo(constraint4.bottom)
                    end.linkTo(parent.end)
                }
            )

            // The name is drawn only when it is non-null. It is limited to one line with an
            // ellipsis, starting at the badge's start and ending at the guideline.
            membership.membershipName?.let { text ->
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.constrainAs(constraint4) {
                        top.linkTo(constraint3.bottom)
                        start.linkTo(constraint1.start)
                        end.linkTo(guideline)
                    },
                    maxLines = 1
                )
            }

            // Uses the location of the first image in the first image group; an empty or missing
            // list yields a null url. Size, clip and border come from theme tokens, and the clip
            // and border share the small shape.
            ShowImageFromUrl(url = membership.details?.spaceDetails?.images?.firstOrNull()?.images?.firstOrNull()?.location,
                modifier = Modifier
                    .constrainAs(constraint6) {
                        top.linkTo(constraint4.bottom)
                        start.linkTo(parent.start)
                    }
                    .height(MaterialTheme.space.space82)
                    .width(MaterialTheme.space.space109)
                    .clip(shape = MaterialTheme.shapes.small)
                    .border(
                        BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient),
                        shape = MaterialTheme.shapes.small
                    ))

            Text(
                text = membership.details?.spaceDetails?.name ?: stringResource(R.string.na),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.constrainAs(constraint7) {
                    // The space name starts beside the image, aligned with its top.
                    top.linkTo(constraint6.top)
                    start.linkTo(constraint6.end)
                }
            )

            Image(painter = painterResource(id = R.drawable.ic_location_32),
                contentDescription = "location icon",
                modifier = Modifier.constrainAs(constraint8) {
                    // The location icon sits under the space name and lines up with its start.
                    top.linkTo(constraint7.bottom)
                    start.linkTo(constraint7.start)
                }
            )

            // The address may wrap to three lines before it is cut with an ellipsis; a missing
            // address shows the R.string.na text.
            Text(
                text = membership.details?.spaceDetails?.address?.fullAddress
                    ?: stringResource(R.string.na),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                modifier = Modifier.constrainAs(
                    constraint9
                ) {
                    top.linkTo(constraint8.top)
                    start.linkTo(constraint8.end)
                })

            Image(painter = painterResource(id = R.drawable.timing_icon),
                contentDescription = "clock icon",
                modifier = Modifier.constrainAs(constraint10) {
                    top.linkTo(constraint9.bottom)
                    // Aligned with the location icon's start, so both icon columns line up.
                    start.linkTo(constraint8.start)
                }
            )

            // Opening and closing times are ints split as value/100 for hours and value%100 for
            // minutes, padded to two digits. For example, 930 gives 9:30 and 1805 gives 18:05. The
            // day names come from Helper.getDayFromIntEnum.
            Text(
                text = "${Helper.getDayFromIntEnum(membership.details?.spaceDetails?.spaceTimings?.openingDay)}-${
                    Helper.getDayFromIntEnum(membership.details?.spaceDetails?.spaceTimings?.closingDay)
                } (${membership.details?.spaceDetails?.spaceTimings?.openingTime?.let { "${it / 100}:${"%02d".format(it % 100)}" }} - ${membership.details?.spaceDetails?.spaceTimings?.closingTime?.let { "${it / 100}:${"%02d".format(it % 100)}" }})",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.constrainAs(
                    constraint11
                ) {
                    top.linkTo(constraint10.top)
                    start.linkTo(constraint10.end)
                })

            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space10),
                modifier = Modifier.constrainAs(constraint12) {
                    top.linkTo(constraint6.bottom)
                    start.linkTo(parent.start)
                }
            ) {
                // The item count is the perk list size, or 0 when perks is null. Each item looks
                // up its perk by index.
                items(membership.perks?.size ?: 0) { iterator ->
                    PerkUi(perkIcon = membership.perks?.get(index = iterator)?.perkImage?.location,
                        perkText = membership.perks?.get(iterator)?.perkName)
                }
            }

            // The URL-safe Base64 alphabet uses '-' and '_' instead of '+' and '/', so the address
            // can travel inside the navigation destination. A missing address encodes zero bytes.
            val encodedAddress = Base64.getUrlEncoder()
                .encodeToString(membership.details?.spaceDetails?.address?.fullAddress?.toByteArray() ?: ByteArray(0))

            // The check-in button appears only for an ongoing membership not reached from a query.
            if ((membership.membershipStatus == MembershipStatus.ONGOING.ordinal) && !isFromQuery)
                SimpleButton(
                    modifier = Modifier.constrainAs(constraint14) {
                        top.linkTo(constraint12.bottom)
                        start.linkTo(parent.start)
                    },
                    caption = R.string.check_in_caption,
                    shape = MaterialTheme.shapes.small
                ) {
                    // The address is passed in its encoded form; the membership id and space name
                    // are passed as they are and may be null.
                    navController.navigate(
                        NavigationGraph.Booking.placesQrScanner(
                            membershipID = membership.membershipId,
                            locationAddress = encodedAddress,
                            locationName = membership.details?.spaceDetails?.name
                        )
                    )
                }

            // Same condition as the check-in button, with a non-null membershipStatus required by
            // !!. The button sits to the right of check-in.
            if ((membership.membershipStatus!! == MembershipStatus.ONGOING.ordinal) && !isFromQuery)
                OutlinedButton(
                    modifier = Modifier.constrainAs(constraint15) {
                        top.linkTo(constraint14.top)
                        start.linkTo(constraint14.end)
                    },
                    text = R.string.get_direction
                ) {
                    // Latitude and longitude are formatted with Locale.ENGLISH, so the decimals
                    // use '.' whatever the device locale. ACTION_VIEW lets the system pick an app
                    // for the maps URL.
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        ("http://maps.google.com/maps?daddr=${
                            context.getString(
                                R.string.blank_space_from_blank_space_to_blank_space
                            ).format(
                                Locale.ENGLISH,
                                membership.details?.spaceDetails?.location?.latitude?.toDouble(),
                                membership.details?.spaceDetails?.location?.longitude?.toDouble()
                            )
                        }").toUri()
                    )
                    // Starts the activity through ContextCompat with no options Bundle.
                    startActivity(context, browserIntent, null)
                }

            // A 0.3dp divider in the outline colour, placed at the barrier below the perks and
            // check-in.
            HorizontalDivider(thickness = Dp(0.3f), color = MaterialTheme.colorScheme.outline, modifier = Modifier.constrainAs(
                constraint13
            ) {
                top.linkTo(barrier)
            })
        }

        // Hands the constraints built in this composition over to the layout.
        SideEffect {
            // Cloned so the next reset of the scope leaves this snapshot unchanged.
            val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
            // The first set seeds both states alike, and later sets are queued through trySend.
            if (start.value == null || end.value == null) {
                start.value = newConstraintSet
                end.value = start.value
            } else {
                channel.trySend(newConstraintSet)
            }
        }
    }
}
