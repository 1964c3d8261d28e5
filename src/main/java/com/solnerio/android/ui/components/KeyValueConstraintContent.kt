/*
 * Composes a key-value row inside a ConstraintLayout scope: the key text sits at the start edge,
 * and the value text fills the remaining width and is right-aligned. The key's constraints are a
 * fixed block that is cached once. The value's block depends on the key reference and is rebuilt
 * when that reference changes. After both Text children are declared, a remembered
 * KeyValueLayoutSideEffect is passed to SideEffect, so the scope's constraints are snapshotted
 * after each composition. Resetting the scope must come before createRefs, and the side effect
 * must come after the children.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class KeyValueConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    val key: String,
    val keyColor: Color,
    val keyTextStyle: TextStyle,
    val value: String,
    val valueColor: Color,
    val valueTextStyle: TextStyle,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(
            composer,
            "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8"
        )
        // If the low two bits of the change flags equal 2 and skipping is allowed, the earlier
        // output is kept and neither the children nor the side effect run again.
        if ((changed and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            contentTracker.value = Unit
            // Only an Unknown source becomes Content. Any other recorded value stays.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Resetting first makes createRefs yield the same key and value references on each
            // recomposition.
            scope.reset()
            composer.startReplaceGroup(-1699937091)
            val refs = scope.createRefs()
            val keyRef = refs.component1()
            val valueRef = refs.component2()
            val modifier = Modifier
            composer.startReplaceGroup(-1717401470)
            val cachedBlock = composer.rememberedValue()
            // The key's block takes no inputs, so it is created on the first composition and
            // reused afterwards.
            val rememberedValue = if (cachedBlock == Composer.Empty) {
                val constraintBlock = KeyValueStartConstraints
                composer.updateRememberedValue(constraintBlock)
                constraintBlock
            } else {
                cachedBlock
            }
            composer.endReplaceGroup()
            val modifierConstrainedLayout = with(scope) {
                modifier.constrainAs(
                    ref = keyRef,
                    constrainBlock = rememberedValue as ConstrainScope.() -> Unit
                )
            }
            Text(
                text = key,
                modifier = modifierConstrainedLayout,
                color = keyColor,
                style = keyTextStyle
            )


            val modifier1 = Modifier
            composer.startReplaceGroup(-1717392123)
            // The value's block captures keyRef, so it is rebuilt only when that reference differs
            // from the last composition. The reference stays stable while the scope is reset
            // before createRefs.
            val invalid = composer.changed(keyRef)
            val cachedBlock2 = composer.rememberedValue()
            val rememberedValue2 = if (invalid || cachedBlock2 == Composer.Empty) {
                val constraintBlock5 = KeyValueTextConstraints(
                    textKey = keyRef,
                )
                composer.updateRememberedValue(constraintBlock5)
                constraintBlock5
            } else {
                cachedBlock2
            }
            composer.endReplaceGroup()
            val modifierConstrainedLayout1 = with(scope) {
                modifier1.constrainAs(
                    ref = valueRef,
                    constrainBlock = rememberedValue2 as ConstrainScope.() -> Unit
                )
            }
            // The value's box spans from the key's margin to the parent's end, and TextAlign.End
            // places short values flush with the right edge. For example, in a 360dp row with a
            // 100dp key, the box is 236dp wide.
            Text(
                text = value,
                modifier = modifierConstrainedLayout1,
                color = valueColor,
                textAlign = TextAlign.End,
                style = valueTextStyle
            )

            // Closes the group opened before createRefs, after both Text children.
            composer.endReplaceGroup()
            sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            // A new effect is built only when scope or channel changes by identity.
            val invalid3 =
                composer.changedInstance(scope) or composer.changedInstance(channel)
            val cachedEffect = composer.rememberedValue()
            val rememberedValue3 = if (invalid3 || cachedEffect == Composer.Empty) {
                val effect =
                    KeyValueLayoutSideEffect(scope, start, end, channel)
                composer.updateRememberedValue(effect)
                effect
            } else {
                cachedEffect
            }
            sourceInformationMarkerEnd(composer)
            // Runs after each successful composition, so the snapshot includes both children's
            // constraints.
            SideEffect(effect = rememberedValue3 as () -> Unit)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
