/*
 * Builds the body of a day pass card inside a ConstraintLayout scope: an image on the left and, to
 * its right, a chain of icons and texts for the category, rating, name, address and hours. Each
 * child is tied to references created earlier in the same pass through small constraint objects.
 * Any missing field falls back to a not-available string. After composition, an updater receives
 * the scope, the start and end sets and the channel.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.day_pass.SpaceDetails
import kotlinx.coroutines.channels.Channel

/**
 * Holds the state shared with the surrounding layout. spaceDetail may be null; in that case every
 * text shows the not-available string and the image gets a null URL.
 */
internal class DayPassCardContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val spaceDetail: SpaceDetails?,
) {

    /**
     * Order matters here: the tracker and source are set and the scope is reset before any
     * reference is created. The updater is scheduled last so that it runs after this pass's
     * constraints have been recorded.
     */
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an unknown source is replaced, so a source already recorded for this layout is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints from the previous pass, so createRefs below starts
        // over instead of adding more references on each recomposition.
        scope.reset()

        with(scope) {
            // There are eight references, one for each child below; each constraint object
            // receives only the references it links to.
            val (spaceImage, spaceTypeIcon, rating, name, locationIcon, address, timingIcon, timeRange) = scope.createRefs()

            val modifier = Modifier
                .width(MaterialTheme.space.space82)
                .clip(MaterialTheme.shapes.extraSmall)
                .constrainAs(spaceImage, DayPassCardEdgesConstraint)

            ShowImageFromUrl(
                modifier,
                spaceDetail?.image
            )

            // The badge drawable id is looked up from the category name, which may be null.
            Image(
                painter = painterResource(id = Helper.getBadgeIcon(spaceDetail?.categoryName)),
                contentDescription = "space type icon",
                modifier = Modifier
                    .constrainAs(spaceTypeIcon, SpaceTypeIconConstraint(spaceImage = spaceImage))
            )

            // A rating of 4.5 is shown as "4.5"; a null detail or a null rating shows the
            // not-available string.
            RatingCard(
                Modifier
                    .constrainAs(rating, SpaceTypeTextConstraint(spaceTypeIcon = spaceTypeIcon)),
                spaceDetail?.rating?.toString() ?: stringResource(id = R.string.not_available)
            )

            Text(
                modifier = Modifier
                    .constrainAs(name, NameTextConstraint(spaceTypeIcon = spaceTypeIcon)),
                text = spaceDetail?.name ?: stringResource(id = R.string.not_available),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )

            Image(
                painter = painterResource(id = R.drawable.ic_location_32),
                contentDescription = "location icon",
                modifier = Modifier
                    .constrainAs(locationIcon, LocationIconConstraint(name = name))
            )

            Text(
                text = (spaceDetail?.address) ?: stringResource(id = R.string.not_available),
                modifier = Modifier.constrainAs(address, AddressTextConstraint(locationIcon = locationIcon)),
                color = MaterialTheme.colorScheme.onBackground,
                maxLines = 2,
                style = MaterialTheme.typography.labelSmall
            )

            // Receives both the location icon and the address reference, so the clock row can be
            // placed against either of them.
            Image(
                painter = painterResource(id = R.drawable.timing_icon),
                contentDescription = "clock icon",
                modifier = Modifier
                    .constrainAs(timingIcon, TimingIconConstraint(locationIcon = locationIcon, addressText = address))
            )

            // Only the hour part of the time is shown
            val startTime = spaceDetail?.startTime?.let { (it / 100).toString() + ":00" }
                ?: stringResource(id = R.string.not_available)

            // For a whole-number value such as 1830, 1830 / 100 is 18 and the text becomes 18:00.
            // Minutes are dropped, so 1830 and 1800 show the same hour.
            val endTime = spaceDetail?.endTime?.let { (it / 100).toString() + ":00" }
                ?: stringResource(id = R.string.not_available)

            // Each side falls back on its own, so one side can show an hour while the other shows
            // the not-available string.
            Text(
                text = "$startTime-$endTime",
                modifier = Modifier
                    .constrainAs(timeRange, TimeRangeTextConstraint(timingIcon = timingIcon)),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
        }

        // Keyed on scope and channel, so the same updater instance is reused across recompositions
        // until one of those changes.
        val sideEffect = remember(scope, channel) {
            ConstraintSetUpdater(
                scope = scope,
                start = start,
                end = end,
                channel = channel
            )
        }
        // Runs the updater after each successful composition, not during it.
        SideEffect(sideEffect)
    }
}
