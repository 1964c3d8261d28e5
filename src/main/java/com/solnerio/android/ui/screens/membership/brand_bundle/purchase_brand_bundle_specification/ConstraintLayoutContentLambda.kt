/*
 * Builds the contents of the purchase form inside a ConstraintLayout: two vertical guidelines
 * bound five references for the name label, name input, visits label, visits box and buy button.
 * Each constraint block and callback is remembered in a replace group keyed on the values it
 * captures, so it is rebuilt only when one of those changes. The view model's membership name and
 * brandBundleResponse decide whether the button is enabled, loading, or labelled retry. After
 * composition, a SideEffect turns the scope's constraints into a RawConstraintSet and hands it to
 * the start and end states or the channel through ConstraintLayoutSideEffectLambda.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.Alignment
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.ButtonComponentsKt
import com.solnerio.android.ui.components.InputComponentsKt
import com.solnerio.android.ui.components.ListCardComponentsKt
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result
import kotlinx.coroutines.channels.Channel
import androidx.constraintlayout.compose.RawConstraintSet

/**
 * Holds the layout state shared with the enclosing ConstraintLayout (contentTracker,
 * compositionSource, start, end, channel) and the screen values the form needs. Every pass that is
 * not skipped writes to these shared states.
 */
internal class ConstraintLayoutContentLambda(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val viewModel: BrandBundleSpecificationViewModel,
    private val totalVisits: String,
    private val brandBundleResponse: Result<*>,
    private val categoryId: String,
    private val price: String,
    private val navController: NavController,
    private val enterpriseId: String
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        ComposerKt.sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // When the change flags report no new input and the composer allows skipping, the earlier
        // output is kept and nothing below runs, including the side effect.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -74958949, changed, -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            contentTracker.value = Unit
            // Only a value still at Unknown is switched to Content, so a source recorded earlier
            // is never overwritten.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears what the previous pass registered in the scope, so the guidelines and
            // references below are created again each time the body runs.
            scope.reset()
            composer.startReplaceGroup(118336142)
            // Every child is bounded by these two guidelines, placed space16 in from the start and
            // end edges.
            val startGuideline = scope.createGuidelineFromStart(
                MaterialTheme.space.space16
            )
            val endGuideLine = scope.createGuidelineFromEnd(
                MaterialTheme.space.space16
            )
            // Destructuring createRefs yields five separate references, bound to the five names in
            // order.
            val (enterMembershipNameLabel, membershipNameField, numberOfVisitsLabel, numberOfVisitsBox, buyNowButton) =
                scope.createRefs()

            // Membership name label
            val enterMembershipNameText =
                StringResources_androidKt.stringResource(R.string.enter_membership_name, composer, 0)
            composer.startReplaceGroup(-1935836783)
            val labelChanged = composer.changed(startGuideline)
            var labelConstraint = composer.rememberedValue()
            // Remember pattern used for every block here: composer.changed stores startGuideline
            // in the slot and reports whether it differs. If it changed, or the slot is still
            // Empty on first composition, a new StartGuidelineConstraint is built and stored.
            // Otherwise the stored one is reused.
            if (labelChanged || labelConstraint == Composer.Empty) {
                labelConstraint = StartGuidelineConstraint(startGuideline)
                composer.updateRememberedValue(labelConstraint)
            }
            composer.endReplaceGroup()
            // constrainAs is a member extension of the layout scope, so it must be called inside
            // with(scope). The unchecked cast turns the remembered Any back into the constraint
            // block.
            val labelModifier = with(scope) {
                Modifier.constrainAs(enterMembershipNameLabel, labelConstraint as (ConstrainScope) -> Unit)
            }
            val labelStyle = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodySmall
            TextKt.Text__4IGK_g(
                enterMembershipNameText, labelModifier,
                MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).onBackground,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65528
            )

            // Membership name input
            composer.startReplaceGroup(-1935826093)
            // The checks are joined with or rather than || so that every changed call runs and
            // records its value. Short-circuiting would skip slot writes and misalign the values
            // stored for later passes.
            val fieldChanged = composer.changed(startGuideline) or composer.changed(enterMembershipNameLabel) or
                composer.changed(endGuideLine)
            var fieldConstraint = composer.rememberedValue()
            if (fieldChanged || fieldConstraint == Composer.Empty) {
                fieldConstraint = EnterNameLabelConstraint(startGuideline, enterMembershipNameLabel, endGuideLine)
                composer.updateRememberedValue(fieldConstraint)
            }
            composer.endReplaceGroup()
            val fieldModifier = with(scope) {
                Modifier.constrainAs(membershipNameField, fieldConstraint as (ConstrainScope) -> Unit)
            }
            val keyboardType = KeyboardType.Text
            val placeholder = R.string.membership_name_placeholder
            // Reading the state value during composition makes this body recompose when the name
            // changes, so the field always shows the view model's current text.
            val membershipName = viewModel.membershipNameState.value
            val imeAction = ImeAction.Next
            composer.startReplaceGroup(-1935808727)
            // changedInstance compares by identity, so only a different view model object rebuilds
            // the name-change callback built from it.
            val viewModelChanged = composer.changedInstance(viewModel)
            var onNameChange = composer.rememberedValue()
            if (viewModelChanged || onNameChange == Composer.Empty) {
                onNameChange = `BrandBundleSpecificationScreenKt$PurchaseBrandBundleContent$1$3$1`(viewModel)
                composer.updateRememberedValue(onNameChange)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1935810434)
            var onFieldAction = composer.rememberedValue()
            // There is no key here because the action is a single shared instance with nothing
            // captured, so it is stored once and never replaced.
            if (onFieldAction == Composer.Empty) {
                onFieldAction = `BrandBundleSpecificationScreenKt$PurchaseBrandBundleContent$1$4$1`.INSTANCE
                composer.updateRememberedValue(onFieldAction)
            }
            composer.endReplaceGroup()
            InputComponentsKt.OutlinedInputField_98fM42s(
                fieldModifier, false, false, placeholder, 0, imeAction, keyboardType,
                onFieldAction as () -> Unit, null, null, membershipName, onNameChange as (String) -> Unit,
                composer, 14352384, 0, 790
            )

            // Number of visits label
            val numberOfVisitsText = StringResources_androidKt.stringResource(R.string.number_of_visits, composer, 0)
            composer.startReplaceGroup(-1935802621)
            // The visits label hangs off the name input, so its block is keyed on that reference
            // together with the start guideline.
            val visitsLabelChanged = composer.changed(startGuideline) or composer.changed(membershipNameField)
            var visitsLabelConstraint = composer.rememberedValue()
            if (visitsLabelChanged || visitsLabelConstraint == Composer.Empty) {
                visitsLabelConstraint =
                    `BrandBundleSpecificationScreenKt$PurchaseBrandBundleContent$1$5$1`(startGuideline, membershipNameField)
                composer.updateRememberedValue(visitsLabelConstraint)
            }
            composer.endReplaceGroup()
            val visitsLabelModifier = with(scope) {
                Modifier.constrainAs(numberOfVisitsLabel, visitsLabelConstraint as (ConstrainScope) -> Unit)
            }
            val visitsLabelStyle = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodySmall
            TextKt.Text__4IGK_g(
                numberOfVisitsText, visitsLabelModifier,
                MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).onBackground,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, visitsLabelStyle, composer, 0, 0, 65528
            )

            // Number of visits box
            composer.startReplaceGroup(-1935790910)
            // The visits box sits under the visits label and spans both guidelines, so all three
            // anchors are keys.
            val visitsBoxChanged = composer.changed(startGuideline) or composer.changed(numberOfVisitsLabel) or
                composer.changed(endGuideLine)
            var visitsBoxConstraint = composer.rememberedValue()
            if (visitsBoxChanged || visitsBoxConstraint == Composer.Empty) {
                visitsBoxConstraint = `BrandBundleSpecificationScreenKt$PurchaseBrandBundleContent$1$6$1`(
                    startGuideline, numberOfVisitsLabel, endGuideLine
                )
                composer.updateRememberedValue(visitsBoxConstraint)
            }
            composer.endReplaceGroup()
            val visitsBoxModifier = with(scope) {
                Modifier.constrainAs(numberOfVisitsBox, visitsBoxConstraint as (ConstrainScope) -> Unit)
            }
            // The visits box border uses the theme's space1 width and outline colour.
            val stroke = BorderStroke(
                MaterialTheme.space.space1,
                MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).outline
            )
            // Shows the totalVisits string passed into this class as read-only text inside the
            // bordered box.
            ListCardComponentsKt.OutlinedBorderTextFeaturedBundle_KhTvWYU(
                visitsBoxModifier,
                MaterialTheme.space.space16,
                0.0f, Alignment.CenterStart, stroke, totalVisits, null, composer, 3072, 68
            )

            // Buy / retry button
            composer.startReplaceGroup(-1935770924)
            // The button block is keyed only on the two guidelines, so changes to the other
            // references do not rebuild it.
            val buttonChanged = composer.changed(startGuideline) or composer.changed(endGuideLine)
            var buttonConstraint = composer.rememberedValue()
            if (buttonChanged || buttonConstraint == Composer.Empty) {
                buttonConstraint =
                    `BrandBundleSpecificationScreenKt$PurchaseBrandBundleContent$1$7$1`(startGuideline, endGuideLine)
                composer.updateRememberedValue(buttonConstraint)
            }
            composer.endReplaceGroup()
            val buttonModifier = with(scope) {
                Modifier.constrainAs(buyNowButton, buttonConstraint as (ConstrainScope) -> Unit)
            }
            // Example: with an empty name the button is disabled. With the name "Gold" and a
            // Loading response it is still disabled. With "Gold" and an Error response it is
            // enabled.
            val buttonEnabled = viewModel.membershipNameState.value.length > 0 &&
                brandBundleResponse !is Result.Loading
            // Only Error switches the label to retry. Loading, success and any other result show
            // buy now.
            val buttonText = if (brandBundleResponse is Result.Error) R.string.retry else R.string.buy_now
            val isLoading = brandBundleResponse is Result.Loading
            composer.startReplaceGroup(-1935752324)
            // The click handler captures seven values, so any of them changing rebuilds it.
            // Objects are compared by identity (changedInstance), and strings by equality
            // (changed).
            val clickChanged = composer.changedInstance(brandBundleResponse) or composer.changed(categoryId) or
                composer.changedInstance(viewModel) or composer.changed(totalVisits) or
                composer.changed(price) or composer.changedInstance(navController) or
                composer.changed(enterpriseId)
            var onButtonClick = composer.rememberedValue()
            if (clickChanged || onButtonClick == Composer.Empty) {
                onButtonClick = `BrandBundleSpecificationScreenKt$PurchaseBrandBundleContent$1$8$1`(
                    brandBundleResponse, categoryId, viewModel, totalVisits, price, enterpriseId, navController
                )
                composer.updateRememberedValue(onButtonClick)
            }
            composer.endReplaceGroup()
            ButtonComponentsKt.ButtonWithLoader(
                buttonModifier, buttonText, buttonEnabled, null, null, isLoading,
                onButtonClick as () -> Unit, composer, 0, 24
            )
            // Closes the replace group opened just before the guidelines were created, so all
            // children above sit in one group.
            composer.endReplaceGroup()

            // Hands the built constraint set to the layout after each composition
            ComposerKt.sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            // The side-effect lambda is rebuilt only when the scope or channel object changes.
            val effectChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
            var sideEffect = composer.rememberedValue()
            if (effectChanged || sideEffect == Composer.Empty) {
                sideEffect = ConstraintLayoutSideEffectLambda(scope, start, end, channel)
                composer.updateRememberedValue(sideEffect)
            }
            ComposerKt.sourceInformationMarkerEnd(composer)
            // SideEffect runs after this composition is applied, so the constraint set it
            // snapshots includes every constrainAs call made above.
            EffectsKt.SideEffect(sideEffect as () -> Unit, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
