/*
 * Builds the content of a constraint layout with a clock icon, a line giving the opening and
 * closing days and times, and a 360 button on the right that appears only when there is a
 * non-empty tour link. On each run it marks the content tracker and records the composition source
 * if it is still unknown. It then resets the shared scope and declares the constrained children
 * through it. Last, it hands a remembered updater, built from the scope, the start and end states
 * and the channel, to SideEffect, so the updater runs only after the children above have been
 * declared.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import kotlinx.coroutines.channels.Channel

/**
 * This is a composable function object, so it can stand where a content lambda is expected. The
 * states it writes, contentTracker, compositionSource, start and end, are passed in and shared
 * with whoever created it.
 */
internal class MetroAndTimeConstraintContent(
        private val contentTracker: MutableState<Unit>,
        private val compositionSource: Ref<CompositionSource>,
        private val scope: ConstraintLayoutScope,
        private val channel: Channel<RawConstraintSet>,
        private val start: MutableState<RawConstraintSet?>,
        private val end: MutableState<RawConstraintSet?>,
        private val spaceDetailResponse: SpaceDetailResponse,
        private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracker on every invocation makes each run of this content observable to
        // anything that reads that state.
        contentTracker.value = Unit
        // Only Unknown is replaced, so a source that was already recorded is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs stops references and constraints from the previous
        // composition from carrying over into this one.
        scope.reset()

        with(scope) {
            // All three refs are created every time, even when the tour button is skipped and
            // spaceReviewKey goes unused.
            val (clockIcon, openingClosingKey, spaceReviewKey) = createRefs()

            Image(
                    modifier = Modifier
                        .constrainAs(clockIcon) {
                            start.linkTo(parent.start, margin = 4.dp)
                            top.linkTo(parent.top, margin = 12.dp)
                            bottom.linkTo(parent.bottom, margin = 12.dp)
                            this.width = Dimension.value(12.dp)
                            this.height = Dimension.value(12.dp)
                        },
                    painter = painterResource(id = R.drawable.timing_icon),
                    contentDescription = "clock icon"
            )

            val openingDay = Helper.getDayFromIntEnum(spaceDetailResponse.spaceTimings?.openingDay)
            val closingDay = Helper.getDayFromIntEnum(spaceDetailResponse.spaceTimings?.closingDay)
            // Hours and minutes are taken from the last digits, e.g. 1830 shows as "18:30".
            // Null timings stay null.
            val openingTime = spaceDetailResponse.spaceTimings?.openingTime?.let { "${it / 100}:${"%02d".format(it % 100)}" }
            // Minutes are zero-padded to two digits but hours are not, so 905 becomes "9:05".
            val closingTime = spaceDetailResponse.spaceTimings?.closingTime?.let { "${it / 100}:${"%02d".format(it % 100)}" }

            Text(
                    modifier = Modifier
                        .constrainAs(openingClosingKey) {
                            // The text starts 4dp after the icon, and its top and bottom are tied
                            // to the icon's, so it is centred vertically on that 12dp icon.
                            start.linkTo(clockIcon.end, margin = 4.dp)
                            top.linkTo(clockIcon.top)
                            bottom.linkTo(clockIcon.bottom)
                            width = Dimension.fillToConstraints
                        }
                        .padding(end = MaterialTheme.space.space16),
                    text = "$openingDay - $closingDay  ($openingTime - $closingTime)",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
            )

            // Two checks apply here: a null link and an empty link both leave the button out of
            // the layout.
            spaceDetailResponse.virtualTourLink?.let {
                if (it.isNotEmpty()) {
                    View360AnimationButton(
                            modifier = Modifier
                                .height(MaterialTheme.space.space48)
                                .clip(MaterialTheme.shapes.small)
                                .background(color = MaterialTheme.colorScheme.surfaceVariant)
                                .constrainAs(spaceReviewKey) {
                                    // Top and bottom are both linked to the icon with equal -2dp
                                    // margins, so the 48dp-tall button stays centred on the 12dp
                                    // icon.
                                    top.linkTo(clockIcon.top, margin = (-2).dp)
                                    end.linkTo(parent.end, margin = 12.dp)
                                    bottom.linkTo(clockIcon.bottom, margin = (-2).dp)
                                    this.width = Dimension.wrapContent
                                },
                            navController = navController,
                            tourLink = it
                    )
                }
            }
        }

        // The updater is keyed only on scope and channel, so start and end changing alone does not
        // create a new updater. The instances captured first are kept.
        val effect = remember(scope, channel) {
            ConstraintSetUpdater(
                    scope,
                    start,
                    end,
                    channel
            )
        }

        SideEffect(effect)
    }
}
