/*
 * Provides a card body as a composable lambda that builds a full-width ConstraintLayout on the
 * theme background directly from Compose runtime calls. It remembers a Measurer2, a
 * ConstraintLayoutScope, a remeasure flag, a ConstraintSetForInlineDsl over that scope and a
 * content tracker. From these it builds a measure policy, a helpers callback and a semantics
 * block. MultiMeasureLayout then runs the remembered content lambda, which receives the tracker,
 * scope and helpers callback, under that policy. The scope, flag and tracker are each handed to
 * more than one of these pieces, so they share one instance across recompositions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION")

package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * Each remember block reads the next slot in a fixed order. On recomposition, each rememberedValue
 * returns what the matching updateRememberedValue stored, so reordering, adding or dropping a
 * block would make the casts fail. Every startReplaceGroup is closed: the inner one right away and
 * the outer one after the layout.
 */
object ShimmerComponentLambda13 {
    // Card content: an expanded inline ConstraintLayout filling the width on the background color.
    val content: @Composable ColumnScope.() -> Unit = {
        val composer = currentComposer
        val modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background)
        composer.startReplaceGroup(-1003410150)
        sourceInformation(composer, "CC(ConstraintLayout)P(3,4!1,2)414@18758L7,415@18785L31,416@18833L36,417@18904L34,418@18963L45,419@19034L53,421@19113L1030,445@20172L288,454@20553L33,456@20645L729,453@20495L885:ConstraintLayout.kt#fysre8")
        composer.startReplaceGroup(212064437)
        sourceInformation(composer, "359@16265L33,360@16347L33,361@16401L70,362@16501L53,363@16587L101,366@16711L54,368@16821L1432,399@18263L441")
        composer.endReplaceGroup()
        sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
        val density = composer.consume(LocalDensity)
        sourceInformationMarkerEnd(composer)
        sourceInformationMarkerStart(composer, 212145252, "CC(remember):ConstraintLayout.kt#9igjgp")
        var measurerValue = composer.rememberedValue()
        if (measurerValue === Composer.Empty) {
            // The measurer is built once from the density read above. This slot has no key, so a
            // later density change keeps the first measurer.
            measurerValue = Measurer2(density)
            composer.updateRememberedValue(measurerValue)
        }
        val measurer = measurerValue as Measurer2
        sourceInformationMarkerEnd(composer)
        sourceInformationMarkerStart(composer, 212146793, "CC(remember):ConstraintLayout.kt#9igjgp")
        var scopeValue = composer.rememberedValue()
        if (scopeValue === Composer.Empty) {
            // This one scope instance persists across recompositions, and both the constraint set
            // below and the content lambda hold it.
            scopeValue = ConstraintLayoutScope()
            composer.updateRememberedValue(scopeValue)
        }
        val scope = scopeValue as ConstraintLayoutScope
        sourceInformationMarkerEnd(composer)
        sourceInformationMarkerStart(composer, 212149063, "CC(remember):ConstraintLayout.kt#9igjgp")
        var requesterValue = composer.rememberedValue()
        if (requesterValue === Composer.Empty) {
            // The flag starts false. The same state object goes to both the measure policy and the
            // helpers callback, so they see each other's writes.
            requesterValue = mutableStateOf(false)
            composer.updateRememberedValue(requesterValue)
        }
        val remeasureRequesterState = requesterValue as MutableState<Boolean>
        sourceInformationMarkerEnd(composer)
        sourceInformationMarkerStart(composer, 212150962, "CC(remember):ConstraintLayout.kt#9igjgp")
        var constraintSetValue = composer.rememberedValue()
        if (constraintSetValue === Composer.Empty) {
            constraintSetValue = ConstraintSetForInlineDsl(scope)
            composer.updateRememberedValue(constraintSetValue)
        }
        val constraintSet = constraintSetValue as ConstraintSetForInlineDsl
        sourceInformationMarkerEnd(composer)
        sourceInformationMarkerStart(composer, 212153242, "CC(remember):ConstraintLayout.kt#9igjgp")
        var trackerValue = composer.rememberedValue()
        if (trackerValue === Composer.Empty) {
            // neverEqualPolicy makes every write count as a change, even rewriting the same Unit,
            // so each write invalidates whatever read it. The policy and the content both receive
            // this state.
            trackerValue = mutableStateOf(Unit, neverEqualPolicy())
            composer.updateRememberedValue(trackerValue)
        }
        val contentTracker = trackerValue as MutableState<Unit>
        sourceInformationMarkerEnd(composer)
        sourceInformationMarkerStart(composer, 212156747, "CC(remember):ConstraintLayout.kt#9igjgp")
        val policyChanged = composer.changedInstance(measurer) or composer.changed(257)
        var policyValue = composer.rememberedValue()
        if (policyChanged || policyValue === Composer.Empty) {
            // The policy is rebuilt when the measurer instance differs or when changed(257)
            // reports a change. Because 257 is a constant, that second test is true only the first
            // time, so afterward only a new measurer replaces the policy.
            policyValue = ShimmerComponentConstraintPolicy13(contentTracker, measurer, constraintSet, 257, remeasureRequesterState)
            composer.updateRememberedValue(policyValue)
        }
        val measurePolicy = policyValue as MeasurePolicy
        sourceInformationMarkerEnd(composer)
        sourceInformationMarkerStart(composer, 212189893, "CC(remember):ConstraintLayout.kt#9igjgp")
        var helpersValue = composer.rememberedValue()
        if (helpersValue === Composer.Empty) {
            // This slot has no key, so it keeps the first remeasure state and constraint set, and
            // neither of those is ever replaced.
            helpersValue = ShimmerComponentConstraintAction13_3(remeasureRequesterState, constraintSet)
            composer.updateRememberedValue(helpersValue)
        }
        val onHelpersChanged = helpersValue as () -> Unit
        sourceInformationMarkerEnd(composer)
        sourceInformationMarkerStart(composer, 212201830, "CC(remember):ConstraintLayout.kt#9igjgp")
        val semanticsChanged = composer.changedInstance(measurer)
        var semanticsValue = composer.rememberedValue()
        if (semanticsChanged || semanticsValue === Composer.Empty) {
            // Like the policy, this is keyed on the measurer instance, so the semantics block is
            // rebuilt only when a new measurer appears.
            semanticsValue = ShimmerComponentConstraintAction13_4(measurer)
            composer.updateRememberedValue(semanticsValue)
        }
        val semanticsProperties = semanticsValue as SemanticsPropertyReceiver.() -> Unit
        sourceInformationMarkerEnd(composer)
        MultiMeasureLayout(
            modifier = modifier.semantics(properties = semanticsProperties),
            content = rememberComposableLambda(1200550679, true, ShimmerComponentConstraintContent13(contentTracker, scope, onHelpersChanged)) as @Composable () -> Unit,
            measurePolicy = measurePolicy
        )
        composer.endReplaceGroup()
    }
}
