/*
 * Draws a similar-space card in two layers. The outer ConstraintLayoutScope holds only the space
 * type badge. An inner MultiMeasureLayout, with its own remembered measurer, scope, constraint set
 * and tracker, lays out the card body. Each composition first writes the outer tracker, then
 * resets the scope and creates the badge reference, then builds the body and badge. After
 * composition succeeds, a SideEffect hands the outer scope, the start and end states and the
 * channel to SpaceMediumCardConstraintUpdate.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.similar_space.SimilarSpaceResponse
import com.solnerio.data.pojo.response_model.similar_space.Pass
import kotlinx.coroutines.channels.Channel

internal class SpaceMediumCardConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val modifier: Modifier,
    private val similarSpaceResponse: SimilarSpaceResponse,
    private val passes: List<Pass>,
    private val screen: String,
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only the first composition moves the source from Unknown to Content; any other value it
        // already holds is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRefs so that each composition creates its references
        // again on a cleared scope.
        scope.reset()

        // Only the first reference from createRefs is taken, and it is used for the badge.
        val (spaceTypeBadgeRef) = scope.createRefs()

        val configuration = LocalConfiguration.current

        // The card is the screen width minus 35 dp, so a 411 dp screen gives a 376 dp card. Clip
        // and border use the same medium shape, so the border follows the clipped corners.
        val cardModifier = modifier
            .width((configuration.screenWidthDp - 35).dp)
            .clip(shape = MaterialTheme.shapes.medium)
            .border(
                border = BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient),
                shape = MaterialTheme.shapes.medium
            )

        // Inner constraint layout holding the card body
        val density = LocalDensity.current
        // These are remembered without keys, so they survive recomposition. The measurer keeps the
        // density read on first composition.
        val measurer = remember { Measurer2(density) }
        val cardScope = remember { ConstraintLayoutScope() }
        val remeasureRequested = remember { mutableStateOf(false) }
        val constraintSet = remember { ConstraintSetForInlineDsl(cardScope) }
        // neverEqualPolicy makes each write of Unit count as a change, even though the value never
        // differs.
        val cardContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        // The policy shares cardContentTracker, measurer, constraintSet and remeasureRequested
        // with the content lambda and the callback below. It is rebuilt only when a key changes.
        val measurePolicy: MeasurePolicy = remember(measurer, 257) {
            SpaceMediumCardContentMeasurePolicy(
                cardContentTracker,
                measurer,
                constraintSet,
                257,
                remeasureRequested
            )
        }
        // The callback gets the same remeasureRequested flag and constraintSet that the measure
        // policy reads.
        val onHelpersChanged = remember {
            SpaceMediumCardContentRemeasure(remeasureRequested, constraintSet)
        }
        val semanticsProperties = remember(measurer) {
            SpaceMediumCardContentSemantics(measurer)
        }
        // cardModifier goes to this inner layout, so the width, clip and border apply to the card
        // body, not to the badge.
        MultiMeasureLayout(
            modifier = cardModifier.semantics(properties = semanticsProperties),
            content = {
                SpaceMediumCardContent(
                    cardContentTracker,
                    cardScope,
                    onHelpersChanged,
                    similarSpaceResponse,
                    passes,
                    screen
                )
            },
            measurePolicy = measurePolicy
        )

        // painterResource takes a drawable resource id, so getSpaceTypeBadge returns one. A
        // missing category passes a null name.
        Image(
            painter = painterResource(Helper.getSpaceTypeBadge(similarSpaceResponse.category?.name)),
            contentDescription = "space type badge",
            modifier = with(scope) {
                Modifier.constrainAs(spaceTypeBadgeRef, SpaceMediumCardEdgeConstraints)
            },
        )

        // The callback is keyed only on scope and channel, so start and end are captured when it
        // is first created for that pair.
        val onLayoutChanged = remember(scope, channel) {
            SpaceMediumCardConstraintUpdate(scope, start, end, channel)
        }
        // SideEffect runs after each successful composition, so the update sees the references and
        // constraints set in this pass.
        SideEffect(onLayoutChanged)
    }
}
