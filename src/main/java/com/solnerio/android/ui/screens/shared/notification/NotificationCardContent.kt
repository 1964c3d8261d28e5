/*
 * Emits the constraint-layout children of a notification card (an avatar tag with a calendar
 * badge, a title, a date caption, a body and a divider) into the given ConstraintLayoutScope,
 * bound to refs created fresh on each composition. After each composition, a SideEffect clones the
 * scope's container object into a RawConstraintSet. On the first pass, while startSet or endSet is
 * still null, it seeds both sets with that clone. After that, each new set is sent through
 * channel.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import city.solnerio.core.utils.DateUtils

import com.solnerio.android.R
import com.solnerio.android.ui.components.CircleTextTag
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.other.Notification

import kotlinx.coroutines.channels.Channel

@Composable
internal fun NotificationCardContent(
    contentTracker: MutableState<Unit>,
    ctx: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startSet: MutableState<RawConstraintSet?>,
    endSet: MutableState<RawConstraintSet?>,
    props: Notification,
) {
    contentTracker.value = Unit
    // Only moves ctx from Unknown to Content; any other source already stored is left unchanged.
    if (ctx.value == CompositionSource.Unknown) {
        ctx.value = CompositionSource.Content
    }
    // Resetting the scope before createRefs makes every composition build its constraints from
    // scratch instead of adding to those of the previous pass.
    scope.reset()
    // The seven refs are assigned by position, so reordering these names changes which composable
    // each ref belongs to.
    val (
        notificationAvatar,
        calendarAvatar,
        titleTv,
        descTv,
        dateTv,
        topSpacer,
        divider,
    ) = scope.createRefs()

    val topBarrier = scope.createBottomBarrier(notificationAvatar)

    with(scope) {
        Spacer(
            modifier = Modifier.constrainAs(topSpacer) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                // A fixed 24.dp spacer is what pushes the avatar down from the card's top edge.
                height = Dimension.value(24.dp)
            }
        )
        // The tag shows at most the first three characters of the title; take(3) returns a shorter
        // title whole and an empty one as empty.
        CircleTextTag(
            modifier = Modifier
                .size(MaterialTheme.space.space32)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.onBackground)
                .constrainAs(notificationAvatar) {
                    start.linkTo(parent.start)
                    top.linkTo(topSpacer.bottom)
                },
            text = props.title.take(3),
            textStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.surfaceVariant),
            paddingValues = MaterialTheme.space.space7,
        )
        Image(
            painter = painterResource(id = R.drawable.ic_notification_calendar_16),
            contentDescription = "calendar icon",
            modifier = Modifier.constrainAs(calendarAvatar) {
                // The negative 3.dp margins push the icon past the avatar's bottom-end corner so
                // that it overlaps it as a badge.
                end.linkTo(notificationAvatar.end, margin = -3.dp)
                bottom.linkTo(notificationAvatar.bottom, margin = -3.dp)
            },
        )
        Text(
            modifier = Modifier.constrainAs(titleTv) {
                start.linkTo(notificationAvatar.end, margin = 12.dp)
                top.linkTo(notificationAvatar.top)
                // With fillToConstraints the title spans from 12.dp after the avatar to 24.dp
                // before the date, so a long title is kept clear of the date caption.
                end.linkTo(dateTv.start, margin = 24.dp)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            text = props.title,
        )
        // The date is pinned 12.dp from the parent's end and top-aligned with the title, which
        // itself ends at this text's start.
        Text(
            modifier = Modifier.constrainAs(dateTv) CaptionConstraints@{
                end.linkTo(parent.end, margin = 12.dp)
                top.linkTo(titleTv.top)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall,
            text = DateUtils.getCaptionBasedOnDate(props.notificationDate),
        )
        Text(
            modifier = Modifier.constrainAs(descTv) BodyConstraints@{
                // The body starts at the avatar's start rather than the title's, so it spans the
                // card's width under both of them.
                start.linkTo(notificationAvatar.start)
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(titleTv.bottom, margin = 4.dp)
            },
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium,
            text = props.body,
        )

        HorizontalDivider(
            modifier = Modifier.constrainAs(divider) DividerConstraints@{
                start.linkTo(notificationAvatar.start)
                // No margin here, so the divider touches the bottom of the body text.
                top.linkTo(descTv.bottom)
                end.linkTo(parent.end)
            },
            color = MaterialTheme.colorScheme.outline,
        )
    }

    // The lambda is remembered per scope and channel pair, while startSet and endSet are read only
    // when it runs.
    val sendNewConstraintChange: () -> Unit = remember(scope, channel) {
        {
            // A clone of the container object is wrapped, rather than the scope's own object,
            // which the next reset rebuilds.
            val newConstraint = RawConstraintSet(scope.containerObject.clone())
            if ((startSet.value != null) && (endSet.value != null)) {
                // trySend does not suspend; if the channel cannot take the set, the result is
                // ignored and this change is not delivered.
                channel.trySend(newConstraint)
            } else {
                // First pass: seed both sets with the current constraints
                startSet.value = newConstraint
                // Both states then hold the same object, so the first start and end constraints
                // are identical.
                endSet.value = startSet.value
            }
        }
    }
    // SideEffect runs after each composition that is applied, once all children above have
    // registered their constraints.
    SideEffect(sendNewConstraintChange)
}
