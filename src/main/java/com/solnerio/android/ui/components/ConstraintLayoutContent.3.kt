/*
 * Builds the top bar's children inside a ConstraintLayout scope: an optional back button, a
 * clickable icon, a caption, a one-line location text, a card holding the cpsIcon content, and an
 * optional notification button with an optional badge. Each invoke resets the scope, creates seven
 * references and attaches constraints with constrainAs while composing. After every composition a
 * remembered ConstraintSetSideEffect snapshots the scope's constraints into start and end or sends
 * them over the channel, so all constraints must be recorded before that effect runs.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

/**
 * Holds the constraint scope and its start, end and channel outputs shared with
 * ConstraintSetSideEffect, plus the visibility flags, icons, texts and click callbacks for each
 * child.
 */
private class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val showBackButton: Boolean,
    private val startFloatIcon: ImageVector,
    private val onStartFloatBtnClicked: () -> Unit,
    private val icon: Int,
    private val onLocationRedirect: () -> Unit,
    private val topTextCaption: Int,
    private val location: String,
    private val onCpsIconClicked: () -> Unit,
    private val showNotification: Boolean,
    private val endFloatIcon: ImageVector,
    private val onEndFloatBtnClicked: () -> Unit,
    private val showNotificationBadge: Boolean,
    private val count: String,
    private val cpsIcon: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Writes contentTracker on each composition, and sets compositionSource to Content only
        // while it is still Unknown, leaving any other value unchanged.
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first drops the references and constraints of the previous
        // composition, so the snapshot taken after this pass holds only what is declared below.
        scope.reset()
        // Seven references, by role: 1 back button, 2 icon, 3 caption, 4 location, 5 identity
        // card, 6 notification button, 7 badge.
        val createRefs = scope.createRefs()
        val component1 = createRefs.component1()
        val component2 = createRefs.component2()
        val component3 = createRefs.component3()
        val component4 = createRefs.component4()
        val component5 = createRefs.component5()
        val component6 = createRefs.component6()
        val component7 = createRefs.component7()

        // The icon's start is linked to this barrier instead of to component1, so it lines up at
        // the back button's end when the button is shown.
        val barrier = scope.createEndBarrier(component1)
        if (showBackButton) {
            val modifier = with(scope) {
                // The back button is a fixed 40 by 40 dp square, vertically centred by linking
                // both its top and bottom to the parent.
                Modifier.constrainAs(component1) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.value(40.dp)
                    height = Dimension.value(40.dp)
                }
            }
            CircleFloatingButton(
                modifier = modifier,
                icon = startFloatIcon,
                onClick = onStartFloatBtnClicked
            )

        }
        /******************ICON***************************/
        Image(
            painter = painterResource(id = icon),
            contentDescription = "topBar icon",
            modifier = with(scope) {
                Modifier.constrainAs(component2) {
                    this.start.linkTo(barrier)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            }.clickable { onLocationRedirect.invoke() }
        )

        /******************CAPTION***************************/

        Text(
            text = stringResource(id = topTextCaption),
            modifier = with(scope) {
                Modifier.constrainAs(component3) {
                    // The caption sits 4 dp right of the icon and is vertically centred on it by
                    // linking both edges to the icon's top and bottom.
                    start.linkTo(component2.end, margin = 4.dp)
                    top.linkTo(component2.top)
                    bottom.linkTo(component2.bottom)
                }
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )

        /*********************LOCATION TEXT**************************/

        Text(
            text = location,
            modifier = with(scope) {
                Modifier.constrainAs(component4) {
                    this.start.linkTo(component3.start)
                    top.linkTo(component3.bottom)
                    // The location text starts under the caption and stretches to 32 dp before the
                    // notification button; with fillToConstraints, maxLines 1 and Ellipsis, a long
                    // location is cut short instead of running into the button.
                    end.linkTo(component6.start, margin = 32.dp)
                    width = Dimension.fillToConstraints
                }
            }.clickable { onLocationRedirect.invoke() },
            style = MaterialTheme.typography.bodyLarge.copy(
                color = MaterialTheme.colorScheme.onSurface
            ).merge(
                TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.Both
                    )
                )
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        /************************IDENTITY*****************************/

        Card(
            onClick = onCpsIconClicked,
            modifier = with(scope) {
                // The card is clipped to the extra-small shape and placed directly left of the
                // notification button, from the parent top down to that button's bottom; its
                // transparent container shows only cpsIcon.
                Modifier.clip(MaterialTheme.shapes.extraSmall).constrainAs(component5) {
                    end.linkTo(component6.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(component6.bottom)
                }
            },
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            content = {
                cpsIcon()
            }
        )

        /*****************UTILS*****************************/

        if (showNotification) {
                CircleFloatingButton(
                    modifier = with(scope) {
                        Modifier.constrainAs(component6) {
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }
                    }.padding(
                        paddingValues = PaddingValues(MaterialTheme.space.default)
                    ),
                    icon = endFloatIcon,
                    onClick = onEndFloatBtnClicked
                )
            // The badge is nested inside the showNotification check, so it appears only when both
            // flags are true.
            if (showNotificationBadge) {
                    NotificationBadge(
                        modifier = with(scope) {
                            Modifier
                                .clip(CircleShape)
                                .size(MaterialTheme.space.space25)
                                .background(MaterialTheme.colorScheme.primary)
                                .constrainAs(component7) {
                                    // Negative 10 dp margins push the badge's top 10 dp above the
                                    // button's top and its end 10 dp past the button's end, so it
                                    // overlaps that corner.
                                    top.linkTo(component6.top, margin = (-10).dp)
                                    end.linkTo(component6.end, margin = (-10).dp)
                                }
                        },
                        count = count
                    )
            }
        }

        // Keyed on scope and channel, so the same effect object is reused across recompositions
        // until one of them changes.
        val useCS = remember(scope, channel) {
            ConstraintSetSideEffect(scope, start, end, channel)
        }
        // SideEffect runs after each successful composition, once every constrainAs above has
        // recorded its constraints, so the snapshot reflects this pass; it must stay after all
        // children.
        SideEffect(useCS)
    }
}
