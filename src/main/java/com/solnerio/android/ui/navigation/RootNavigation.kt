/*
 * Builds the app's root screen: a Scaffold whose top bar, bottom tab bar, snackbar host and
 * floating action button react to where the user is, with AppNavigation filling the body.
 * RootNavigation reads top-bar state and a notification count from AppNavigationViewModel and
 * passes them down. BottomBar watches the NavHostController back stack to pick the highlighted
 * tab. One SnackbarHostState, created in RootNavigation, is shared by the Scaffold's host and by
 * EventListenerHost, which collects app-wide events and queues dialogs whose confirmation sends
 * the user to LoginScreen.
 */
package com.solnerio.android.ui.navigation

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowAlertDialog
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.sealed_classes.Screen
import com.solnerio.data.local.event.AppEvent
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.pojo.response_model.datastore.TopBarHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Top bar and FAB visibility are decided from TopBarHandler.destination, the value the view model
 * last stored, not from the live back-stack route. They can therefore differ from the screen
 * actually on top of the stack.
 */
@Composable
fun RootNavigation(
    navController: NavHostController,
    startingScreen: String,
    viewModel: AppNavigationViewModel,
) {
    // When no handler is stored yet, destination is null. Null is not in the hidden list, so the
    // top bar shows and the contact FAB does not.
    val topBarHandlerData: TopBarHandler? = viewModel.readTopBarHandlerData.value
    // The count is null until the flow first emits, and collection pauses while the lifecycle is
    // below STARTED, so TopBar can receive null or a stale count.
    val readNotificationCount: Int? = viewModel.readNotificationCountFlow.collectAsStateWithLifecycle(null).value
    // Remembered here so the same instance is shown by the Scaffold's SnackbarHost and filled by
    // EventListenerHost below.
    val snackBarState: SnackbarHostState = remember { SnackbarHostState() }
    Scaffold(modifier = Modifier
        .fillMaxSize()
        .background(color = MaterialTheme.colorScheme.background), topBar = {
        // The top bar is hidden on these full-screen destinations
        AnimatedVisibility(
            visible = topBarHandlerData?.destination !in listOf(
                "LoginScreen",
                "SpaceDetail",
                "PaymentStatusScreen",
                "PaymentConfirmationScreen",
                "URLHandlerScreen",
                "ProductManualScreen",
                "SpaceMapScreen",
                "LocationFetchScreen",
                "FlexAIScreen",
            ), content = {
                TopBar(
                    viewModel, topBarHandlerData, navController, readNotificationCount
                )
            })
    }, bottomBar = {
        HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.outline)
        BottomBar(navController, viewModel)
    }, snackbarHost = {
        SnackbarHost(
            snackBarState, modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    shape = MaterialTheme.shapes.small
                )
                .border(
                    border = BorderStroke(
                        MaterialTheme.space.space1,
                        brush = secondaryBorderGradient
                    ), shape = MaterialTheme.shapes.small
                )
        ) { snackBarData: SnackbarData ->
            Snackbar(content = {
                Text(
                    text = snackBarState.currentSnackbarData?.visuals?.message ?: snackBarData.visuals.message,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall,
                    overflow = TextOverflow.Ellipsis
                )
            }, containerColor = Color.Transparent, contentColor = MaterialTheme.colorScheme.outline)
        }
    }, floatingActionButton = {
        if (topBarHandlerData?.destination == "ContactUsScreen") {
            // The whole row is clickable as well as the button inside it, so tapping the label or
            // the button both open ContactUsQueryScreen. The bottom padding lifts the row above
            // the bottom bar area.
            Row(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        end = 0.dp,
                        top = 0.dp,
                        bottom = MaterialTheme.space.space32
                    )
                    .clickable(onClick = {
                        navController.navigate("ContactUsQueryScreen")
                    }),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(R.string.raise_a_concern),
                    color = MaterialTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.width(MaterialTheme.space.space8))
                FloatingActionButton(
                    onClick = { navController.navigate("ContactUsQueryScreen") },
                    modifier = Modifier.size(MaterialTheme.space.space34),
                    shape = CircleShape,
                    containerColor = MaterialTheme.colorScheme.primary,
                    content = {
                        Text(text = "+", color = MaterialTheme.colorScheme.onPrimary)
                    },
                )
            }
        }
    }, content = { innerPadding: PaddingValues ->
        AppNavigation(
            navController, viewModel, innerPadding, startingScreen
        )
    }
    )
    // This runs outside the Scaffold but in the same composition, so its event collection lives
    // exactly as long as RootNavigation stays composed.
    EventListenerHost(
        navController = navController,
        viewModel = viewModel,
        appEventManager = viewModel.eventManger,
        snackBarHostState = snackBarState
    )
}

