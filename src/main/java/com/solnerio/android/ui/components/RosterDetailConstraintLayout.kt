/*
 * Draws a shimmering placeholder for a roster detail: thirteen clipped boxes in a
 * ConstraintLayout, each positioned by a constraint object anchored to an earlier box's reference,
 * with the first pinned to the parent. After each composition a side effect snapshots the
 * constraints the scope has collected and hands them to the start and end states or to the
 * channel. The order matters: references are reset and created before any constrainAs call, and
 * the snapshot is taken only after every box has recorded its constraints.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

@Composable
internal fun ConstraintLayoutScope.RosterDetailConstraintLayout(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>
) {
    contentTracker.value = Unit

    // Only an Unknown source is replaced, so a source set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    // Clears references from the previous composition so createRefs below hands out a fresh set in
    // the same order each time.
    reset()

    // Destructuring binds references by position, so each name is tied only to its place in this
    // list.
    val (refImage,
        refTxtTitle1,
        refTxtTitle2,
        refTxtDescription1,
        refJobCorrect,
        refTxtJobCorrect,
        refJobMistake,
        refTxtJobMistake,
        refJobPenalty,
        refTxtJobPenalty,
        refDescriptionDate,
        refTxtTotalJobs,
        refTxtTotalViews) = createRefs()

    Box(
        modifier = Modifier
            .constrainAs(refImage, RosterDetailFirstConstraints)
            .clip(MaterialTheme.shapes.small)
            .shimmerEffect()
    )

    // Each constraint object is remembered against the reference it anchors to, so it is rebuilt
    // only when that reference changes and constrainAs gets the same instance across
    // recompositions.
    Box(
        modifier = Modifier
            .constrainAs(refTxtTitle1, remember(refImage) { RosterDetailConstraints2(refImage) })
            .clip(MaterialTheme.shapes.small)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(refTxtTitle2, remember(refTxtTitle1) { RosterDetailConstraints3(refTxtTitle1) })
            .clip(MaterialTheme.shapes.small)
            .shimmerEffect()
    )

    // This box also fixes its size with theme spacing modifiers, alongside its constraint object.
    Box(
        modifier = Modifier
            .constrainAs(refTxtDescription1, remember(refTxtTitle2) { RosterDetailConstraints4(refTxtTitle2) })
            .height(MaterialTheme.space.space49)
            .width(MaterialTheme.space.space92)
            .clip(MaterialTheme.shapes.small)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(refJobCorrect, remember(refTxtDescription1) { RosterDetailConstraints5(refTxtDescription1) })
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(refTxtJobCorrect, remember(refJobCorrect) { RosterDetailConstraints6(refJobCorrect) })
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(refJobMistake, remember(refTxtJobCorrect) { RosterDetailConstraints7(refTxtJobCorrect) })
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(refTxtJobMistake, remember(refTxtJobCorrect) { RosterDetailConstraints8(refTxtJobCorrect) })
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(refJobPenalty, remember(refTxtJobMistake) { RosterDetailConstraints9(refTxtJobMistake) })
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(refTxtJobPenalty, remember(refTxtDescription1) { RosterDetailConstraints10(refTxtDescription1) })
            .clip(MaterialTheme.shapes.small)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(refDescriptionDate, remember(refTxtJobPenalty) { RosterDetailConstraints11(refTxtJobPenalty) })
            .clip(MaterialTheme.shapes.small)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(refTxtTotalJobs, remember(refDescriptionDate) { RosterDetailConstraints12(refDescriptionDate) })
            .clip(MaterialTheme.shapes.small)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(refTxtTotalViews, remember(refTxtTotalJobs) { RosterDetailConstraints13(refTxtTotalJobs) })
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )

    // The side-effect object is rebuilt only when the scope or channel changes; SideEffect runs it
    // after each successful composition, so every composition yields one constraint snapshot.
    val rosterDetailConstraintSetSideEffect = remember(this, channel) {
        RosterDetailConstraintSetSideEffect(this, start, end, channel)
    }
    SideEffect(rosterDetailConstraintSetSideEffect)
}
