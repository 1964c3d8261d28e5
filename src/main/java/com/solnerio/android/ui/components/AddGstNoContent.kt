/*
 * Composable content for the add-GST constraint layout. Each composition marks the shared tracker
 * and composition source, rebuilds the scope's references, and lays out the label, an optional
 * hint and a next icon. When the details carry an id, it also adds a saved-details heading and a
 * GST section. After composition, a side effect snapshots the resulting constraints through
 * AddGstNoSetUpdate, either into the shared start and end states or into the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import com.solnerio.data.pojo.sharedmodels.GstDetails
import kotlinx.coroutines.channels.Channel

/**
 * The tracker, source, start and end states and the channel belong to the caller; start, end and
 * the channel are handed on to AddGstNoSetUpdate.
 */
internal class AddGstNoContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val gstDetails: GstDetails?,
    private val onSelectedIndexChanged: (Int, GstDetails?) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Assigned on every composition of this content, so the caller's tracker state is written
        // each time.
        contentTracker.value = Unit
        // Only a composition that finds the source still Unknown records it as Content; later
        // compositions leave the existing value in place.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous composition registered in the scope, so the five refs and the
        // barrier below are created fresh each time.
        scope.reset()
        with(scope) {
            val (gstDetailsFullWidth, savedGstDetailsText, addGSTText, optionalText, iconRef) = scope.createRefs()
            val barrier = scope.createBottomBarrier(addGSTText)
            Text(
                modifier = Modifier.constrainAs(
                    ref = addGSTText,
                    constrainBlock = AddGstNoTopConstraints(gstDetailsBarrier = barrier)
                ),
                text = stringResource(id = R.string.add_gst_no),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface
            )
            // Small hint placed 4dp after the label and bottom-aligned with it.
            Text(
                modifier = Modifier.constrainAs(
                    ref = optionalText,
                    constrainBlock = AddGstNoTextConstraints(textAddGST = addGSTText)
                ),
                text = stringResource(id = R.string.optional_with_bracket),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground
            )
            Icon(
                imageVector = Icons.AutoMirrored.Filled.NavigateNext,
                contentDescription = "navigate next icon",
                modifier = Modifier.constrainAs(iconRef, AddGstNoIconConstraints)
            )
            // The heading and GST section appear only when details exist with a non-null gstId;
            // otherwise savedGstDetailsText and gstDetailsFullWidth are created but not placed.
            if (gstDetails != null && gstDetails.gstId != null) {
                Text(
                    modifier = Modifier.constrainAs(
                        ref = savedGstDetailsText,
                        constrainBlock = AddGstNoSavedConstraints(textAddGST = addGSTText)
                    ),
                    text = stringResource(id = R.string.saved_details),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // Full-width section constrained relative to the saved-details heading; it
                // receives an AddGstNoSelectionChanged built from the caller's handler and these
                // same details.
                GSTNoSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(
                            ref = gstDetailsFullWidth,
                            constrainBlock = AddGstNoFullWidthConstraints(
                                savedGSTTextRef = savedGstDetailsText
                            )
                        ),
                    gstDetail = gstDetails,
                    isEditable = true,
                    onSelectedIndexChanged = AddGstNoSelectionChanged(
                        onSelectedIndexChanged = onSelectedIndexChanged,
                        gstDetails = gstDetails
                    )
                )
            }
        }
        // Runs after each successful composition. Because remember is keyed on scope and channel,
        // one AddGstNoSetUpdate is reused until either key changes, and it keeps the start and end
        // states it was created with.
        SideEffect(
            effect = remember(scope, channel) {
                AddGstNoSetUpdate(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel
                )
            }
        )
    }
}
