/*
 * Builds an employee card inside a ConstraintLayout scope: a circular avatar showing an initial,
 * the full name beside it, and label/value rows for designation, contact number and reporting
 * manager. Each composition first marks the content tracker and settles the composition source. It
 * then resets the scope and recreates the references, so the constraints are rebuilt every pass.
 * After the composition commits, a remembered EmployeeCardSideEffect snapshots those constraints
 * and either seeds the shared start and end states or sends the set through the channel.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import com.solnerio.android.ui.theme.light_accent_crimson_blue
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.corporate.CorporateEmployeeDetailResponse
import kotlinx.coroutines.channels.Channel

/**
 * The tracker, source ref, scope and channel come from the surrounding layout. The start and end
 * states are handed to the side effect, which writes them only while either one is still null.
 */
internal class EmployeeCardContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val employeeDetail: CorporateEmployeeDetailResponse,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing the tracker notifies its readers that the content was recomposed
        contentTracker.value = Unit

        // Default source to Content
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears the constraints recorded by the previous pass, so the constrainAs blocks below
        // rebuild the set instead of adding to the old one.
        scope.reset()
        with(scope) {
            // Eight fresh references, one for each child. Constraints may name a reference before
            // its own child is declared, as the avatar's top does with nameText.
            val (avatar, nameText, designationLabel, designationValue, contactLabel, mobileValue, managerLabel, managerValue) = createRefs()
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(light_accent_crimson_blue)
                    .border(
                        MaterialTheme.space.space1, secondaryBorderGradient, CircleShape
                    )
                    .size(MaterialTheme.space.space36)
                    .constrainAs(avatar) {
                        // Same rules as AvatarConstraints: the avatar hugs the parent's start and
                        // shares the name's top edge, so both start on one line.
                        start.linkTo(parent.start)
                        top.linkTo(nameText.top)
                    },
                contentAlignment = Alignment.Center
            ) {
                // Shows the first letter of firstName in upper case, e.g. "alex" gives "A". An
                // empty firstName shows nothing.
                Text(
                    text = employeeDetail.firstName.take(1).uppercase(),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                )
            }

            // Joins the three name parts with single spaces, so an empty middleName leaves two
            // spaces, e.g. "Alex  Kim". Only horizontal links are set: between the avatar's end
            // and the parent's end.
            Text(
                text = "${employeeDetail.firstName} ${employeeDetail.middleName} ${employeeDetail.lastName}",
                modifier = Modifier.constrainAs(nameText) {
                    start.linkTo(avatar.end)
                    end.linkTo(parent.end)
                },
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )

            // Labels form a column. Each one's top links to the previous label's bottom and its
            // start to that label's start, beginning under the name. Each value shares its label's
            // top and starts at the label's end.
            Text(
                text = stringResource(R.string.designation_colan),
                modifier = Modifier.constrainAs(designationLabel) {
                    top.linkTo(nameText.bottom)
                    start.linkTo(nameText.start)
                },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )

            // Requires designation.name to be non-null; a null name throws NullPointerException
            // during composition.
            Text(
                text = employeeDetail.designation.name!!,
                modifier = Modifier.constrainAs(designationValue) {
                    top.linkTo(designationLabel.top)
                    start.linkTo(designationLabel.end)
                },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )

            Text(
                text = stringResource(R.string.contact_no_colan),
                modifier = Modifier.constrainAs(contactLabel) {
                    top.linkTo(designationLabel.bottom)
                    start.linkTo(designationLabel.start)
                },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )

            Text(
                text = employeeDetail.mobile,
                modifier = Modifier.constrainAs(mobileValue) {
                    top.linkTo(contactLabel.top)
                    start.linkTo(contactLabel.end)
                },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )

            Text(
                text = stringResource(R.string.reporting_manager_colan),
                modifier = Modifier.constrainAs(managerLabel) {
                    top.linkTo(contactLabel.bottom)
                    start.linkTo(contactLabel.start)
                },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )

            // When reportingManager is null, the first part falls back to the not_available string
            // and the last name to "", leaving a trailing space; a manager Sam Lee shows "Sam
            // Lee".
            Text(
                text = "${employeeDetail.reportingManager?.firstName ?: stringResource(R.string.not_available)} ${employeeDetail.reportingManager?.lastName ?: ""}",
                modifier = Modifier.constrainAs(managerValue) {
                    top.linkTo(managerLabel.top)
                    start.linkTo(managerLabel.end)
                },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }

        // SideEffect runs after every committed composition. The instance is remembered on scope
        // and channel only, so it keeps the start and end states it captured first.
        SideEffect(
            remember(scope, channel) { EmployeeCardSideEffect(scope, start, end, channel) }
        )
    }
}
