package com.solnerio.android.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.core.widgets.Optimizer
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.solnerio.android.ui.components.CircleFloatingButton
import com.solnerio.android.ui.components.NotificationBadge
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

internal class RootNavigationConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val navController: NavHostController,
    private val readNotificationCount: Int?
) {

    @Composable
    operator fun invoke() {
        // Writing the tracker invalidates any measure pass that reads it, so each recomposition of
        // this content forces a new measurement.
        contentTracker.value = Unit
        // Only the first composition sets the source; any value other than Unknown is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears refs and constraints left from the previous composition before new refs are
        // created.
        scope.reset()
        val (button, badge) = scope.createRefs()
        CircleFloatingButton(
            modifier = with(scope) {
                Modifier.constrainAs(button) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end, 16.dp)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.value(36.dp)
                    height = Dimension.value(36.dp)
                }
            }, onClick = {
                navController.navigate("NotificationScreen")
            }
        )
        // A null count is treated as 0, so no badge is shown.
        if ((readNotificationCount ?: 0) > 0) {  // 알림 수가 0보다 크면 NotificationBadge 표시
            NotificationBadge(
                modifier = with(scope) {
                    Modifier
                        .clip(CircleShape)
                        .size(MaterialTheme.space.space25)
                        .background(MaterialTheme.colorScheme.primary)
                        .constrainAs(badge) {
                            // Negative margins push the badge 10dp past the button's top-right
                            // corner so it overlaps the button.
                            top.linkTo(button.top, margin = (-10).dp)
                            end.linkTo(button.end, margin = (-10).dp)
                        }
                },
                count = readNotificationCount.toString()
            )
        }
        // 첫 구성에서는 제약 집합을 저장하고, 이후에는 채널로 전달
        val sideEffect = remember(scope, channel) {
            return@remember {
                val container = RawConstraintSet(scope.containerObject.clone())
                // On the first run, start and end hold the same set. Later runs send it on the
                // channel instead. trySend never suspends, and a failed send is not retried.
                if (start.value == null || end.value == null) {
                    start.value = container
                    end.value = start.value
                } else {
                    channel.trySend(container)
                    Unit
                }
            }
        }
        // Runs after composition is applied, so the set includes this pass's constrainAs calls.
        SideEffect(sideEffect)
    }
}

/**
 * The top bar's bell with its count badge, laid out as a ConstraintLayout: the content above is
 * measured by [RootNavigationMeasurePolicy] and described to tools by [RootNavigationDesignInfo].
 */
@Composable
internal fun NotificationIconContent(navController: NavHostController, readNotificationCount: Int?) {
    val density = LocalDensity.current
    val measurer = remember { Measurer2(density) }
    val scope = remember { ConstraintLayoutScope() }
    val remeasureRequesterState = remember { mutableStateOf(false) }
    val constraintSet = remember { ConstraintSetForInlineDsl(scope) }
    val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    val compositionSource = remember { Ref<CompositionSource>().apply { value = CompositionSource.Unknown } }
    val channel = remember { Channel<RawConstraintSet>(Channel.CONFLATED) }
    val start = remember { mutableStateOf<RawConstraintSet?>(null) }
    val end = remember { mutableStateOf<RawConstraintSet?>(null) }
    val measurePolicy = remember(measurer) {
        RootNavigationMeasurePolicy(contentTracker, measurer, constraintSet, Optimizer.OPTIMIZATION_STANDARD, remeasureRequesterState)
    }
    MultiMeasureLayout(
        modifier = Modifier.semantics(properties = remember(measurer) { RootNavigationDesignInfo(measurer) }),
        measurePolicy = measurePolicy,
        content = {
            RootNavigationConstraintContent(
                contentTracker, compositionSource, scope, channel, start, end, navController, readNotificationCount
            )()
        }
    )
}
