/*
 * Emits four shimmering placeholder boxes into a ConstraintLayout scope, then registers an effect
 * that captures their constraints. The first box's block is a shared object; each later block is
 * built from the previous box's reference and rebuilt only when that reference changes. After
 * composition applies, the effect clones the scope's constraints into the start and end states or
 * into the channel, all supplied by the caller.
 */
package com.solnerio.android.ui.components;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.node.Ref;
import androidx.constraintlayout.compose.CompositionSource;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.RawConstraintSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.Channel;

/**
 * Invoked by Compose as a content lambda with the composer and a changed bitmask; all six fields
 * are set at construction and never reassigned.
 */
public final class OfferSliderConstraintContent implements Function2<Composer, Integer, Unit> {
    private final MutableState<Unit> contentTracker;
    private final Ref<CompositionSource> compositionSource;
    private final ConstraintLayoutScope scope;
    private final Channel<RawConstraintSet> channel;
    private final MutableState<RawConstraintSet> start;
    private final MutableState<RawConstraintSet> end;

    public OfferSliderConstraintContent(MutableState<Unit> contentTracker, Ref<CompositionSource> compositionSource,
            ConstraintLayoutScope scope, Channel<RawConstraintSet> channel, MutableState<RawConstraintSet> start,
            MutableState<RawConstraintSet> end) {
        this.contentTracker = contentTracker;
        this.compositionSource = compositionSource;
        this.scope = scope;
        this.channel = channel;
        this.start = start;
        this.end = end;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        int changedFlags = changed;
        ComposerKt.sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8");
        // Nothing changed since the last composition
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            // Skipping keeps the previous boxes and runs none of the tracker write, scope reset or
            // side effect below.
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are only emitted while a trace is recording.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-74958949, changedFlags, -1,
                        "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)");
            }
            contentTracker.setValue(Unit.INSTANCE);
            // Only an Unknown source is replaced, so a source already recorded by the layout is
            // kept.
            if (compositionSource.getValue() == CompositionSource.Unknown) {
                compositionSource.setValue(CompositionSource.Content);
            }
            // Reset comes before createRefs so references from the previous pass are dropped
            // instead of accumulating.
            scope.reset();
            composer.startReplaceGroup(-1261767838);
            // The four references are taken in order and each is bound to one box; the first three
            // also anchor the next box's block.
            ConstraintLayoutScope.ConstrainedLayoutReferences references = scope.createRefs();
            ConstrainedLayoutReference txtTitle1 = references.component1();
            ConstrainedLayoutReference txtTitle2 = references.component2();
            ConstrainedLayoutReference thirdBox = references.component3();
            ConstrainedLayoutReference fourthBox = references.component4();

            composer.startReplaceGroup(1483321828);
            Object rememberedTitle1 = composer.rememberedValue();
            // The first block takes no reference, so the shared object is stored on first
            // composition and reused on every later pass.
            if (rememberedTitle1 == Composer.Companion.getEmpty()) {
                rememberedTitle1 = OfferSliderTitle1Constraint.INSTANCE;
                composer.updateRememberedValue(rememberedTitle1);
            }
            Function1 title1Block = (Function1) rememberedTitle1;
            composer.endReplaceGroup();
            // Modifiers apply in order: constrainAs registers the position, clip cuts to the
            // theme's extra-small shape, then the shimmer draws inside that clip.
            BoxKt.Box(ShimmerComponentKt.shimmerEffect(ClipKt.clip(
                    scope.constrainAs(Modifier.Companion, txtTitle1, title1Block),
                    MaterialTheme.INSTANCE.getShapes(composer, MaterialTheme.$stable).getExtraSmall())),
                    composer, 0);

            composer.startReplaceGroup(1483336250);
            // A changed reference forces a new block; otherwise last pass's block is reused, so
            // the second box never keeps a stale anchor.
            boolean title1Changed = composer.changed(txtTitle1);
            Object rememberedTitle2 = composer.rememberedValue();
            if (title1Changed || rememberedTitle2 == Composer.Companion.getEmpty()) {
                rememberedTitle2 = new OfferSliderTitle2Constraint(txtTitle1);
                composer.updateRememberedValue(rememberedTitle2);
            }
            Function1 title2Block = (Function1) rememberedTitle2;
            composer.endReplaceGroup();
            BoxKt.Box(ShimmerComponentKt.shimmerEffect(ClipKt.clip(
                    scope.constrainAs(Modifier.Companion, txtTitle2, title2Block),
                    MaterialTheme.INSTANCE.getShapes(composer, MaterialTheme.$stable).getExtraSmall())),
                    composer, 0);

            composer.startReplaceGroup(1483349609);
            // Same pattern: the third block is keyed on the second reference.
            boolean title2Changed = composer.changed(txtTitle2);
            Object rememberedThird = composer.rememberedValue();
            if (title2Changed || rememberedThird == Composer.Companion.getEmpty()) {
                rememberedThird = new OfferSliderThirdConstraint(txtTitle2);
                composer.updateRememberedValue(rememberedThird);
            }
            Function1 thirdBlock = (Function1) rememberedThird;
            composer.endReplaceGroup();
            BoxKt.Box(ShimmerComponentKt.shimmerEffect(ClipKt.clip(
                    scope.constrainAs(Modifier.Companion, thirdBox, thirdBlock),
                    MaterialTheme.INSTANCE.getShapes(composer, MaterialTheme.$stable).getExtraSmall())),
                    composer, 0);

            composer.startReplaceGroup(1483364247);
            // The fourth block is keyed on the third box's reference.
            boolean thirdChanged = composer.changed(thirdBox);
            Object rememberedFourth = composer.rememberedValue();
            if (thirdChanged || rememberedFourth == Composer.Companion.getEmpty()) {
                rememberedFourth = new OfferSliderFourthConstraint(thirdBox);
                composer.updateRememberedValue(rememberedFourth);
            }
            Function1 fourthBlock = (Function1) rememberedFourth;
            composer.endReplaceGroup();
            // The fourth box alone uses the extra-large shape; the other three use extra-small.
            BoxKt.Box(ShimmerComponentKt.shimmerEffect(ClipKt.clip(
                    scope.constrainAs(Modifier.Companion, fourthBox, fourthBlock),
                    MaterialTheme.INSTANCE.getShapes(composer, MaterialTheme.$stable).getExtraLarge())),
                    composer, 0);
            // Closes the group opened before the references were created, so the effect remember
            // below sits outside it.
            composer.endReplaceGroup();

            ComposerKt.sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp");
            // A bitwise OR evaluates both changedInstance calls, so each records its value on
            // every pass and the slot order stays fixed.
            boolean invalid = composer.changedInstance(scope) | composer.changedInstance(channel);
            Object rememberedEffect = composer.rememberedValue();
            // Only a new scope or channel instance rebuilds the effect; start and end are not
            // compared, so swapping just those states keeps the old effect.
            if (invalid || rememberedEffect == Composer.Companion.getEmpty()) {
                rememberedEffect = new OfferSliderConstraintSideEffect(scope, start, end, channel);
                composer.updateRememberedValue(rememberedEffect);
            }
            Function0 sideEffect = (Function0) rememberedEffect;
            ComposerKt.sourceInformationMarkerEnd(composer);
            // SideEffect runs after the composition is applied, so the snapshot sees the
            // constraints registered by all four constrainAs calls in this pass.
            EffectsKt.SideEffect(sideEffect, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
