/*
 * Composes the same seat label and price pair as ConstraintLayoutContent, but instead of a
 * remembered effect it notifies a callback when the scope's helpers changed. The helpers hash is
 * read before the scope is reset and compared after both children are constrained, so the callback
 * fires only on compositions that altered the helpers.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.ui.components.OutlinedTextWithIcon
import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO

/**
 * Lays out the seat count and hourly price of a slot and calls [onHelpersChanged]
 * when the scope's helpers differ from the previous composition.
 */
internal class ConstraintLayoutContentWithHelpers(
    private val contentTracker: MutableState<Unit?>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val slot: MrCrSlotDTO,
    private val selected: MrCrSlotDTO?
) {
    @Composable
    operator fun invoke() {
        // Written on every composition so a measure pass that read this tracker can be
        // invalidated.
        contentTracker.value = Unit
        // Captured before reset, since reset replaces the helpers this hash describes.
        val helperHashCode = scope.helpersHashCode
        scope.reset()
        val (createdRef, textRef) = scope.createRefs()
        // Highlighted in the primary container colour when the passIds match, including when both
        // are null.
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
        // Equal hashes, as on a recomposition with unchanged helpers, skip the callback;
        // SideEffect defers it until the composition is applied.
        if (scope.helpersHashCode != helperHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
