/*
 * Builds the billing details header inside a ConstraintLayout scope: a label anchored to the top
 * start and an expand or collapse button anchored to the top end. Each composition resets the
 * scope, creates fresh references and registers each child's anchors through constrainAs. After
 * composition succeeds, a side effect copies the constraints the scope now holds into the shared
 * start and end states or the channel. The caller supplies all shared state, including the
 * tracker, composition source, start and end states, channel and scope.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import com.solnerio.android.R
import kotlinx.coroutines.channels.Channel

internal class BillingDetailsLabelSectionContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val onShowMoreLessClicked: () -> Unit,
    private val isExpanded: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Assigned on every composition; the value carries no data, so only the write itself
        // matters to anything observing contentTracker.
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a value set earlier or elsewhere is kept
        // across later passes.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears references and constraints from the previous pass, so stale anchors never reach
        // the snapshot taken by the side effect.
        scope.reset()
        // Order matters: the first reference goes to the label text, the second to the toggle
        // button.
        val (billingDetailsLabel, billingDetailsDropDownIcon) = scope.createRefs()
        val billingDetailsLabelText = stringResource(id = R.string.label_billing_details)
        Text(
            text = billingDetailsLabelText,
            modifier = with(scope) {
                // Records the label's anchors in the scope; these recorded constraints are what
                // the layout update clones later.
                Modifier.constrainAs(
                    ref = billingDetailsLabel,
                    constrainBlock = BILLING_DETAILS_LABEL_SECTION_TOP_START_ANCHORS
                )
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // Drops the minimum interactive size for the toggle button
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            // Built inside the provider so the IconButton adds no extra touch padding and sits
            // flush against the top end.
            BillingDetailsLabelSectionToggleButton(
                onShowMoreLessClicked = onShowMoreLessClicked,
                scope = scope,
                billingDetailsDropDownIcon = billingDetailsDropDownIcon,
                isExpanded = isExpanded
            ).invoke()
        }
        // Publishes the constraint set built during this composition
        SideEffect(
            effect = remember(scope, channel) { BillingDetailsLabelSectionLayoutUpdate(scope, start, end, channel) }
        )
    }
}