/**
 * The Scaffold always draws the divider, but this composable draws the tabs only when the current
 * route belongs to one of the five Screen entries. Detail destinations keep the divider and lose
 * the tab row.
 */
@Composable
fun BottomBar(
    navController: NavHostController,
    viewModel: AppNavigationViewModel,
) {
    // Passed to tooltipText, which needs the current density to build the tooltip content.
    val density = LocalDensity.current
    val screensData: List<Screen> = listOf(
        Screen.Home, Screen.Explore, Screen.Bookings, Screen.Membership, Screen.Profile
    )
    val navBackStackEntry: State<NavBackStackEntry?> = navController.currentBackStackEntryAsState()
    // derivedStateOf makes readers depend on the destination alone, so a new back-stack entry for
    // the same destination does not change this value.
    val currentDestination: NavDestination? by remember {
        derivedStateOf { navBackStackEntry.value?.destination }
    }
    // For example, a route of "SpaceDetail" matches none of the five routes, so nothing below is
    // composed.
    if (screensData.any { it.route == currentDestination?.route }) {
        // The tooltip state is owned by the view model and user input is disabled, so the tooltip
        // is shown and hidden by code rather than by a long-press. It anchors to the full-width
        // bar.
        TooltipBox(
            positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(), tooltip = {
                PlainTooltip(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            end = 0.dp,
                            top = 0.dp,
                            bottom = MaterialTheme.space.space62
                        ),
                    caretShape = TooltipDefaults.caretShape(DpSize(width = MaterialTheme.space.space25, height = MaterialTheme.space.space25)),
                    contentColor = MaterialTheme.colorScheme.primary,
                    containerColor = MaterialTheme.colorScheme.background.copy(alpha = 0.85f),
                    content = tooltipText(density, viewModel)
                )
            }, state = viewModel.toolTipState, modifier = Modifier.fillMaxWidth(), focusable = true, enableUserInput = false, content = {
                if (currentDestination?.route in listOf(
                    "HomeScreen",
                    "SpaceMapScreen",
                    "BookingScreen",
                    "MembershipScreen",
                    "AccountScreen",
                )
            ) Row(
                Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space78),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                    // Each tab's selection state is remembered per loop position, and the order of
                    // screensData fixes both the left-to-right order and that position.
                    screensData.forEach { screen: Screen ->
                        val isSelected = remember {
                            derivedStateOf {
                                // While the coach-mark tooltip is visible, highlighting follows
                                // the reveal key instead of the route. If selectedRevealKey equals
                                // Bookings' revealKeys while the user is on HomeScreen, Bookings
                                // is highlighted and Home is not. Once the tooltip hides,
                                // highlighting returns to the route.
                                if (viewModel.toolTipState.isVisible) {
                                    screen.revealKeys == viewModel.selectedRevealKey.value
                                } else {
                                    currentDestination?.route == screen.route
                                }
                            }
                        }
                        val iconColor =
                            if (isSelected.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                        // Animating the color lets the tint and the translucent pill background
                        // fade between selected and unselected instead of switching at once.
                        val animatedIconColor = animateColorAsState(iconColor)
                        Card(
                            onClick = {
                                if (!isSelected.value) {
                                    // Tapping the already-selected tab does nothing. Other taps
                                    // pop back to the graph's start destination, saving the popped
                                    // tabs' state, and restore the target tab's saved state. This
                                    // gives each tab its own preserved back stack.
                                    navController.navigate(screen.route) {
                                        navController.graph.startDestinationRoute?.let {
                                            popUpTo(it) { saveState = true }
                                        }
                                        // launchSingleTop stops repeated taps from stacking copies
                                        // of the same tab destination.
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                }
                            },
                            shape = RoundedCornerShape(50),
                            colors = CardDefaults.cardColors(
                                containerColor = if (isSelected.value) animatedIconColor.value.copy(
                                    alpha = 0.4f
                                ) else Color.Transparent
                            ),
                            content = {
                                Box(
                                    modifier = Modifier
                                        .padding(MaterialTheme.space.space4)
                                        .clip(CircleShape),
                                    contentAlignment = Alignment.Center,
                                    content = {
                                        // The selected tab shows its label beside the icon.
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            // The selected and normal icon resources come from the
                                            // Screen entry. The tint animates separately, so both
                                            // the drawable and the color change on selection.
                                            Icon(
                                                imageVector = ImageVector.vectorResource(
                                                    id = if (isSelected.value) screen.selectedIcon else screen.normalIcon
                                                ), tint = animatedIconColor.value, contentDescription = null
                                            )
                                            // Only the selected tab expands to show its label,
                                            // which widens its pill. SpaceBetween arrangement then
                                            // redistributes the remaining tabs.
                                            AnimatedVisibility(visible = isSelected.value) {
                                                BottomBarNavigationItemLabel(screen)
                                            }
                                        }
                                    }
                                )
                            },
                        )
                    }
                }
            })
    }
}

