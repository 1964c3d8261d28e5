/*
 * Shows the notification screen. On the ON_CREATE lifecycle event it logs a screen-navigation
 * analytics event, writes the top bar data and calls viewModel.deleteNotification(). It then
 * renders a LazyColumn from the Result held in notificationFlow: an error item, loading shimmers,
 * an empty state, or one date-grouped entry per map key in descending key order. A login dialog is
 * drawn over the list while isShowLoginDialogFlow is true. NotificationCard lays out a single
 * notification with ConstraintLayout.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import city.solnerio.core.utils.DateUtils
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowAlertDialog
import com.solnerio.android.ui.components.CircleTextTag
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.other.Notification
import com.solnerio.data.remote.Result
import kotlinx.coroutines.launch

@Composable
fun NotificationScreen(
    viewModel: NotificationViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    navController: NavController
) {
    // The block runs on the owner's ON_CREATE event rather than on each recomposition, so the
    // analytics call and deleteNotification are not repeated as the list updates.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        Analytics.weAnalytics.screenNavigated("Notifications Screen")
        appNavigationViewModel.writeTopBarData("Notifications", false, true, false, "NotificationScreen")
        viewModel.deleteNotification()
    }
    NotificationScreenContent(viewModel, navController)
}

@Composable
private fun NotificationScreenContent(viewModel: NotificationViewModel, navController: NavController) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // .value below makes this composable recompose whenever a new Result arrives.
    val notificationFlowResultState = viewModel.notificationFlow.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()

    val value = notificationFlowResultState.value
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space24),
        contentPadding = PaddingValues(
            bottom = MaterialTheme.space.space140
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (value) {
            is Result.Error -> {
                // NotificationItemContent(viewModel) is built and invoked inside a single item, so
                // the error state takes one list slot.
                item { NotificationItemContent(viewModel).run { invoke() } }
            }

            is Result.Loading -> {
                item(content = NotificationScreenSingletons.dateHeaderShimmer)
                // While loading, one header shimmer and four row shimmers stand in for the list.
                items(4, itemContent = NotificationScreenSingletons.rowShimmer)
            }

            is Result.Success -> {
                // A Success with a null body adds no items, so neither the empty state nor any
                // rows appear.
                value.body?.let {
                    if (it.isEmpty()) {
                        item(content = NotificationScreenSingletons.emptyState)
                    } else {
                        // Keys are sorted ascending and then reversed, so the largest key comes
                        // first. For example, keys 3, 1, 2 sort to 1, 2, 3 and become 3, 2, 1.
                        val allNotification = it.keys.toMutableList().sortedBy { it }.reversed()

                        items(allNotification.size) {
                            // The sorted key list and the whole Result are passed to each item.
                            // The result is invoked with the LazyItemScope receiver and the item
                            // index, which selects this item's key.
                            NotificationDateItem(allNotification, value)(this, it)
                        }
                    }
                }
            }
        }
    }
    // The dialog sits outside the LazyColumn, so it overlays whatever list state is showing.
    if (viewModel.isShowLoginDialogFlow.collectAsStateWithLifecycle().value) {
        ShowAlertDialog(
            title = "Are Sure to Login?",
            message = "Please Login to view Bookings section.",
            onDismiss = {
                viewModel.isShowLoginDialog()
            },
            onConfirm = {
                scope.launch {
                    // It runs in the remembered scope, so it is cancelled if this composable
                    // leaves composition.
                    NotificationScreenLogout(viewModel, navController).run { invoke() }
                }
            }
        )
    }
}

@Composable
internal fun NotificationCard(
    modifier: Modifier,
    notification: Notification,
) {
    ConstraintLayout(modifier = modifier) {
        val (circle, icon, title, body, date, spacer, divider) = createRefs()
        // The barrier sits below the circle, and the spacer's bottom is linked to it. The circle
        // is then centred vertically on that spacer.
        val notificationTopBarrier = createBottomBarrier(circle)
        Spacer(
            modifier = Modifier.constrainAs(spacer) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(notificationTopBarrier)
            }
        )
        CircleTextTag(
            modifier = Modifier
                .size(MaterialTheme.space.space32)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.onBackground)
                .constrainAs(circle) {
                    start.linkTo(spacer.start)
                    centerVerticallyTo(spacer)
                },
            textStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.surfaceVariant),
            paddingValues = MaterialTheme.space.space7,
            text = notification.title.take(3),
        )
        Image(
            painter = painterResource(R.drawable.ic_notification_calendar_16),
            contentDescription = "calendar icon",
            modifier = Modifier.constrainAs(icon) {
                // The icon's start and bottom are tied to the circle's end and bottom, placing it
                // at the circle's lower-right edge.
                start.linkTo(circle.end)
                bottom.linkTo(circle.bottom)
            }
        )
        Text(
            modifier = Modifier.constrainAs(title) {
                start.linkTo(circle.end)
                top.linkTo(circle.top)
                end.linkTo(parent.end)
                // fillToConstraints stretches the title from the circle's end to the parent's end,
                // so long titles wrap instead of overflowing.
                width = Dimension.fillToConstraints
            },
            text = notification.title,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            text = DateUtils.getCaptionBasedOnDate(notification.notificationDate),
            modifier = Modifier.constrainAs(date) {
                start.linkTo(title.start)
                top.linkTo(title.bottom)
                width = Dimension.fillToConstraints
            },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground,
        )
        Text(
            text = notification.body,
            modifier = Modifier.constrainAs(body) {
                // The body starts below the circle and lines up with the title's start.
                top.linkTo(circle.bottom)
                start.linkTo(title.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start
        )
        HorizontalDivider(
            modifier = Modifier.constrainAs(divider) {
                // The divider sits under the body and spans from the circle's start to the
                // parent's end, closing off each card.
                top.linkTo(body.bottom)
                start.linkTo(circle.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colorScheme.outline
        )
    }
}
