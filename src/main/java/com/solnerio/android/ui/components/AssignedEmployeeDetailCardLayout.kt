/*
 * Draws one employee card inside a ConstraintLayout: a circular avatar showing the first name's
 * initial, the full name, a contact line, a pipe separator, the email and a divider, each placed
 * by a constraint object built from sibling references. On each composition it marks the content
 * tracker, records Content as the composition source if none is known, clears the scope and
 * recreates the references. It then registers a side effect that turns the scope's resulting
 * constraints into a RawConstraintSet. The caller owns the shared state: the tracker, the source
 * Ref, the start and end states and the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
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
import com.solnerio.android.ui.utils.data_classes.EmployeeCardInfo
import kotlinx.coroutines.channels.Channel

private class AssignedEmployeeDetailCardLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val employeeCardInfo: EmployeeCardInfo,
) {
    @Composable
    operator fun invoke() {
        // Written on every composition, so code that reads contentTracker can react each time this
        // content runs again.
        contentTracker.value = Unit
        // A source already recorded as something other than Unknown is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clearing the scope first means createRefs starts from a fresh state on each
            // composition, instead of adding to references and constraints left from the previous
            // pass.
            reset()

            // Six references come back in order and map to the six children below; a mismatch in
            // order would attach constraints to the wrong child.
            val (avatar, firstName, contact, separator, email, divider) = createRefs()

            // A circle of size space36 with a 1-step gradient border, placed relative to the
            // contact reference.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(light_accent_crimson_blue)
                    .border(
                        MaterialTheme.space.space1, secondaryBorderGradient, CircleShape
                    )
                    .size(size = MaterialTheme.space.space36)
                    .constrainAs(ref = avatar, constrainBlock = AssignedEmployeeDetailCardAvatarConstraints(contact)),
                contentAlignment = Alignment.Center
            ) {
                // take(1) yields an empty string if firstName is empty.
                Text(
                    text = employeeCardInfo.firstName.take(1).uppercase(),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            // First and last name are joined by one space, so an empty lastName leaves a trailing
            // space.
            Text(
                text = employeeCardInfo.firstName + " " + employeeCardInfo.lastName,
                modifier = Modifier.constrainAs(
                    ref = firstName,
                    constrainBlock = AssignedEmployeeDetailCardNameConstraints(avatar)
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            // The mobile number is inserted into a formatted string resource; the placement
            // depends on both the name and the separator references.
            Text(
                text = stringResource(id = R.string.contact_number_dynamic, employeeCardInfo.mobile),
                modifier = Modifier.constrainAs(
                    ref = contact,
                    constrainBlock = AssignedEmployeeDetailCardContactConstraints(firstName, separator)
                ),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            // A literal pipe between the contact line and the email, placed using the contact,
            // name and email references.
            Text(
                text = "|",
                modifier = Modifier.constrainAs(
                    ref = separator,
                    constrainBlock = AssignedEmployeeDetailCardSeparatorConstraints(contact, firstName, email)
                ),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            // The email is placed relative to the separator and to the name.
            Text(
                text = employeeCardInfo.email,
                modifier = Modifier.constrainAs(
                    ref = email,
                    constrainBlock = AssignedEmployeeDetailCardEmailConstraints(separator, firstName)
                ),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            // The divider takes its position only from the contact reference.
            HorizontalDivider(
                modifier = Modifier.constrainAs(
                    divider,
                    AssignedEmployeeDetailCardDividerConstraints(contact)
                ),
                color = MaterialTheme.colorScheme.outline
            )
            // SideEffect runs after every successful composition, so the constraints are captured
            // only once all children above have declared them.
            SideEffect(
                remember(scope, channel) {
                    // remember keyed on scope and channel reuses one capture object until either
                    // key changes, but the side effect still invokes it on every composition.
                    EmployeeCardConstraintSetCapture(
                        scope = scope,
                        start = start,
                        end = end,
                        channel = channel
                    )
                }
            )
        }
    }
}
