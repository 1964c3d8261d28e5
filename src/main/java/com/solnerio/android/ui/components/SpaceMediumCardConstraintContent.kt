/*
 * Composable content for a space card built on an outer constraint layout. Each run clears the
 * outer scope, lays out the card body through an inner constraint layout, and pins a category
 * badge image with SpaceTypeBadgeConstraint. The card details get a remembered measurer, scope and
 * measure policy so they survive recomposition. After composition is applied, a SideEffect runs
 * ConstraintSetCapture, which stores the outer scope's first constraint snapshot in start and end
 * and sends later ones through the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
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
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.local.room.entity.SpaceDataEntity
import kotlinx.coroutines.channels.Channel

internal class SpaceMediumCardConstraintContent(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource?>, private val scope: ConstraintLayoutScope, private val channel: Channel<RawConstraintSet?>, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val spaceDataResponse: SpaceDataEntity) :
        Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // Writes contentTracker on every run of this content.
        contentTracker.value = Unit
        // Only the first composition moves the source from Unknown to Content; later values are
        // left unchanged.
        if (this.compositionSource.value == CompositionSource.Unknown) {
            this.compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first means the refs created below are rebuilt on every
        // recomposition.
        this.scope.reset()
        val badgeRef = this.scope.createRef()
        val configuration = LocalConfiguration.current
        // Card width is the screen width minus 35 dp, so a 360 dp screen gives a 325 dp card.
        val cardModifier = Modifier
            .width((configuration.screenWidthDp - 35).dp)
            .background(MaterialTheme.colorScheme.background, MaterialTheme.shapes.medium)

        // Inner constraint layout holding the card body
        val density = LocalDensity.current
        val measurer = remember {
            Measurer2(density)
        }
        val cardScope = remember {
            ConstraintLayoutScope()
        }
        val constraintsInvalid = remember {
            mutableStateOf(false)
        }
        val constraintSet = remember {
            ConstraintSetForInlineDsl(cardScope)
        }
        val remeasureRequester = remember {
            mutableStateOf(Unit, neverEqualPolicy())
        }
        // The policy is rebuilt only when the measurer or the constant 257 changes; the value is
        // passed through unchanged.
        val measurePolicy = remember(measurer, 257) {
            SpaceMediumCardMeasurePolicy(remeasureRequester, measurer, constraintSet, 257, constraintsInvalid)
        }
        val onHelpersChanged = remember {
            SpaceMediumCardHelpersChanged(constraintsInvalid, constraintSet)
        }
        // Design info depends only on the measurer, so it is rebuilt when the measurer changes.
        val designInfo = remember(measurer) {
            SpaceMediumCardDesignInfo(measurer)
        }
        // The card body is measured and placed by the remembered policy, with the design info
        // attached as semantics.
        MultiMeasureLayout(
            cardModifier.semantics(properties = designInfo),
            { SpaceMediumCardDetails(remeasureRequester, cardScope, onHelpersChanged, spaceDataResponse) },
            measurePolicy
        )

        // The category name may be null when categoryDetails is missing; Helper picks the badge
        // resource from that value.
        val badgePainter = painterResource(Helper.getSpaceTypeBadge(spaceDataResponse.categoryDetails?.name))
        val badgeConstraints = remember {
            SpaceTypeBadgeConstraint
        }
        // The badge is constrained in the outer scope via badgeRef, not in the inner card scope.
        Image(badgePainter, "space type badge", with(this.scope) { Modifier.constrainAs(badgeRef, badgeConstraints) })

        // Hand the resulting constraint set over once composition has been applied
        val captureConstraints = remember(this.scope, this.channel) {
            ConstraintSetCapture(this.scope, this.start, this.end, this.channel)
        }
        // SideEffect runs after composition is applied, so the snapshot includes the badge
        // constraint registered in this pass.
        SideEffect(captureConstraints)
    }
}
