/*
 * Builds screen top bars as Compose ConstraintLayouts: a location header with a caption, a
 * tappable location name, an optional back button, a custom action slot and an optional
 * notification button with a count badge, plus two simpler bars that put a caption beside one or
 * two circular buttons. Each child gets a reference from createRefs and is placed in a constrainAs
 * block. Several of those blocks call a helper that takes other references and returns a lambda,
 * which is then applied to the constraint scope with (this). No click is handled here: each tap
 * goes to a callback parameter, and every callback defaults to a no-op.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * Back and notification buttons appear only when showBackButton and showNotification are true; the
 * icon, caption, location text and custom slot are always composed. The count reaches the screen
 * only when showNotification and showNotificationBadge are both true.
 */
@Composable
fun LocationTopBar(
    modifier: Modifier = Modifier,
    startFloatIcon: ImageVector = Icons.Default.ChevronLeft,
    endFloatIcon: ImageVector = Icons.Filled.Notifications,
    icon: Int = R.drawable.ic_location_32,
    topTextCaption: Int = R.string.explore_spaces,
    cpsIcon: @Composable () -> Unit = {},
    onCpsIconClicked: () -> Unit = {},
    showBackButton: Boolean = false,
    count: String = "",
    showNotification: Boolean = true,
    showNotificationBadge: Boolean = false,
    location: String = "Gurgaon",
    onStartFloatBtnClicked: () -> Unit = {},
    onLocationRedirect: () -> Unit = {},
    onEndFloatBtnClicked: () -> Unit = {}
) {
    ConstraintLayout(modifier = modifier) {
        // All seven references are created whatever the flags are, so later constraints can name
        // backRef and notificationRef even in a call where those buttons are not composed.
        val (backRef, iconRef, captionRef, locationRef, cpsRef, notificationRef, badgeRef) = createRefs()
        // The barrier follows the end edge of backRef, and the location icon is anchored to this
        // barrier rather than to the parent, so the icon is placed after the back button when it
        // is shown.
        val barrier = createEndBarrier(backRef)
        if (showBackButton) {
            CircleFloatingButton(
                modifier = Modifier
                    .constrainAs(backRef) {
                        LeftIconButtonConstraint(this)
                    },
                icon = startFloatIcon,
                onClick = onStartFloatBtnClicked,
            )
        }
        // The icon and the location text both invoke onLocationRedirect, so either one opens the
        // same redirect. The content description is a fixed literal rather than a string resource.
        Image(
            painter = painterResource(id = icon),
            modifier = Modifier
                .constrainAs(iconRef) {
                    LocationTopBarStartBarrierConstraints(barrier)(this)
                }
                .clickable {
                    onLocationRedirect.invoke()
                },
            contentDescription = "topBar icon",
        )
        Text(
            text = stringResource(id = topTextCaption),
            modifier = Modifier.constrainAs(captionRef) {
                LocationTopBarIconConstraints(iconRef)(this)
            },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onBackground,
        )
        // Placed between the caption and the notification button, and limited to one line with an
        // ellipsis, so a long location is cut short. Its style first sets the color with copy,
        // then merges a TextStyle that turns off platform font padding and trims the line height
        // at top and bottom, centring the glyphs in a tight box.
        Text(
            text = location,
            modifier = Modifier
                .constrainAs(locationRef) {
                    LocationTopBarTextConstraints(captionRef, notificationRef)(this)
                }
                .clickable {
                    onLocationRedirect.invoke()
                },
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface)
                .merge(
                    TextStyle(
                        platformStyle = PlatformTextStyle(false),
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.Both
                        )
                    )
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The transparent container means only whatever cpsIcon draws is visible. Clip comes
        // before constrainAs, so the card and its click feedback are cut to the extraSmall shape.
        // A tap anywhere on the card calls onCpsIconClicked.
        Card(
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            modifier = Modifier.clip(MaterialTheme.shapes.extraSmall)
                .constrainAs(cpsRef) {
                    LocationTopBarEndIconConstraints(notificationRef)(this)
                },
            onClick = onCpsIconClicked
        ) {
            cpsIcon.invoke()
        }
        if (showNotification) {
            // The padding comes after constrainAs, so it adds space.default around the icon inside
            // the constrained bounds rather than moving the button.
            CircleFloatingButton(
                modifier = Modifier
                    .constrainAs(notificationRef) {
                        LocationTopBarMenuConstraints(this)
                    }
                    .padding(PaddingValues(MaterialTheme.space.default)),
                icon = endFloatIcon,
                onClick = onEndFloatBtnClicked,
            )
            // The badge sits inside the showNotification branch because its constraints anchor it
            // to notificationRef.
            if (showNotificationBadge) {
                // The modifier order clips to a circle, fixes the size at space25 and then paints
                // the primary background, giving a filled dot of that size. Top and end are linked
                // to the notification button's top and end, pinning the badge over its upper end
                // corner. count is passed through unchanged and defaults to an empty string.
                NotificationBadge(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(MaterialTheme.space.space25)
                        .background(MaterialTheme.colorScheme.primary)
                        .constrainAs(badgeRef) {
                            top.linkTo(notificationRef.top)
                            end.linkTo(notificationRef.end)
                        },
                    count = count,
                )
            }
        }
    }
}

