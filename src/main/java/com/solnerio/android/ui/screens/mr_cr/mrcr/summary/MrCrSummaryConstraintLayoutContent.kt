/*
 * Draws a day-pass summary screen as the content of a ConstraintLayout, packaged as a class that
 * is itself a composable function. On each invocation it updates the shared content tracker and
 * composition source, resets the ConstraintLayoutScope, and splits the screen into two parts: a
 * scrolling column of cards, and a bottom action row pinned below it. Every card reads the same
 * summary, which must be a Result.Success. The GST and coupon section appears only when
 * data.membershipId is null. Clicks are routed to viewModel, navController and the payment
 * launcher through remembered lambdas, and after each composition the current start/end pair is
 * pushed into channel.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.ScrollState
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.solnerio.android.R
import com.solnerio.android.ui.components.AddCoupon
import com.solnerio.android.ui.components.AddGSTNo
import com.solnerio.android.ui.components.DayPassCard
import com.solnerio.android.ui.components.RulesSection
import com.solnerio.android.ui.components.SimpleButtonWithBorder
import com.solnerio.android.ui.navigation.pojo.MrCrSummaryNav
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.remote.Result

import kotlinx.coroutines.channels.Channel

internal class MrCrSummaryConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Pair<Any, Any>>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val scrollState: ScrollState,
    private val summary: Result<DayPassSummaryDTO>,
    private val data: MrCrSummaryNav,
    private val navController: NavController,
    private val viewModel: MrCrSummaryViewModel,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val paymentResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : @Composable () -> Unit {
    /**
     * Must run inside the ConstraintLayout that owns scope, because every constrainAs call below
     * records its constraints into that scope.
     */
    @Composable
    override fun invoke() {
        // Writing the tracker state on every pass marks, for whatever reads that state, that the
        // content has just been recomposed.
        contentTracker.value = Unit
        // The source is switched only while it is still Unknown, so a source that was already set
        // elsewhere is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRefs so that each composition starts afresh, and the
        // constraints declared below are the ones recorded for this pass.
        scope.reset()
        // rulesAndButton is attached to the scrolling Column and body to the bottom Row; the names
        // are used as they stand.
        val (rulesAndButton, body) = scope.createRefs()
        // With fillToConstraints on both axes, the column takes exactly the space between the
        // parent top and the top of the bottom row. verticalScroll then lets the cards overflow
        // that space without pushing the button off screen.
        Column(
            modifier = with(scope) {
                Modifier
                    .constrainAs(rulesAndButton) {
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                        top.linkTo(parent.top)
                        bottom.linkTo(body.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            }
                .verticalScroll(state = scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each cast to Result.Success throws ClassCastException if summary is any other
            // Result, so this content must only be built once the summary has loaded successfully.
            // Here a null body simply passes null spaceDetails.
            DayPassCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.background)
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .border(
                        width = MaterialTheme.space.space1,
                        brush = secondaryBorderGradient,
                        shape = MaterialTheme.shapes.extraSmall
                    ),
                spaceDetails = (summary as Result.Success<DayPassSummaryDTO>).body?.spaceDetails
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
            // Unlike the other cards, this one takes body with !!, so a successful result whose
            // body is null throws NullPointerException at this point.
            MrCrSummaryCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.background)
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .border(
                        width = MaterialTheme.space.space1,
                        brush = secondaryBorderGradient,
                        shape = MaterialTheme.shapes.extraSmall
                    ),
                membershipId = data.membershipId,
                membershipSummary = (summary as Result.Success<DayPassSummaryDTO>).body!!,
                navigateBack = remember(navController) {
                    {
                        // The lambda is remembered per navController, so the card receives the
                        // same callback instance across recompositions unless the controller
                        // changes.
                        navigateBack(navController)
                    }
                }
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
            // The divider thickness is hard-coded rather than taken from the space scale used
            // elsewhere.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 0.4f.dp,
                color = MaterialTheme.colorScheme.outline
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
            // Only when there is no membership ID does the user get GST entry, a coupon and a Pay
            // now button; with an ID these cards are skipped and the button reads Book now.
            if (data.membershipId == null) {
                // The GST card has two separate actions: tapping the card calls openGstDetails,
                // and the card's own onGstAction hands the entered number and name to addGst along
                // with viewModel and data.
                AddGSTNo(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = MaterialTheme.space.space1,
                            brush = secondaryBorderGradient,
                            shape = MaterialTheme.shapes.extraSmall
                        )
                        .clickable(
                            onClick = remember(navController, data) {
                                {
                                    openGstDetails(navController, data)
                                }
                            }
                        ),
                    gstDetails = (summary as Result.Success<DayPassSummaryDTO>).body?.gstDetails,
                    onGstAction = remember(viewModel, data) {
                        { gstNumber, gstName ->
                            addGst(viewModel, data, gstNumber, gstName)
                        }
                    }
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                // Tapping the card goes to openCoupon with the whole summary. The card's
                // onRemoveCoupon callback is wired to applyCoupon with the code it reports.
                AddCoupon(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = MaterialTheme.space.space1,
                            brush = secondaryBorderGradient,
                            shape = MaterialTheme.shapes.extraSmall
                        )
                        .clickable(
                            onClick = remember(navController, summary, data) {
                                {
                                    openCoupon(
                                        navController,
                                        summary,
                                        data
                                    )
                                }
                            }
                        ),
                    couponDetails = (summary as Result.Success<DayPassSummaryDTO>).body?.couponDetails,
                    onRemoveCoupon = remember(viewModel, data) {
                        { couponCode ->
                            applyCoupon(
                                viewModel,
                                data,
                                couponCode
                            )
                        }
                    }
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            // The rules block that follows appears only when body and spaceDetails are both
            // non-null. Its start time is zero-padded and its end time is not. For example, a
            // startTime of 930 gives 930 / 100 = 9, shown as "09:00", and an endTime of 900 gives
            // "9:00". A null time shows the on_requested string instead.
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
            (summary as Result.Success<DayPassSummaryDTO>).body?.spaceDetails?.let { spaceDetails ->
                RulesSection(
                    modifier = Modifier
                        .fillMaxWidth(),
                    // Times are HHMM values; only the hour part is shown
                    startTime = "${spaceDetails.startTime?.let { (it / 100).toString().padStart(2, '0') + ":00" } ?: stringResource(
                        id = R.string.on_requested
                    )}",
                    endTime = spaceDetails.endTime?.let { "${it / 100}:00" } ?: stringResource(
                        id = R.string.on_requested
                    ),
                    isExpanded = viewModel.isExpandRules.collectAsStateWithLifecycle().value,
                    scrollState = scrollState,
                    expanded = remember(viewModel) {
                        // A bound method reference is remembered per viewModel, so every tap on
                        // the rules section calls toggleRules. The expanded state then comes back
                        // through isExpandRules, which is collected with lifecycle awareness.
                        viewModel::toggleRules
                    }
                )
            }
            // Padding is applied after the fixed height, so the padding is taken from inside that
            // height instead of adding space around the line.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space2)
                    .padding(vertical = MaterialTheme.space.space16),
                color = MaterialTheme.colorScheme.outline
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        }
        // The row is pinned to the parent bottom with wrapContent height. Because the column's
        // bottom is linked to this row's top, the row's height decides how much room the scrolling
        // area gets.
        Row(
            modifier = with(scope) {
                Modifier
                    .constrainAs(body) {
                        this.bottom.linkTo(parent.bottom)
                        this.start.linkTo(parent.start)
                        this.end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        this.height = Dimension.wrapContent
                    }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // One button serves both cases. payOrBook receives the full summary and the payment
            // launcher. The remember keys list every input the lambda captures, so the callback is
            // rebuilt whenever any of them changes.
            SimpleButtonWithBorder(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = MaterialTheme.space.space16
                    ),
                content = if (data.membershipId == null) R.string.pay_now else R.string.book_now,
                onClick = remember(
                    data,
                    summary,
                    appNavigationViewModel,
                    paymentResultLauncher,
                    viewModel,
                    navController
                ) {
                    {
                        payOrBook(
                            data = data,
                            membershipSummary = summary,
                            appNavigationViewModel = appNavigationViewModel,
                            viewModel = viewModel,
                            paymentResultLauncher = paymentResultLauncher,
                            navController = navController
                        )
                    }
                }
            )
        }
        // SideEffect runs after every successful composition. The lambda reads start.value and
        // end.value at that moment, so it sends the latest pair even though the lambda is
        // remembered only per scope and channel.
        SideEffect(
            remember(scope, channel) {
                {
                    // trySend does not suspend. If the channel cannot accept the pair, the failure
                    // result is ignored and that pair is dropped.
                    channel.trySend(start.value to end.value)
                }
            }
        )
    }
}
