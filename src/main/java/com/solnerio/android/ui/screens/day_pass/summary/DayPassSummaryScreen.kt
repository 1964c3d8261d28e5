/*
 * Renders the day pass booking summary and drives its payment. DayPassSummaryScreen starts loading
 * the summary through the view model, applying a coupon id first when the app navigation view
 * model holds one in its global parameters. DayPassSummaryScreenContent then shows one of three
 * things, chosen by dayPassSummaryFlow: an error with retry, a shimmer placeholder, or the summary
 * with a pay button. The payment launcher's result goes to afterPaymentDone, which shows a
 * progress dialog, posts the purchase and passes the outcome to handleNavigation. handleNavigation
 * tracks an analytics event, hides that dialog and opens the payment confirmation route;
 * BookingSummary and BookingSummarySection lay out the price breakdown.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import city.solnerio.core.utils.DateUtils
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.activity.PaymentContract
import com.solnerio.android.ui.components.AddCoupon
import com.solnerio.android.ui.components.AddGSTNo
import com.solnerio.android.ui.components.BookingSummaryShimmer
import com.solnerio.android.ui.components.DayPassCard
import com.solnerio.android.ui.components.DayPassCardShimmer
import com.solnerio.android.ui.components.KeyValueText
import com.solnerio.android.ui.components.RulesSection
import com.solnerio.android.ui.components.ShowDialog
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.SimpleButtonWithBorder
import com.solnerio.android.ui.components.TextWithBottomDivider
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.ConfirmationData
import com.solnerio.android.ui.utils.enums.ConfirmationScreenType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.pojo.other.RazorpayTransaction
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.util.Status
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.serialization.json.Json

/**
 * Entry composable for the summary route. It starts the load and the analytics, then hands all
 * drawing to DayPassSummaryScreenContent, which reads the outcome from the view model's flows.
 */
@Composable
fun DayPassSummaryScreen(navController: NavController, dayPassId: String, transactionId: String, viewModel: DayPassSummaryViewModel, appNavigationViewModel: AppNavigationViewModel) {
    // This sits in an effect keyed on Unit, so it runs once when the screen enters composition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Day Pass Summary Screen")
    }
    // A newly added lifecycle observer is replayed the events up to the current state. This block
    // therefore runs whenever the effect enters composition, including on return from another
    // screen, and the summary is requested again each time.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        // The title, flags and screen name are written to the shared app navigation view model,
        // not kept in this screen.
        appNavigationViewModel.writeTopBarData("Day Pass Summary", false, true, false, "DayPassSummaryScreen")
        // The coupon id comes from a map shared through the app navigation view model under the
        // key day_pass_coupon_id. getOrDefault yields null when the key is absent, and the cast
        // below requires any stored value to be a String.
        val couponId = appNavigationViewModel.globalParameter.getOrDefault("day_pass_coupon_id", null)
        if(couponId != null) {
            // Only one of the two requests is made: applyCoupon when a coupon id is stored,
            // getDayPassSummary otherwise.
            viewModel.applyCoupon(transactionId, couponId as String) {
                // A true flag from the view model callback sends the user to LoginScreen; false
                // leaves the screen as it is.
                if(it) navController.navigate("LoginScreen")
            }
        } else {
            viewModel.getDayPassSummary(transactionId) {
                if(it) navController.navigate("LoginScreen")
            }
        }
    }
    DayPassSummaryScreenContent(dayPassId = dayPassId, transactionId = transactionId, navController = navController, viewModel = viewModel, appNavigationViewModel = appNavigationViewModel)
}

/**
 * Chooses what to draw from the current Result in dayPassSummaryFlow. It also owns the scroll
 * state and the payment launcher, both created before the when so they exist whichever branch is
 * drawn.
 */