/**
 * A bar that always shows one circular button, with a string-resource caption beside it; only the
 * button is clickable.
 */
@Composable
fun TopActionBarTextWithLeftIcon(
    modifier: Modifier = Modifier,
    icon: ImageVector = Icons.Default.ChevronLeft,
    text: Int = R.string.select_location,
    onActionBtnClicked: () -> Unit = {}
) {
    ConstraintLayout(modifier = modifier) {
        val (backRef, captionRef) = createRefs()
        CircleFloatingButton(
            modifier = Modifier.constrainAs(backRef) {
                LeftIconButtonConstraint(this)
            },
            icon = icon,
            onClick = onActionBtnClicked
        )
        Text(
            text = stringResource(id = text),
            modifier = Modifier
                .constrainAs(captionRef) {
                    // The caption is positioned relative to backRef, so it moves with the button.
                    // Its style uses the same padding-free, both-ends-trimmed line height as the
                    // location text.
                    TextBesideFloatButtonConstraint(backRef)(this)
                },
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface)
                .merge(
                    TextStyle(
                        platformStyle = PlatformTextStyle(false),
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.Both
                        )
                    )
                )
        )
    }
}

/**
 * Both buttons are always composed, and each reports its own tap through a separate callback.
 */
@Composable
fun TopActionBarTextWithLeftAndRightIcon(
    modifier: Modifier = Modifier,
    leftIcon: ImageVector = Icons.Default.ChevronLeft,
    rightIcon: ImageVector = Icons.Filled.Notifications,
    text: Int = R.string.select_location,
    onLeftActionBtnClicked: () -> Unit = {},
    onRightActionBtnClicked: () -> Unit = {}
) {
    ConstraintLayout(modifier = modifier) {
        val (leftRef, captionRef, rightRef) = createRefs()
        CircleFloatingButton(
            modifier = Modifier.constrainAs(leftRef) {
                // Linking top and bottom to the parent centres the button vertically, and the
                // start link holds it at the left edge.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            icon = leftIcon,
            onClick = onLeftActionBtnClicked
        )
        Text(
            text = stringResource(id = text),
            modifier = Modifier
                .constrainAs(captionRef) {
                    // Only the start is linked horizontally, so the caption begins right after the
                    // left button instead of being centred across the bar.
                    start.linkTo(leftRef.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface)
                .merge(
                    TextStyle(
                        platformStyle = PlatformTextStyle(false),
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.Both
                        )
                    )
                )
        )
        CircleFloatingButton(
            modifier = Modifier.constrainAs(rightRef) {
                // Pinned to the parent's end and centred vertically; its position does not depend
                // on the caption or the left button.
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            icon = rightIcon,
            onClick = onRightActionBtnClicked
        )
    }
}
