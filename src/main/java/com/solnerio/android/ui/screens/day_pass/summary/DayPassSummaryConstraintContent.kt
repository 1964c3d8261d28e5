/*
 * Builds the day pass summary screen inside a ConstraintLayout scope: a scrolling column with the
 * space card, booking summary, GST and coupon rows and the rules section, plus a pay-now button
 * that is constrained on its own. Every section reads the response as a successful result whose
 * body is a DayPassSummaryDTO, so this content may only be composed after the load has succeeded.
 * Click handling is passed in as action objects that carry the nav controller, view model,
 * transaction id or payment launcher. Each composition also resets the scope's references and
 * registers a side effect with the scope, start/end state and channel.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.AddCoupon
import com.solnerio.android.ui.components.AddGSTNo
import com.solnerio.android.ui.components.DayPassCard
import com.solnerio.android.ui.components.RulesSection
import com.solnerio.android.ui.components.SimpleButtonWithBorder
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.channels.Channel

/**
 * Keeps every value the composable body needs as constructor state, so invoke takes no arguments
 * and reads only these fields.
 */
private class DayPassSummaryConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val scrollState: ScrollState,
    private val response: Result<*>,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val paymentResultLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val navController: NavController,
    private val transactionId: String,
    private val viewModel: DayPassSummaryViewModel,
) {
    @Composable
    operator fun invoke(
        ) {
// Marks the content as recomposed so the layout can pick up new constraints
contentTracker.value=Unit
// Only the first composition claims the source as Content. Later passes find it already set and
// leave it as it is.
if (this.compositionSource.value == CompositionSource.Unknown)
this.compositionSource.value = CompositionSource.Content
// Clears the references from the previous pass before createRefs, so each composition constrains
// freshly created references.
this.scope.reset()
// The first reference goes to the scrolling column and the second to the pay button. The column's
// constraints are built from the second reference.
val (nowRef, parentRef) = this.scope.createRefs()
Column(with(this.scope) { Modifier.constrainAs(nowRef, DayPassReferenceAction(parentRef)) }.verticalScroll(this.scrollState), Arrangement.Top, Alignment.Start) {
// Each section repeats this cast. A non-Success response throws ClassCastException, and a null
// body throws NullPointerException.
DayPassCard(Modifier.fillMaxWidth().clip(MaterialTheme.shapes.extraSmall).border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall), ((this@DayPassSummaryConstraintContent.response as Result.Success<*>).body!! as DayPassSummaryDTO)
.spaceDetails)
Spacer(Modifier.height(MaterialTheme.space.space16))
BookingSummary(Modifier.fillMaxWidth().clip(MaterialTheme.shapes.extraSmall).border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall), (this@DayPassSummaryConstraintContent.response as Result.Success<*>).body!! as DayPassSummaryDTO
, BookingSummaryAction(this@DayPassSummaryConstraintContent.navController))
Spacer(Modifier.height(MaterialTheme.space.space16))
HorizontalDivider(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.outline)
Spacer(Modifier.height(MaterialTheme.space.space16))
// The row gets two handlers. A click on the whole row runs DayPassGstClickAction, while the
// component's own callback is AddGstNoAction with the view model.
AddGSTNo(Modifier.fillMaxWidth().border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall).clickable(onClick = DayPassGstClickAction(this@DayPassSummaryConstraintContent.navController, this@DayPassSummaryConstraintContent.transactionId)), ((this@DayPassSummaryConstraintContent.response as Result.Success<*>).body!! as DayPassSummaryDTO)
.gstDetails, AddGstNoAction(this@DayPassSummaryConstraintContent.viewModel, this@DayPassSummaryConstraintContent.transactionId, this@DayPassSummaryConstraintContent.navController))
Spacer(Modifier.height(MaterialTheme.space.space16))
// As with the GST row, a click on the whole row runs CouponAction, which also receives the full
// response, and the component's own callback is AddCouponAction.
AddCoupon(Modifier.fillMaxWidth().border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall).clickable(onClick = CouponAction(this@DayPassSummaryConstraintContent.navController, this@DayPassSummaryConstraintContent.response, this@DayPassSummaryConstraintContent.transactionId)), ((this@DayPassSummaryConstraintContent.response as Result.Success<*>).body!! as DayPassSummaryDTO)
.couponDetails, AddCouponAction(this@DayPassSummaryConstraintContent.viewModel, this@DayPassSummaryConstraintContent.transactionId, this@DayPassSummaryConstraintContent.navController))
Spacer(Modifier.height(MaterialTheme.space.space16))
HorizontalDivider(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.outline)
Spacer(Modifier.height(MaterialTheme.space.space16))
// Times arrive as HHMM values; only the hour is shown
RulesSection(Modifier.fillMaxWidth(), ((this@DayPassSummaryConstraintContent.response as Result.Success<*>).body!! as DayPassSummaryDTO)
.spaceDetails?.startTime?.let { startTime -> run {
// Integer division drops the minutes, and the hour is padded to two digits: 930 becomes 9 and
// shows "09:00", 1745 shows "17:00". A null space or start time shows the on_requested string.
val hour = startTime / 100
hour.toString().padStart(2, '0') + ":00"
}}?: stringResource(R.string.on_requested), ((this@DayPassSummaryConstraintContent.response as Result.Success<*>).body!! as DayPassSummaryDTO)
.spaceDetails?.endTime?.let { endTime -> run {
// The end hour is not padded, so 930 shows "9:00". The flag passed after both times is the
// negation of isExpandRules, collected with lifecycle awareness.
val hour = endTime / 100
hour.toString() + ":00"
}}?: stringResource(R.string.on_requested), !this@DayPassSummaryConstraintContent.viewModel.isExpandRules.collectAsStateWithLifecycle().value, this@DayPassSummaryConstraintContent.scrollState, RulesExpandAction(this@DayPassSummaryConstraintContent.viewModel))
Spacer(Modifier.height(MaterialTheme.space.space16))
}
// The button is attached to the second reference through DayPassNoConstraint.
val buttonModifier = with(this.scope) { Modifier.constrainAs(parentRef, DayPassNoConstraint) }
// PayNowAction receives the whole response and the payment launcher.
SimpleButtonWithBorder(buttonModifier, R.string.pay_now, onClick = PayNowAction(this@DayPassSummaryConstraintContent.response, this@DayPassSummaryConstraintContent.appNavigationViewModel, this@DayPassSummaryConstraintContent.paymentResultLauncher))
// The remember call is keyed on the scope and the channel, so the side-effect object is rebuilt
// only when one of them changes. SideEffect runs it after every successful composition.
SideEffect(remember(this.scope, this.channel) { DayPassLayoutSideEffect(this.scope, this.start, this.end, this.channel) })
}
}