@Composable
private fun DayPassSummaryScreenContent(dayPassId: String, transactionId: String, navController: NavController, viewModel: DayPassSummaryViewModel, appNavigationViewModel: AppNavigationViewModel) {
    // The same scroll state drives the content column and is also handed to RulesSection.
    val scrollState = rememberScrollState()
    val modifier = Modifier.fillMaxSize()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so values
    // emitted in the background are picked up on return.
    val dayPassSummaryResult = viewModel.dayPassSummaryFlow.collectAsStateWithLifecycle().value

    val contract = PaymentContract()
    // The callback acts only when the summary is a Success, because afterPaymentDone needs the
    // summary body for analytics and for the confirmation route. In any other state the payment
    // result is dropped.
    val razorPayPaymentGateway =
        rememberLauncherForActivityResult(contract = contract) { result ->
            if (dayPassSummaryResult is Result.Success) {
                afterPaymentDone(
                    result,
                    viewModel,
                    appNavigationViewModel = appNavigationViewModel,
                    navController,
                    dayPassId,
                    dayPassSummaryResult.body
                )
            }
        }

    // Each Result subtype gets its own layout, and only the Success branch offers payment.
    when (dayPassSummaryResult) {
        is Result.Error -> {
            // The message comes from the server error body, and the trailing lambda is the retry
            // action.
            ShowHorizontalError(modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16,
                    bottom = 0.dp,
                ), message = dayPassSummaryResult.errorResponse.error.message) {
                // Retry repeats the start-up choice. With a stored coupon id it applies the coupon
                // again, otherwise it fetches the plain summary, so a failed coupon request is
                // retried as a coupon request.
                val couponId = appNavigationViewModel.globalParameter.getOrDefault("day_pass_coupon_id", null)

                if(couponId != null) {
                    viewModel.applyCoupon(transactionId, couponId as String) {
                        if(it) navController.navigate("LoginScreen")
                    }
                } else {
                    viewModel.getDayPassSummary(transactionId) {
                        if(it) navController.navigate("LoginScreen")
                    }
                }
            }
        }

        is Result.Loading -> {
            // The placeholder column mirrors the Success layout in the same order: card, booking
            // summary, divider, GST row, coupon row, divider and rules row, with matching borders
            // and gaps, so the loaded content appears in about the same places.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DayPassCardShimmer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = MaterialTheme.space.space16,
                            vertical = 0.dp,
                        )
                        .clip(shape = MaterialTheme.shapes.small)
                        .border(
                            width = MaterialTheme.space.space1,
                            brush = secondaryBorderGradient,
                            shape = MaterialTheme.shapes.small
                        )
                )

                Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                // Booking Summary Shimmer
                BookingSummaryShimmer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = MaterialTheme.space.space16,
                            vertical = 0.dp,
                        )
                        .clip(MaterialTheme.shapes.small)
                        .border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.small)
                )

                Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                // Divider
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.space.space16, vertical = 0.dp),
                    color = MaterialTheme.colorScheme.outline,
                )

                Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                // Add GST Shimmer
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space48)
                        .padding(
                            horizontal = MaterialTheme.space.space16,
                            vertical = 0.dp,
                        )
                        .border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each placeholder row holds one shimmering bar in place of its label. The
                    // start padding comes before the clip, so the shimmer is inset from the row's
                    // left edge.
                    Box(
                        modifier = Modifier
                            .height(MaterialTheme.space.space12)
                            .width(MaterialTheme.space.space253)
                            .padding(start = MaterialTheme.space.space8)
                            .clip(RoundedCornerShape(MaterialTheme.space.space2))
                            .shimmerEffect()
                    )
                }

                Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                // Coupon Code Shimmer
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.space.space16, vertical = 0.dp)
                        .height(MaterialTheme.space.space48)
                        .border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .height(MaterialTheme.space.space12)
                            .width(MaterialTheme.space.space253)
                            .padding(start = MaterialTheme.space.space8)
                            .clip(RoundedCornerShape(MaterialTheme.space.space2))
                            .shimmerEffect()
                    )
                }

                Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                // Divider
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.space.space16, vertical = 0.dp),
                    color = MaterialTheme.colorScheme.outline,
                )

                Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                // Rules Shimmer
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space48)
                        .padding(horizontal = MaterialTheme.space.space16, vertical = 0.dp)
                        .border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .height(MaterialTheme.space.space12)
                            .width(MaterialTheme.space.space253)
                            .padding(start = MaterialTheme.space.space8)
                            .clip(RoundedCornerShape(MaterialTheme.space.space2))
                            .shimmerEffect()
                    )
                }

                Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
            }
        }

        is Result.Success -> {
            // ConstraintLayout pins the pay button to the bottom and gives the content column the
            // space above it.
            ConstraintLayout(modifier = modifier) {
                // Two references are created: one for the scrolling content and one for the pay
                // button.
                val (contentWrapper, payNow) = createRefs()
                val result = dayPassSummaryResult.body!!
                Column(
                    modifier = Modifier
                        .constrainAs(contentWrapper) {
                            top.linkTo(parent.top)
                            bottom.linkTo(payNow.top)
                            // fillToConstraints sizes the column to exactly the gap between the
                            // top and the button. That gives verticalScroll a bounded height, so
                            // long content scrolls while the button stays visible.
                            height = Dimension.fillToConstraints
                        }
                        .verticalScroll(scrollState)
                ) {
                    DayPassCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(
                                shape = MaterialTheme.shapes.extraSmall,
                            )
                            .border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall),
                        spaceDetails = result.spaceDetails,
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                    // Edit pops the back stack, returning to the screen that opened this summary
                    // instead of navigating forward.
                    BookingSummary(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(MaterialTheme.shapes.extraSmall)
                            .border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall),
                        dayPassSummary = result,
                        onEditBtnClicked = {
                            navController.popBackStack()
                        }
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.outline,
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                    // NavigateToGstAction returns a function, and the trailing () in the click
                    // handler calls it at once on each tap.
                    AddGSTNo(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall)
                            .clickable {
                                // A tap on the GST row opens a separate screen for this
                                // transaction. onGstAction applies or removes the GST in place
                                // through the view model.
                                NavigateToGstAction(navController, transactionId)()
                            },
                        gstDetails = result.gstDetails,
                        onGstAction = GstOperation(viewModel, transactionId, navController),
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                    AddCoupon(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall)
                            .clickable {
                                // The coupon row opens the coupon screen only while no coupon is
                                // applied. With a coupon present, taps do nothing and
                                // onRemoveCoupon is the way to change it. ApplyCouponAction also
                                // returns a function that the trailing () invokes.
                                if (dayPassSummaryResult.body?.couponDetails == null) {
                                    ApplyCouponAction(navController, dayPassSummaryResult, transactionId)()
                                }
                            },
                        couponDetails = result.couponDetails,
                        onRemoveCoupon = RemoveCouponAction(viewModel, transactionId, navController),
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.outline,
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                    // Opening and closing times come as HHMM values
                    val spaceDetails = result.spaceDetails
                    // Hours and minutes are zero-padded, so 930 becomes "09:30". A null time
                    // shows the on-request text.
                    val startTime = spaceDetails?.startTime?.let { "${(it / 100).toString().padStart(2, '0')}:${(it % 100).toString().padStart(2, '0')}" }
                        ?: stringResource(id = R.string.on_requested)
                    // The end time is padded the same way, so 1830 becomes "18:30" and 900 becomes "09:00".
                    val endTime = spaceDetails?.endTime?.let { "${(it / 100).toString().padStart(2, '0')}:${(it % 100).toString().padStart(2, '0')}" }
                        ?: stringResource(id = R.string.on_requested)
                    // RulesSection gets the negation of isExpandRules, and ExpandChangedAction to
                    // change it. The open or closed state therefore lives in the view model rather
                    // than in this composable.
                    RulesSection(
                        Modifier.fillMaxWidth(),
                        startTime,
                        endTime,
                        !viewModel.isExpandRules.collectAsStateWithLifecycle().value,
                        scrollState,
                        ExpandChangedAction(viewModel),
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                }

                // The button sits outside the scrolling column, so it stays on screen.
                // InitiateBookingAction receives the launcher with the current result, and the
                // payment result comes back through the launcher callback above.
                SimpleButtonWithBorder(
                    modifier = Modifier.constrainAs(payNow) {
                        bottom.linkTo(parent.bottom)
                    },
                    caption = R.string.pay_now,
                    onClick = InitiateBookingAction(dayPassSummaryResult, appNavigationViewModel, razorPayPaymentGateway)
                )
            }
        }
    }

    // The progress dialog sits outside the when, so it overlays whichever state is drawn. Its
    // visibility follows isShowDialogFlow, which afterPaymentDone sets to true and
    // handleNavigation sets to false; the same collected value is passed for two parameters.
    ShowDialog(
        null,
        R.string.progressing,
        R.string.progressing_your_day_pass_purchase,
        viewModel.isShowDialogFlow.collectAsStateWithLifecycle().value,
        viewModel.isShowDialogFlow.collectAsStateWithLifecycle().value,
        false,
        {},
        {},
    )
}

