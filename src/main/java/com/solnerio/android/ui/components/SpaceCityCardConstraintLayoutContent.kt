/*
 * Runs the body of a search-result card's ConstraintLayout. Each run clears the scope, creates
 * four references, and binds each composable to a constraint function that is remembered in its
 * own replace group. A function is rebuilt only when a reference it holds changes. Once everything
 * is placed, a side effect snapshots the scope's constraints: the first snapshot fills the start
 * and end states, and each later one is sent through the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import com.solnerio.data.pojo.response_model.space_search.SpacesBySearchResponse
import kotlinx.coroutines.channels.Channel

/**
 * Content of the space city card's constraint layout: location image, space name,
 * address (or city) and a divider below them.
 */
internal class SpaceCityCardConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val spaceBySearchResponse: SpacesBySearchResponse
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // The body runs unless the low two bits of changed equal 2 and the composer allows
        // skipping; in that case the else branch jumps to the group's end and the earlier output
        // stays.
        if ((changed and 3) != 2 || !composer.skipping) {
            // Trace events are emitted only while a trace is in progress, and this start is paired
            // with traceEventEnd at the end of the body.
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            contentTracker.value = Unit
            // A composition source that is already recorded is left as it is; only Unknown is
            // promoted to Content.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Resetting first lets createRefs and the constrainAs calls below rebuild the scope's
            // constraints on each run instead of adding to the ones from the previous run.
            scope.reset()
            // Group markers must stay balanced: this group closes after the divider, and each
            // nested group closes before its element is composed.
            composer.startReplaceGroup(2009220211)
            // The order of the four destructured references decides which one is the image, name,
            // address and divider.
            val (spaceImage, spaceName, spaceAddress, divider) = scope.createRefs()
            val modifier: Modifier = Modifier

            composer.startReplaceGroup(1034648247)
            var imageConstraintsValue: Any? = composer.rememberedValue()
            // The image constraints capture nothing from this scope, so the lambda is built once,
            // while the slot still holds Composer.Empty, and is reused on every later composition.
            if (imageConstraintsValue == Composer.Empty) {
                // Anchoring both top and bottom to the parent centres the 24 by 24 dp image
                // vertically, with its start on the parent's start.
                imageConstraintsValue = { thisConstrainAs: ConstrainScope ->
                    thisConstrainAs.start.linkTo(
                        anchor = thisConstrainAs.parent.start
                    )
                    thisConstrainAs.top.linkTo(
                        anchor = thisConstrainAs.parent.top
                    )
                    thisConstrainAs.bottom.linkTo(
                        anchor = thisConstrainAs.parent.bottom
                    )
                    thisConstrainAs.width = Dimension.value(24.dp)
                    thisConstrainAs.height = Dimension.value(24.dp)
                }
                composer.updateRememberedValue(imageConstraintsValue)
            }
            val function1 = imageConstraintsValue as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()
            ShowImageFromUrl(
                scope.constrainAs(
                    modifier,
                    spaceImage,
                    function1
                ),
                spaceBySearchResponse.image,
                placeholder = R.drawable.ic_location_32
            )

            val modifier2: Modifier = Modifier
            composer.startReplaceGroup(1034662296)
            // The name lambda captures spaceImage, so it is rebuilt on first composition and
            // whenever that reference differs from the one seen on the previous run.
            val spaceImageChanged = composer.changed(spaceImage)
            var nameConstraintsValue = composer.rememberedValue()
            if (spaceImageChanged or (nameConstraintsValue == Composer.Empty)) {
                // The name sits 12 dp after the image's end and 16 dp below the parent's top.
                nameConstraintsValue = { thisConstrainAs: ConstrainScope ->
                    thisConstrainAs.start.linkTo(
                        anchor = spaceImage.end,
                        margin = 12.dp
                    )
                    thisConstrainAs.top.linkTo(
                        anchor = thisConstrainAs.parent.top,
                        margin = 16.dp
                    )
                }
                composer.updateRememberedValue(nameConstraintsValue)
            }
            val function3 = nameConstraintsValue as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()

            Text(
                text = spaceBySearchResponse.name,
                modifier = scope.constrainAs(
                    modifier2,
                    spaceName,
                    function3
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )

            // Falls back to the city when the address is null; if both are null, the Text below
            // shows the R.string.na resource.
            val address =
                spaceBySearchResponse.details.address ?: spaceBySearchResponse.details.city
            val modifier3: Modifier = Modifier
            composer.startReplaceGroup(1034677082)
            // The address constraints object holds spaceName, so it is recreated when that
            // reference changes; it places the address 8 dp below the name, start-aligned with it.
            val spaceNameChanged = composer.changed(spaceName)
            var addressConstraintsValue = composer.rememberedValue()
            if (spaceNameChanged or (addressConstraintsValue == Composer.Empty)) {
                addressConstraintsValue = RecentSearchSpaceNameConstraints(spaceName)
                composer.updateRememberedValue(addressConstraintsValue)
            }
            val function5 = addressConstraintsValue as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()
            // Long addresses are cut to two lines and end with an ellipsis.
            Text(
                text = address ?: stringResource(R.string.na),
                modifier = scope.constrainAs(
                    modifier3,
                    spaceAddress,
                    function5
                ),
                color = MaterialTheme.colorScheme.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.labelSmall
            )

            val modifier4: Modifier = Modifier
            composer.startReplaceGroup(1034692926)
            // The divider constraints are keyed on spaceAddress; they put the divider 4 dp below
            // the address, start-aligned with it, with its bottom tied to the image's bottom.
            val spaceAddressChanged = composer.changed(spaceAddress)
            var dividerConstraintsValue = composer.rememberedValue()
            if (spaceAddressChanged or (dividerConstraintsValue == Composer.Empty)) {
                dividerConstraintsValue = RecentSearchSpaceAddressConstraints(spaceAddress, spaceImage)
                composer.updateRememberedValue(dividerConstraintsValue)
            }
            val function7 = dividerConstraintsValue as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()

            HorizontalDivider(
                modifier = scope.constrainAs(
                    modifier4,
                    divider,
                    function7
                ),
                thickness = 0.3.dp,
                color = MaterialTheme.colorScheme.outline
            )
            // Closes the replace group that was opened before createRefs.
            composer.endReplaceGroup()

            sourceInformationMarkerStart(
                composer,
                -1730039667,
                "CC(remember):ConstraintLayout.kt#9igjgp"
            )

            // The snapshot lambda is recreated only when the scope or channel instance changes;
            // the start and end states and the channel reach it through local copies.
            val invalid = composer.changedInstance(scope) or composer.changedInstance(channel)
            val constraintLayoutScope = scope
            val startState = start
            val endState = end
            val constraintChannel = channel
            var sideEffectValue = composer.rememberedValue()
            if (invalid || (sideEffectValue == Composer.Empty)) {
                // Example: on the first run both states are null, so the snapshot becomes both
                // start and end; on a later run both states are set, so the new snapshot goes to
                // the channel instead.
                sideEffectValue = {
                    val rawConstraintSet = RawConstraintSet(constraintLayoutScope.containerObject.clone())
                    if (startState.value != null && endState.value != null) {
                        // trySend does not suspend, so a full or closed channel makes this call
                        // fail without blocking the side effect.
                        constraintChannel.trySend(rawConstraintSet)
                    } else {
                        startState.value = rawConstraintSet
                        // end gets the same object as start, so after the first run both states
                        // hold a single snapshot.
                        endState.value = startState.value
                    }
                }
                composer.updateRememberedValue(sideEffectValue)
            }
            val function10 = sideEffectValue as Function0<kotlin.Unit>
            sourceInformationMarkerEnd(composer)
            // Through SideEffect the lambda runs only after the composition is applied, once every
            // constrainAs call above has written into the scope.
            SideEffect(function10)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
