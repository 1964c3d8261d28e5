/*
 * Lays out the manual check-in form inside a ConstraintLayout scope, then hands the resulting
 * constraints on to ConstraintSetUpdater. Each composition resets the scope and creates ten
 * references. It places headlines, read-only fields, a location picker, the current time and a
 * submit button between two 16dp guidelines. The button's behaviour and caption come from the view
 * model and the two post results. A SideEffect then snapshots the declared constraints into the
 * shared start and end states or the channel.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.navigation.NavController

import city.solnerio.core.utils.DateUtils

import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedChooseInput
import com.solnerio.android.ui.components.OutlinedFixedInput
import com.solnerio.android.ui.components.SimpleButtonWithBorder
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result

import java.time.LocalTime

import kotlinx.coroutines.channels.Channel

/**
 * Holds everything one composition needs. The layout state (contentTracker, compositionSource,
 * scope, channel, start, end) is shared with ConstraintSetUpdater, and the rest feeds the form
 * widgets.
 */
internal class ConstraintLayoutInlinedContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val visitorFullName: String,
    private val spaceAddress: String,
    private val currentLocation: String?,
    private val context: Context,
    private val viewModel: MembershipManualCheckInViewModel,
    private val locationPermissionLauncher: ManagedActivityResultLauncher<*, *>,
    private val postVisitRequestFlow: Result<*>,
    private val postCorporateVisitCheckInFlow: Result<*>,
    private val isCorporate: String,
    private val membershipId: String,
    private val employeeId: String,
    private val navController: NavController,
    private val spaceName: String
) {
    /**
     * Runs with the scope as receiver so constrainAs and the guideline helpers resolve against it.
     */
    @Composable
    operator fun invoke() = with(scope) {
        // Writes the shared tracker on every composition, so code observing contentTracker can
        // tell the content has been composed again.
        contentTracker.value = Unit

        // Marks the source as Content only while it is still Unknown, so a source already recorded
        // elsewhere is not overwritten.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears what the previous pass declared, so the refs and constraints below are built from
        // scratch on each recomposition.
        scope.reset()
        val refs = scope.createRefs()
        // The destructuring order fixes which reference each widget gets, so reordering these
        // names silently swaps constraints between widgets.
        val (pageHeadline, visitorField, spaceLocationHeadline, spaceAddressField, currentLocationHeadline, locationField, noteField, currentTimeHeadline, currentTimeField, confirmButton) = refs

        // Most widgets are constrained between this 16dp start guideline and the matching end
        // guideline.
        val startGuideline = scope.createGuidelineFromStart(16.dp)
        val endGuideline = scope.createGuidelineFromEnd(16.dp)

        Text(
            text = stringResource(R.string.name),
            modifier = Modifier.constrainAs(pageHeadline, nameConstraints(startGuideline, endGuideline)),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        OutlinedFixedInput(
            modifier = Modifier
                .constrainAs(visitorField, visitorNameConstraints(startGuideline, pageHeadline, endGuideline))
                .heightIn(min = MaterialTheme.space.space48),
            text = visitorFullName,
        )

        Text(
            text = stringResource(R.string.space_location),
            modifier = Modifier.constrainAs(
                spaceLocationHeadline,
                spaceLocationConstraints(startGuideline, visitorField, endGuideline)
            ),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        OutlinedFixedInput(
            modifier = Modifier
                .constrainAs(spaceAddressField, spaceAddressConstraints(startGuideline, spaceLocationHeadline, endGuideline))
                .heightIn(min = 48.dp),
            text = spaceAddress,
        )

        Text(
            text = stringResource(R.string.current_location),
            modifier = Modifier.constrainAs(
                currentLocationHeadline,
                currentLocationConstraints(startGuideline, spaceAddressField, endGuideline)
            ),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        // Shows the not_available string when no location is known. Tapping the icon calls the
        // handler from locationClick, which receives the permission launcher.
        OutlinedChooseInput(
            modifier = Modifier
                .constrainAs(locationField, locationInputConstraints(startGuideline, currentLocationHeadline, endGuideline))
                .heightIn(min = 48.dp),
            chooseIcon = R.drawable.ic_current_location_32,
            text = currentLocation ?: stringResource(R.string.not_available),
            onChooseIconClicked = locationClick(context, viewModel, locationPermissionLauncher)
        )

        Text(
            text = stringResource(R.string.note_please_allow_location),
            modifier = Modifier.constrainAs(noteField, noteConstraints(startGuideline, locationField, endGuideline)),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        // This headline is anchored only to the start guideline and the note, while the time value
        // below is anchored to the end guideline.
        Text(
            text = stringResource(R.string.current_time),
            modifier = Modifier.constrainAs(currentTimeHeadline, currentTimeConstraints(startGuideline, noteField)),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )

        // The time is read during composition, so the displayed value changes only when this
        // content recomposes.
        Text(
            text = DateUtils.toTimeFormat(LocalTime.now()),
            modifier = Modifier.constrainAs(currentTimeField, currentDateConstraints(currentTimeHeadline, endGuideline)),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )


        // The caption depends on which check-in kind the view model reports. For a personal visit
        // whose postVisitRequestFlow is Result.Error, it shows retry even if the corporate result
        // is fine. Any non-error result shows submit.
        SimpleButtonWithBorder(
            modifier = Modifier
                .constrainAs(confirmButton, buttonConstraints(startGuideline, endGuideline))
                .heightIn(min = 38.dp),
            caption = if (viewModel.personalVisitCheckIn) {
                if (postVisitRequestFlow is Result.Error) R.string.retry else R.string.submit
            } else {
                if (postCorporateVisitCheckInFlow is Result.Error) R.string.retry else R.string.submit
            },
            onClick = submitClick(
                isCorporate,
                viewModel,
                membershipId,
                employeeId,
                visitorFullName,
                currentLocation,
                navController,
                spaceName
            )
        )


        // The updater is remembered per scope and channel, so the same instance is reused across
        // recompositions. SideEffect runs it after each successful composition, capturing the
        // constraints declared above.
        SideEffect(remember(scope, channel) { ConstraintSetUpdater(scope, start, end, channel) })
    }

}