/**
 * Handles the payment launcher's result. When isPaymentDone is false, nothing is posted and the
 * summary screen stays as it is.
 */
private fun afterPaymentDone(result: RazorpayTransaction, viewModel: DayPassSummaryViewModel, appNavigationViewModel: AppNavigationViewModel, navController: NavController, dayPassId: String, summary: DayPassSummaryDTO?) {
    if (result.isPaymentDone) {
        // The dialog goes up before the purchase is posted. handleNavigation is the place that
        // takes it down again.
        viewModel.isShowDialog(true)

        // A null payment id is replaced by the fixed string DEMO_PAYMENT-WALLET. handleNavigation
        // compares against that same string to report the payment mode, so the two literals must
        // match.
        viewModel.postPurchaseUpdate(dayPassId, result.paymentId ?: "DEMO_PAYMENT-WALLET") {
            // Only Success and Error finish the flow. Any other Result, such as Loading, is
            // ignored and leaves the dialog up.
            if (it is Result.Success || it is Result.Error) {
                // The failure reason is the server error message for Error and an empty string for
                // Success.
                val failureReason = (if (it is Result.Error) it.errorResponse.error.message else "").toString()
                // The payment id, or the same fallback, is passed in handleNavigation's
                // transactionId slot.
                handleNavigation(viewModel, appNavigationViewModel, navController, summary, failureReason, it, result.paymentId ?: "DEMO_PAYMENT-WALLET")
            }
        }
    }
}

