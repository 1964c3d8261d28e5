/*
 * Composes one slot's seat-count label and hourly price in a ConstraintLayoutScope, each
 * constrained against the other's ref and highlighted when the slot matches the selected one.
 * Every run writes the content tracker, sets an unknown composition source to content, resets the
 * scope and recreates both refs, then registers a remembered side effect.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.ui.components.OutlinedTextWithIcon
import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val slot: MrCrSlotDTO,
    private val selected: MrCrSlotDTO?
) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // An already set source is kept; only Unknown is changed to Content.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Drops refs and constraints left from the last composition so createRefs starts from a
        // clean scope.
        scope.reset()
        val (createdRef, textRef) = scope.createRefs()
        // Selection compares passId; with nothing selected the left side is null, so only a slot
        // whose passId is also null matches.
        OutlinedTextWithIcon(
            modifier = with(scope) {
                Modifier
                    .constrainAs(createdRef) {
                        seatingCapacityConstraint1(textRef)
                    }
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.extraSmall)
            },
            null,
            text = "${slot.seatsInUnit} Seater",
            textColor = if (selected?.passId == slot.passId) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.onSurface
        )
        // toInt truncates, so an actualAmount of 249.9 shows as ₹249/hr.
        Text(
            text = " ₹${slot.passAmount?.actualAmount?.toInt()}/hr",
            modifier = with(scope) {
                Modifier.constrainAs(textRef) {
                    seatingCapacityConstraint2(createdRef)
                }
            },
            textAlign = TextAlign.Center,
            color = if (selected?.passId == slot.passId) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        // Keyed on scope and channel only, so the effect is built once per pair, while SideEffect
        // runs it after each applied composition.
        SideEffect(remember(scope, channel) { seatingCapacityEffect(scope, start, end, channel) })
    }
}