/**
 * Turns events from AppEventManager into UI through eventCollector, which receives the dialog
 * queue, a scope tied to this composition and the shared snackbar state. Queued dialogs are shown
 * one at a time from here.
 */
@Composable
fun EventListenerHost(
    navController: NavHostController,
    viewModel: AppNavigationViewModel,
    appEventManager: AppEventManager,
    snackBarHostState: SnackbarHostState,
) {
    val context: Context = LocalContext.current
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Dialog events are held in a snapshot list, so adding or removing one recomposes this host.
    // Events that arrive while a dialog is open wait behind it in arrival order.
    val dialogs: SnapshotStateList<AppEvent.ShowDialog> =
        remember { mutableStateListOf() }
    // Keyed on Unit, so the collection starts once when the host enters composition and is
    // cancelled when it leaves. Events emitted while it is not composed are not collected here.
    LaunchedEffect(Unit) {
        appEventManager.events.collect(eventCollector(context, dialogs, coroutineScope, snackBarHostState))
    }
    if (dialogs.isNotEmpty()) {
        // Only the head of the queue is shown. Removing it exposes the next dialog on the
        // following recomposition.
        val currentDialog: AppEvent.ShowDialog =
            dialogs.first()
        // Both callbacks are remembered with the current dialog as a key, so they always remove
        // the dialog being displayed rather than one captured earlier.
        ShowAlertDialog(
            title = currentDialog.title,
            message = currentDialog.message,
            onDismiss = remember(currentDialog) { { dialogs.remove(currentDialog) } },
            onConfirm = remember(currentDialog, viewModel, navController) {
                {
                    // The dialog is removed first so it closes even if later steps navigate away.
                    // The view-model calls then hide coach marks and reset stored navigation
                    // before preserving it again, in that order.
                    dialogs.remove(currentDialog)
                    viewModel.hideCoachMarks()
                    viewModel.resetPreserveNavigation()
                    viewModel.preserveNavigation()
                    // This check avoids pushing a second LoginScreen on top of an existing one
                    // when the user is already there.
                    if (navController.currentDestination?.route != "LoginScreen") {
                        navController.navigate("LoginScreen")
                    }
                }
            })
    }
}