/**
 * Lays out the booking header. The title shares its line with an Edit link, and below it sit the
 * date column at the start, the seat type column in the centre and the price at the end, with
 * BookingSummarySection underneath. All positions come from ConstraintLayout links, so moving one
 * anchor can shift the elements linked to it.
 */
@Composable
internal fun BookingSummary(modifier: Modifier, dayPassSummary: DayPassSummaryDTO, onEditBtnClicked: () -> Unit) {
    ConstraintLayout(modifier = modifier) {
        val (title, edit, labelDate, date, labelSeatType, seatType, amount, labelValuePairs) = createRefs()
        // The barrier follows the bottom of the seat type text, the lowest item in the date and
        // seat type rows, and BookingSummarySection is placed under it.
        val bottomBarrier = createBottomBarrier(seatType)

        Text(
                text = stringResource(id = R.string.booking_summary),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
        )

        TextWithBottomDivider(
            text = R.string.edit,
            modifier = Modifier
                .constrainAs(edit) {
                    // Linking both top and bottom to the title centres the Edit link vertically on
                    // the title line.
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                    end.linkTo(parent.end)
                },
            onClick = onEditBtnClicked
        )

        Text(
            text = stringResource(id = R.string.date),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.constrainAs(labelDate) {
                top.linkTo(title.bottom)
                start.linkTo(parent.start)
            },
        )

        // A present date is formatted with DateUtils.toDateFormat, and a null date shows the
        // on-request text.
        Text(
            text = dayPassSummary.date?.let { with(DateUtils) { it.toDateFormat() } } ?: stringResource(id = R.string.on_requested),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.constrainAs(date) {
                top.linkTo(labelDate.bottom)
                start.linkTo(parent.start)
            },
        )

        // Seat Type Label
        Text(
            text = stringResource(id = R.string.seat_type),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.constrainAs(labelSeatType) {
                // The seat type label shares the date label's top and is linked to both parent
                // edges, which centres it horizontally.
                top.linkTo(labelDate.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        )

        // The seat type value is always the fixed day pass string, not a field of the summary.
        Text(
            text = stringResource(id = R.string.day_pass),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.constrainAs(seatType) {
                top.linkTo(labelSeatType.bottom)
                start.linkTo(labelSeatType.start)
            },
        )

        // Book Price Label
        Text(
            text = dayPassSummary.amount?.actualAmount?.let {
                // actualAmount fills a two-decimal price format, and a missing amount falls back
                // to the on-request text.
                stringResource(id = R.string.price_format_double_up_to_2, it)
            } ?: stringResource(id = R.string.on_requested),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.constrainAs(amount) {
                // The top is linked to the seat type label and the bottom to the seat type value,
                // which centres the price across that two-line column at the end edge.
                top.linkTo(labelSeatType.top)
                bottom.linkTo(seatType.bottom)
                end.linkTo(parent.end)
            },
        )

        BookingSummarySection(
            modifier = Modifier.constrainAs(labelValuePairs) {
                top.linkTo(bottomBarrier)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            dayPassSummary = dayPassSummary,
        )
    }
}

/**
 * Draws the price breakdown: a discount block when a coupon is applied, then the tax row, a
 * divider and the grand total.
 */
@Composable
internal fun BookingSummarySection(modifier: Modifier, dayPassSummary: DayPassSummaryDTO) {
    ConstraintLayout(modifier = modifier) {
        val (couponApplied, value, discount, label, divider, totalTitle, totalValue) = createRefs()
        // The divider goes below whichever of the coupon code and the tax row ends lower.
        val bottomBarrier = createBottomBarrier(value, label)

        // The discount block is drawn only when couponDetails is non-null. Without it, the
        // couponApplied, value and discount references get no composable, and the tax row moves up
        // to the top.
        dayPassSummary.couponDetails?.let {
            Text(
                text = stringResource(id = R.string.discount),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.constrainAs(couponApplied) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            )

            // A null coupon code shows as an empty string.
            Text(
                text = it.code.orEmpty(),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.constrainAs(value) {
                    top.linkTo(couponApplied.bottom)
                    start.linkTo(couponApplied.start)
                },
            )

            // The discount uses the negative price format, and a missing discount amount falls
            // back to the on-request text.
            Text(
                text = it.amount?.actualAmount?.let { discountAmount ->
                    stringResource(id = R.string.negative_price_format_double_up_to_2, discountAmount)
                } ?: stringResource(id = R.string.on_requested),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.constrainAs(discount) {
                    top.linkTo(couponApplied.top)
                    end.linkTo(parent.end)
                },
            )
        }

        KeyValueText(
            modifier = Modifier.constrainAs(label) {
                // The tax row's top depends on the coupon: it sits under the coupon code when one
                // is applied and at the top otherwise. This condition must match the let above, or
                // the row would link to a reference with no composable.
                if (dayPassSummary.couponDetails != null) top.linkTo(value.bottom) else top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            key = dayPassSummary.tax?.let {
                // The key puts the tax value into the GST label, or shows the on-request text when
                // tax is null. A missing taxable amount shows the na string instead.
                stringResource(id = R.string.label_taxes_percent_gst, (it))
            } ?: stringResource(id = R.string.on_requested),
            value = dayPassSummary.taxableAmount?.actualAmount?.let {
                stringResource(id = R.string.price_format_double_up_to_2, it)
            } ?: stringResource(id = R.string.na),
        )

        HorizontalDivider(
            modifier = Modifier
                .constrainAs(divider) {
                    top.linkTo(bottomBarrier)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = MaterialTheme.colorScheme.outline,
        )

        Text(
            text = stringResource(id = R.string.grand_total),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.constrainAs(totalTitle) {
                top.linkTo(divider.bottom)
                start.linkTo(parent.start)
            },
        )

        // The grand total's top is linked to the divider and its bottom to the title's bottom,
        // which lines it up with the Grand Total title at the end edge.
        Text(
            text = dayPassSummary.totalAmount?.actualAmount?.let {
                stringResource(id = R.string.price_format_double_up_to_2, it)
            } ?: stringResource(id = R.string.on_requested),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.constrainAs(totalValue) {
                top.linkTo(divider.bottom)
                bottom.linkTo(totalTitle.bottom)
                end.linkTo(parent.end)
            },
        )
    }
}

/**
 * Finishes a purchase attempt. For Error or Success it tracks one analytics event, hides the
 * progress dialog and navigates to PaymentConfirmationScreen with a status and a message; any
 * other Result does nothing. The transactionId parameter carries the payment id from
 * afterPaymentDone, or its DEMO_PAYMENT-WALLET fallback.
 */
fun handleNavigation(viewModel: DayPassSummaryViewModel, appNavigationViewModel: AppNavigationViewModel, navController: NavController, summary: DayPassSummaryDTO?, failureReason: String, result: Result<Unit>, transactionId: String) {
    if(result is Result.Error) {
        val analyticsData = HashMap<String, Any>().apply {
            // A missing total amount is reported as an empty value.
            this["Amount"] = summary?.totalAmount?.actualAmount ?: ""
            this["Reason"] = failureReason
            // Payment mode depends only on the sentinel. For example, a null payment id becomes
            // DEMO_PAYMENT-WALLET in afterPaymentDone and is reported here as Wallet, with that
            // string as the Transaction Id; any other id is reported as Payment Gateway -
            // Razorpay.
            this["Payment Mode"] = if(transactionId == "DEMO_PAYMENT-WALLET") "Wallet" else "Payment Gateway - Razorpay"
            this["Transaction Id"] = transactionId
        }
        val event = "Day Pass - Booking Failed"
        // The event goes through the app navigation view model's weAnalytics, the same sink used
        // for the confirmed event below.
        appNavigationViewModel.weAnalytics.track(event, analyticsData)

        // The dialog is hidden before navigation, which ends the progress state that
        // afterPaymentDone opened.
        viewModel.isShowDialog(false)
        // The route is status ordinal / screen type ordinal / message / ConfirmationData JSON. The
        // ordinals tie the route to enum declaration order, and the segments are split on '/', so
        // text that may hold a '/' (a name, or the "N/A" fallback) is encoded.
        navController.navigate(
            "PaymentConfirmationScreen/${Status.Error.ordinal}/${ConfirmationScreenType.DayPass.ordinal}" +
                "/Sorry! Your Day Pass booking with \n${Uri.encode(summary?.spaceDetails?.name ?: "N/A")} was failed./" +
                Json.encodeToString(
                    ConfirmationData.serializer(),
                    ConfirmationData(
                        spaceType = SpaceType.DayPassType,
                    )
                )
        )
    } else if(result is Result.Success) {
        // Every field falls back to an empty string, so the event carries the same keys even when
        // the summary is null.
        val analyticsData = HashMap<String, Any>().apply {
            this["Workspace Name"] = summary?.spaceDetails?.name ?: ""
            this["Workspace Id"] = summary?.spaceDetails?.id ?: ""
            this["Location"] = summary?.spaceDetails?.address ?: ""
            this["Category"] = summary?.spaceDetails?.categoryName ?: ""
            this["Seat Type"] = summary?.seatType ?: ""
            // The booking date is parsed to a local date and then converted back for the event.
            // A missing date is reported as an empty value.
            this["Booking Date"] = summary?.date?.let { with(DateUtils) { it.toLocalDate() } }?.let { DateUtils.localToDate(it) } ?: ""
            // Booking Timing is always sent empty.
            this["Booking Timing"] = ""
            // Tax is sent as the summary's raw tax value, not formatted.
            this["Tax"] = summary?.tax ?: ""
            // A missing workspace price is reported as an empty value.
            this["WorkSpace Price"] = summary?.amount?.actualAmount ?: ""
            // Coupon Applied joins the coupon id and its details with no separator, so id c1 with
            // details FLAT50 gives c1FLAT50. With no id the field is empty, even when details
            // exist.
            this["Coupon Applied"] = summary?.couponDetails?.id?.let { "$it${summary.couponDetails?.details ?: ""}" } ?: ""
        }
        val event = "Day Pass - Booking Confirmed"
        appNavigationViewModel.weAnalytics.track(event, analyticsData)

        // The dialog is hidden here as well, so both outcomes close it before leaving.
        viewModel.isShowDialog(false)
        // The success route also Uri-encodes the whole ConfirmationData JSON, along with the space
        // name. For example, Uri.encode turns a name like A/B Hub into A%2FB%20Hub, keeping it
        // inside one route segment.
        navController.navigate(
            "PaymentConfirmationScreen/${Status.Success.ordinal}/${ConfirmationScreenType.DayPass.ordinal}" +
                "/Congratulations! Your Day Pass booking with \n${Uri.encode(summary?.spaceDetails?.name ?: "N/A")} was successful.\nHave a productive day!/" +
                Uri.encode(Json.encodeToString(
                    ConfirmationData.serializer(),
                    ConfirmationData(
                        data = LinkedHashMap<String, String>().apply {
                            // LinkedHashMap keeps insertion order, so Space Name is listed before
                            // Date in the serialized data.
                            this["Space Name:"] = summary?.spaceDetails?.name ?: "N/A"
                            // The date uses the same DateUtils.toDateFormat as the booking
                            // summary, and becomes N/A when missing.
                            this["Date:"] = summary?.date?.let { with(DateUtils) { it.toDateFormat() } } ?: "N/A"
                        },
                        spaceType = SpaceType.DayPassType,
                    )
                ))
        )
    }
}
