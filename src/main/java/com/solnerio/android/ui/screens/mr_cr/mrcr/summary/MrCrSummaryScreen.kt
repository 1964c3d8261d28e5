/*
 * Loads and shows a meeting-room booking summary, then drives payment and the confirmation screen.
 * On ON_CREATE the screen picks one of three loads: coupon applied, corporate summary or plain
 * summary. MrCrSummaryContent collects viewModel.mrCrSummary and renders one of three states: an
 * error with retry, a shimmer placeholder, or the full summary with a pay or book button. When the
 * payment activity reports a result, handleRazorpayTransaction posts the purchase update. In that
 * callback, handleMrCrConfirmation sends analytics and updates the dialog before
 * handleMrCrNavigation opens the confirmation route. The analytics helpers build flat maps in
 * which missing text becomes an empty string.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.solnerio.android.ui.components.DayPassCard
import com.solnerio.android.ui.components.DayPassCardShimmer
import com.solnerio.android.ui.components.BookingSummaryShimmer
import com.solnerio.android.ui.components.KeyValueText
import com.solnerio.android.ui.components.RulesSection
import com.solnerio.android.ui.components.ShowDialog
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.SimpleButtonWithBorder
import com.solnerio.android.ui.components.TextWithBottomDivider
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.navigation.pojo.MrCrSummaryNav
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.ConfirmationData
import com.solnerio.android.ui.utils.enums.ConfirmationScreenType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.pojo.other.RazorpayTransaction
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.util.Status
import java.time.LocalDate
import kotlin.math.pow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Entry point of the screen. A non-null "mr_cr_coupon_id" in globalParameter takes priority over
 * everything else. Without one, a non-null membershipId selects the corporate summary and a null
 * one selects the plain summary.
 */
@Composable
fun MrCrSummaryScreen(data: MrCrSummaryNav, navController: NavController, viewModel: MrCrSummaryViewModel, appNavigationViewModel: AppNavigationViewModel) {
    // LifecycleEventEffect runs this block when the lifecycle reaches ON_CREATE, not on every
    // recomposition, so the summary request is not repeated as the UI redraws.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        Analytics.weAnalytics.screenNavigated("MR/CR Summary Screen")
        appNavigationViewModel.writeTopBarData(title = "Meeting Room", isLocationType = false, isShowNavigationIcon = true, isShowNotificationIcon = false, destination = "MrCrRequirement")

        // getOrDefault with null yields null when the key is absent, which sends control to the
        // else branch. The later cast to String throws if a value of another type was stored under
        // this key.
        val coupon = appNavigationViewModel.globalParameter.getOrDefault("mr_cr_coupon_id", null)
        if (coupon != null) {
            viewModel.applyCoupon(membershipId = data.membershipId, transactionId = data.transactionId, couponId = coupon as String)

        } else {
            // Both summary loaders receive an empty callback, so this screen reacts only through
            // the mrCrSummary state the view model exposes, not through the callback.
            if(data.membershipId!=null)
                viewModel.getCorporateMrCrSummary(data.transactionId) {}
            else
            viewModel.getMrCrSummary(data.transactionId) {}
        }
    }
    // Rendering is kept in a separate composable, so the load above stays tied to the lifecycle
    // event while the content recomposes freely.
    MrCrSummaryContent(data, navController, viewModel, appNavigationViewModel)
}

/**
 * Renders whichever Result the view model currently holds. It also registers the payment launcher
 * and shows a progress dialog layered over all three states.
 */
@Composable
private fun MrCrSummaryContent(data: MrCrSummaryNav, navController: NavController, viewModel: MrCrSummaryViewModel, appNavigationViewModel: AppNavigationViewModel) {
    // The value is re-read on every recomposition, so each branch below and the launcher callback
    // see the latest Result. Collection pauses while the lifecycle is below STARTED.
    val mrCrSummaryResult = viewModel.mrCrSummary.collectAsStateWithLifecycle().value
    // A single scroll state is shared by the summary Column and RulesSection, so expanding the
    // rules can scroll the same column that holds them.
    val scrollState = rememberScrollState()
    val modifier = Modifier.fillMaxSize()
    // The launcher is created before the when, so it is registered the same way in every state.
    // Its result handler is MrCrSummaryRazorpayCallback, built from the current summary result.
    val launcher =
        rememberLauncherForActivityResult(
            PaymentContract(),
            MrCrSummaryRazorpayCallback(mrCrSummaryResult, viewModel, data, appNavigationViewModel, navController)
        )
    // Error shows a retry, Loading shows placeholders and Success shows the summary. No other
    // Result case is drawn.
    when (mrCrSummaryResult) {
        is Result.Error ->
            ShowHorizontalError(
                Modifier.fillMaxSize(),
                onRetry = {
                    val coupon =
                        appNavigationViewModel.globalParameter.getOrDefault("mr_cr_coupon_id", null)
                    if (coupon != null) {
                        // Retry repeats the three-way load choice made in MrCrSummaryScreen:
                        // stored coupon first, then corporate or plain. Change both places
                        // together.
                        viewModel.applyCoupon(
                            membershipId = data.membershipId,
                            transactionId = data.transactionId,
                            couponId = coupon as String
                        )
                    } else {
                        if (data.membershipId != null)
                            viewModel.getCorporateMrCrSummary(data.transactionId) {}
                        else
                            viewModel.getMrCrSummary(data.transactionId) {}
                    }
                }
            )

        is Result.Loading ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = MaterialTheme.space.space16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The placeholder layout follows the success layout: a space card, the summary
                // card, a divider, two bordered 48-high rows, another divider and one more
                // bordered row.
                DayPassCardShimmer(
                    Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                        .clip(MaterialTheme.shapes.extraSmall)
                        .border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall)
                )
                // Spacing matches the success branch's space16 gaps, so the layout does not jump
                // when data arrives.
                Spacer(Modifier.height(MaterialTheme.space.space16))
                BookingSummaryShimmer(
                    Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                        .clip(MaterialTheme.shapes.extraSmall)
                        .border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall)
                )
                Spacer(Modifier.height(MaterialTheme.space.space16))
                HorizontalDivider(
                    Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.outline
                )
                Spacer(Modifier.height(MaterialTheme.space.space16))
                // This bordered row and the two like it are identical, each holding a single
                // shimmer bar.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space48)
                        .border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Padding is applied after width, so the start inset is taken out of the 253
                    // width rather than added to it. The clip and shimmer then cover only the
                    // inset area.
                    Box(
                        modifier = Modifier
                            .height(MaterialTheme.space.space12)
                            .width(MaterialTheme.space.space253)
                            .padding(start = MaterialTheme.space.space8)
                            .clip(RoundedCornerShape(MaterialTheme.space.space2))
                            .shimmerEffect()
                    )
                }
                Spacer(Modifier.height(MaterialTheme.space.space16))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space48)
                        .border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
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
                Spacer(Modifier.height(MaterialTheme.space.space16))
                HorizontalDivider(
                    Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.outline
                )
                Spacer(Modifier.height(MaterialTheme.space.space16))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space48)
                        .border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.extraSmall),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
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
                Spacer(Modifier.height(MaterialTheme.space.space24))
            }

        is Result.Success -> {
            // The ConstraintLayout pins the button row to the bottom and lets the scrollable
            // content take the remaining height above it.
            ConstraintLayout(modifier = modifier) {
                val (content, button) = createRefs()

                // The content Column scrolls with the shared scrollState inside the height that
                // the constraints give it.
                Column(
                    modifier = Modifier
                        .constrainAs(content) {
                            top.linkTo(parent.top)
                            bottom.linkTo(button.top)
                            // fillToConstraints sizes the column from the parent top to the
                            // button's top. Without it the column could extend under the fixed
                            // button.
                            height = Dimension.fillToConstraints
                        }
                        .verticalScroll(state = scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // spaceDetails is passed as nullable, so this card receives null when the body
                    // or its spaceDetails is missing.
                    DayPassCard(
                        Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                            .clip(MaterialTheme.shapes.extraSmall)
                            .border(
                                MaterialTheme.space.space1,
                                secondaryBorderGradient,
                                MaterialTheme.shapes.extraSmall
                            ),
                        spaceDetails = mrCrSummaryResult.body?.spaceDetails
                    )
                    Spacer(Modifier.height(MaterialTheme.space.space16))
                    // The body is read with !! here, so a Success must carry a non-null body. The
                    // card's Edit link runs the callback passed as navController.
                    MrCrSummaryCard(
                        Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                            .clip(MaterialTheme.shapes.extraSmall)
                            .border(
                                MaterialTheme.space.space1,
                                secondaryBorderGradient,
                                MaterialTheme.shapes.extraSmall
                            ),
                        membershipId = data.membershipId,
                        dto = mrCrSummaryResult.body!!,
                        navController = PopBackStackAction(navController)
                    )

                    // The divider is drawn at 0.4.dp, thinner than the default dividers used
                    // elsewhere on the screen.
                    Spacer(Modifier.height(MaterialTheme.space.space16))
                    HorizontalDivider(
                        Modifier.fillMaxWidth(),
                        thickness = 0.4.dp,
                        color = MaterialTheme.colorScheme.outline
                    )
                    Spacer(Modifier.height(MaterialTheme.space.space16))
                    // GST and coupon entry appear only when membershipId is null. Corporate
                    // bookings skip both rows, and the button then reads book_now instead of
                    // pay_now.
                    if(data.membershipId==null) {
                        // Tapping the row and the onGstAction callback are separate handlers. The
                        // gstDetails value from the body decides what the component shows.
                        AddGSTNo(
                            Modifier
                                .fillMaxWidth()
                                .border(
                                    MaterialTheme.space.space1,
                                    secondaryBorderGradient,
                                    MaterialTheme.shapes.extraSmall
                                )
                                .clickable(onClick = NavigateToApplyGstAction(navController, data)),
                            gstDetails = mrCrSummaryResult.body?.gstDetails,
                            onGstAction = GstOperationAction(viewModel, data))
                        Spacer(Modifier.height(MaterialTheme.space.space16))
                        // The coupon row is built the same way: tapping opens coupon selection,
                        // while onRemoveCoupon handles removing the coupon currently applied.
                        AddCoupon(
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(
                                    MaterialTheme.space.space1,
                                    secondaryBorderGradient,
                                    MaterialTheme.shapes.extraSmall
                                )
                                .clickable(onClick = ApplyCouponAction(navController, mrCrSummaryResult, data)),
                            couponDetails = mrCrSummaryResult.body?.couponDetails,
                            onRemoveCoupon = RemoveCouponAction(viewModel, data))

                        Spacer(Modifier.height(MaterialTheme.space.space16))
                        HorizontalDivider(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.outline)
                    }
                    // The rules section needs spaceDetails to supply opening and closing times.
                    // With no spaceDetails only the divider below is drawn.
                    Spacer(Modifier.height(MaterialTheme.space.space16))
                    val space = mrCrSummaryResult.body?.spaceDetails
                    if (space != null) {
                        // startTime and endTime are integers in hour-times-100 form; hours and
                        // minutes are zero-padded, so 930 shows as "09:30" and 1800 as "18:00".
                        // A null time shows the on_requested text instead.
                        RulesSection(
                            modifier = Modifier.fillMaxWidth(),
                            openingTime = space.startTime?.run {
                                "${(this / 100).toString().padStart(2, '0')}:${(this % 100).toString().padStart(2, '0')}"
                            } ?: stringResource(id = R.string.on_requested),

                            closingTime = space.endTime?.run {
                                "${(this / 100).toString().padStart(2, '0')}:${(this % 100).toString().padStart(2, '0')}"
                            } ?: stringResource(id = R.string.on_requested),

                            isExpanded = viewModel.isExpandRules.collectAsStateWithLifecycle().value,
                            scrollState = scrollState,
                            onExpandChanged = ExpandChangedAction(viewModel)
                        )
                    }
                    HorizontalDivider(
                        Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.space.space2)
                            .padding(vertical = MaterialTheme.space.space16),
                        color = MaterialTheme.colorScheme.outline
                    )
                    Spacer(Modifier.height(MaterialTheme.space.space16))
                }

                // The button row is constrained only at its bottom. Its top is what the content
                // column links to.
                Row(
                    modifier = Modifier.constrainAs(button) {
                        bottom.linkTo(parent.bottom)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {
                    // The caption depends only on membershipId. The onClick receives the launcher,
                    // so this button is where payment can start.
                    SimpleButtonWithBorder(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.space.space16),
                        caption = if(data.membershipId==null)
                            R.string.pay_now
                        else
                            R.string.book_now,
                        onClick = BookingAction(data, mrCrSummaryResult, appNavigationViewModel, viewModel, launcher, navController)
                    )
                }
            }
        }

    }

    // The dialog sits outside the when, so it can cover any state. It shows whenever
    // progressBarVisibilityState is true, with the error icon only for Error and the spinner only
    // for Loading. Both dismiss handlers are empty and there is no dismiss button, so it closes
    // only when the view model clears the state.
    ShowDialog(
        icon = if (mrCrSummaryResult is Result.Error) R.drawable.ic_error_confirmation else null,
        title = R.string.progressing,
        description = R.string.progressing_your_mr_cr_summary_purchase,
        isShowDismissBtn = false,
        visible = viewModel.progressBarVisibilityState.value,
        isShowProgress = mrCrSummaryResult is Result.Loading,
        onDismissBtnClicked = {  },
        onDismissClicked = {}
    )
}


/**
 * Lays out the price breakdown. The date and times come straight from the DTO, while the duration
 * amount and the tax row are derived differently for member and non-member bookings. Any value
 * that cannot be found shows the na or on_requested text.
 */
@Composable
private fun MrCrSummaryCard(modifier: Modifier, membershipId: String?, dto: DayPassSummaryDTO, navController: () -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(MaterialTheme.space.space16))
        Box(
            modifier = Modifier.padding(horizontal = MaterialTheme.space.space16),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.summary),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart),
                style = MaterialTheme.typography.bodyMedium
            )
            TextWithBottomDivider(
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                text = R.string.edit,
                onClick = navController
            )
        }
        Spacer(Modifier.height(MaterialTheme.space.space16))
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            key = R.string.date,
            value = dto.date?.let { with(DateUtils) { it.toDateFormat() } } ?: stringResource(id = R.string.na)
        )
        Spacer(Modifier.height(MaterialTheme.space.space16))
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            key = R.string.start_time,
            value = dto.meetingRoomInfo?.startTime ?: stringResource(id = R.string.na)
        )
        Spacer(Modifier.height(MaterialTheme.space.space16))
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            key = R.string.end_time,
            value = dto.meetingRoomInfo?.endTime ?: stringResource(id = R.string.na)
        )
        Spacer(Modifier.height(MaterialTheme.space.space16))
        // The per-hour price falls back in order: meetingRoomInfo.perHourAmount, then dto.amount,
        // then na. Both amounts use actualAmount with the same two-decimal format.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            key = R.string.mr_cr_per_hour,
            value = dto.meetingRoomInfo?.perHourAmount?.let {
                stringResource(R.string.price_format_double_up_to_2, it.actualAmount)
            }
                ?: dto.amount?.let {
                    stringResource(
                        R.string.price_format_double_up_to_2,
                       it.actualAmount
                    )
                }
                ?: stringResource(id = R.string.na),
        )

        Spacer(Modifier.height(MaterialTheme.space.space16))
        // Members see taxableAmount directly. For non-members the raw arithmetic reduces to
        // dto.amount.amount divided by 10 to the power of its precision. For example, total
        // 118000, amount 100000 and precision 2 give 118000 − 18000 = 100000, which becomes
        // 1000.0. When dto.amount is null, the subtraction cancels to 0 and the row shows 0.00
        // rather than na.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            key = stringResource(R.string.total_duration_amount),
            value = if (membershipId != null) {
                // A null taxableAmount or actualAmount leaves the if-expression null, and the
                // outer elvis then shows na.
                dto.taxableAmount?.actualAmount?.let {
                    stringResource(
                        id = R.string.price_format_double_up_to_2,
                        it
                    )
                }
            } else {
                // Raw amounts are integers scaled by the price precision
                dto.totalAmount?.let {
                    (it.amount - (dto.totalAmount?.amount?.minus(dto.amount?.amount ?: 0) ?: 0)).div(10.0.pow(dto.amount?.precision ?: 1))
                }?.let {
                    // The precision for the division comes from dto.amount, not totalAmount, and
                    // defaults to 1 when dto.amount is missing.
                    stringResource(
                        R.string.price_format_double_up_to_2,
                        it
                    )
                }
            }
                ?: stringResource(id = R.string.na)
        )
        // The discount block is drawn only when couponDetails is present. It has its own
        // ConstraintLayout with explicit 16.dp margins instead of the theme padding used by the
        // KeyValueText rows.
        dto.couponDetails?.let { couponDetails ->
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                val (discount, code, amount) = createRefs()
                Text(
                    text = stringResource(id = R.string.discount),
                    modifier = Modifier.constrainAs(discount) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start, margin = 16.dp)
                    },
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The coupon code sits under the Discount label and shares its start edge. A null
                // code shows as empty text.
                Text(
                    text = couponDetails.code.orEmpty(),
                    modifier = Modifier.constrainAs(code) {
                        top.linkTo(discount.bottom)
                        start.linkTo(discount.start)
                    },
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall,
                )
                // The amount is top-aligned with the Discount label at the right edge and uses the
                // negative price format. A missing amount shows on_requested.
                Text(
                    text = couponDetails.amount?.actualAmount?.let {
                        stringResource(
                            R.string.negative_price_format_double_up_to_2,
                            it
                        )
                    }
                        ?: stringResource(id = R.string.on_requested),
                    modifier = Modifier.constrainAs(amount) {
                        top.linkTo(discount.top)
                        end.linkTo(parent.end, margin = 16.dp)
                    },
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        Spacer(Modifier.height(MaterialTheme.space.space16))

        // The key embeds the tax value in the GST label and falls back to on_requested when tax is
        // null. The value rule depends on membership.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            key = dto.tax?.let { stringResource(R.string.label_taxes_percent_gst, it) }
                ?: stringResource(id = R.string.on_requested),
            value = if (membershipId != null) {
                // For members, the tax is totalAmount minus taxableAmount, with a missing taxable
                // amount counted as 0. For example, 1180.0 − 1000.0 = 180.0, while a missing
                // taxable amount shows the full 1180.0.
                dto.totalAmount?.let {
                    it.actualAmount - (dto.taxableAmount?.actualAmount ?: 0.0)
                }
            } else {
                // For non-members, the taxableAmount field is shown as the value unchanged.
                dto.taxableAmount?.actualAmount
            }?.let {
                stringResource(
                    R.string.price_format_double_up_to_2,
                    it
                )
            }
                ?: stringResource(id = R.string.na)
        )
        HorizontalDivider(
            Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.space.space16),
            thickness = 0.4.dp,
            color = MaterialTheme.colorScheme.outline
        )
        // The grand total is totalAmount.actualAmount, drawn in the larger bodyMedium style for
        // both key and value.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            key = R.string.grand_total,
            value = dto.totalAmount?.actualAmount?.let {
                stringResource(
                    R.string.price_format_double_up_to_2,
                    it
                )
            }
                ?: stringResource(id = R.string.na),
            keyTextStyle = MaterialTheme.typography.bodyMedium,
            valueTextStyle = MaterialTheme.typography.bodyMedium,
            valueColor = MaterialTheme.colorScheme.onSurface
        )

        Spacer(Modifier.height(MaterialTheme.space.space16))
    }
}

/**
 * Sends the booking analytics event that matches the purchase update outcome. Error sends the
 * failure event with the server message. Success hides the progress dialog and then sends the
 * success event. Loading does nothing, and only the Success path hides the dialog here.
 */
private fun handleMrCrConfirmation(
    purchaseUpdateStatus: Result<Unit>,
    viewModel: MrCrSummaryViewModel,
    appNavigationViewModel: AppNavigationViewModel,
   mrCrSummary: DayPassSummaryDTO,
    transactionId: String
) {
    if (purchaseUpdateStatus is Result.Error) {
        triggerMrCrWebEngageEvent(
            isSuccess = false,
            transactionId = transactionId,
            failureReason = purchaseUpdateStatus.errorResponse.error.message,
            summary = mrCrSummary,
            viewModel = appNavigationViewModel
        )
    } else if (purchaseUpdateStatus is Result.Success) {
        viewModel.showProgressDialog(false)
        triggerMrCrWebEngageEvent(
            true,
            transactionId,
            summary = mrCrSummary,
            viewModel = appNavigationViewModel
        )

    }

}

/**
 * Opens the confirmation screen for the purchase outcome. The description and JSON are URI-encoded
 * so that their slashes, spaces and newlines stay inside one route segment. Loading results do not
 * navigate.
 */
private fun handleMrCrNavigation(
    summary: DayPassSummaryDTO,
    purchaseUpdateStatus: Result<Unit>,
    navController: NavController
) {

    if (purchaseUpdateStatus is Result.Error) {
        // Same route layout as the free-booking failure path: ordinal, ordinal, encoded
        // description, then encoded JSON. Keep the two in step.
        val status = Status.Error.ordinal
        val type = ConfirmationScreenType.MrCr.ordinal
        // The space name is interpolated directly, so a missing name appears as the text "null" in
        // the message.
        val description =
            "Sorry! Your meeting room booking with \n${summary.spaceDetails?.name} was failed."

        // The failure payload carries only the space type and no detail rows.
        val data = ConfirmationData(spaceType = SpaceType.MrCrType)

        navController.navigate("PaymentConfirmationScreen/$status/$type/${Uri.encode(description)}/${Uri.encode(Json.encodeToString(data))}")

    } else if (purchaseUpdateStatus is Result.Success) {
        // linkedMapOf keeps insertion order, so the confirmation rows appear in the order added
        // here. Space Name and Date are left out when absent. Time and Duration are always added,
        // and they read "null" inside the text when meetingRoomInfo is missing.
        val listValues = linkedMapOf<String, String>()
        summary.spaceDetails?.name?.let { listValues["Space Name:"] = it }
        summary.date?.let { listValues["Date:"] = with(DateUtils) { it.toDateFormat() } }

        listValues["Time:"] =
            "${summary.meetingRoomInfo?.startTime} - ${summary.meetingRoomInfo?.endTime}"
        listValues["Duration:"] = "${summary.meetingRoomInfo?.interval} hours"


        val status = Status.Success.ordinal
        val type = ConfirmationScreenType.MrCr.ordinal
        val description =
            "Congratulations! Your meeting room booking with \n${summary.spaceDetails?.name} was successful.\nHave a productive meeting!"

        // The success payload carries the ordered detail rows built above, serialized to JSON
        // inside the route.
        val data = ConfirmationData(spaceType = SpaceType.MrCrType, data = listValues)

        navController.navigate("PaymentConfirmationScreen/$status/$type/${Uri.encode(description)}/${Uri.encode(Json.encodeToString(data))}")
    }
}
/**
 * Sends the Booking Initiated event. Missing text fields become empty strings. A missing
 * workspace price also becomes an empty string.
 */
internal fun triggerBookingWebEngageEvent(
    mrCrResult: Result.Success<DayPassSummaryDTO>,
    viewModel: AppNavigationViewModel
) {
    // Values are stored as Any, so the price goes in as a number when present and as an empty
    // string when absent.
    val map = hashMapOf<String, Any>()
    map["Workspace Name"] = mrCrResult.body?.spaceDetails?.name ?: ""
    map["Workspace Id"] = mrCrResult.body?.spaceDetails?.id ?: ""
    map["Location"] = mrCrResult.body?.spaceDetails?.address ?: ""
    map["Category"] = mrCrResult.body?.spaceDetails?.categoryName ?: ""
    map["Seat Type"] = mrCrResult.body?.seatType ?: ""
    map["Workspace Price"] = mrCrResult.body?.amount?.actualAmount ?: ""
    // Booking Date parses the DTO date to a LocalDate and falls back to today when the date is
    // missing. DateUtils.localToDate then converts it for the event.
    map["Booking Date"] = (mrCrResult.body?.date?.let {
        with(DateUtils) { it.toLocalDate() }
    } ?: LocalDate.now()).let {
        DateUtils.localToDate(
            it
        )
    }
    // Start and end are concatenated with no separator, so "10:00" and "11:00" become
    // "10:0011:00". A missing end leaves only the start.
    map["Booking Timing"] =
        (mrCrResult.body?.meetingRoomInfo?.startTime ?: "") + (mrCrResult.body?.meetingRoomInfo?.endTime ?: "")
    map["Tax"] = mrCrResult.body?.tax ?: ""
    // The coupon id is followed directly by its details. A null id gives an empty string even when
    // details exist.
    map["Coupon Applied"] =
        mrCrResult.body?.couponDetails?.id?.plus(mrCrResult.body?.couponDetails?.details ?: "")
            ?: ""
    // The event is tracked through the app view model's weAnalytics instance, not through
    // Analytics.weAnalytics used for the screen event.
    viewModel.weAnalytics.track("MrCR - Booking Initiated", map)
}
/**
 * The success event carries workspace details. The failure event carries amount, reason, payment
 * mode and transaction id. The failure amount read throws when totalAmount is null.
 */
private fun triggerMrCrWebEngageEvent(
    isSuccess: Boolean,
    transactionId: String,
    failureReason: String? = null,
  summary: DayPassSummaryDTO,
  viewModel: AppNavigationViewModel
) {
    // The success and failure maps share no keys. Each event carries only the set built in its own
    // branch.
    val map = hashMapOf<String, Any>()
    if (isSuccess) {
        map["Workspace Name"] = summary.spaceDetails?.name ?: ""
        map["Workspace Id"] = summary.spaceDetails?.id ?: ""
        map["Location"] = summary.spaceDetails?.address ?: ""
        map["Workspace Price"] = summary.amount?.actualAmount ?: ""
        map["Category"] = summary.spaceDetails?.categoryName ?: ""
        map["Seat Type"] = summary.seatType ?: ""
        // Same date rule as the Booking Initiated event: parse the DTO date or use today, then
        // convert with DateUtils.localToDate.
        map["Booking Date"] =
            (summary.date?.let { with(DateUtils) { it.toLocalDate() } } ?: LocalDate.now()).let {
                DateUtils.localToDate(
                    it
                )
            }
        // Booking Timing is always sent empty in the confirmed event.
        map["Booking Timing"] = ""
        map["Tax"] = summary.tax ?: ""
        // This key differs from "Workspace Price" only in case, so the map holds both with the
        // same value.
        map["WorkSpace Price"] = summary.amount?.actualAmount ?: ""
        map["Coupon Applied"] =
            summary.couponDetails?.id?.plus(summary.couponDetails?.details ?: "") ?: ""
    } else {
        map["Amount"] = summary.totalAmount?.actualAmount!!
        map["Reason"] = failureReason ?: ""
        // "DEMO_PAYMENT-WALLET" is the value handleRazorpayTransaction passes when paymentId is
        // null, so a null paymentId is reported as Wallet.
        map["Payment Mode"] =
            if (transactionId == "DEMO_PAYMENT-WALLET") "Wallet" else "Payment Gateway - Razorpay"
        map["Transaction Id"] = transactionId
    }
    viewModel.weAnalytics.track(if (isSuccess) "MR CR - Booking Confirmed" else "MR/CR - Booking Failed", map)
}

/**
 * Result of the payment activity. Nothing happens unless the summary is loaded and the payment
 * reports done.
 */
internal fun handleRazorpayTransaction(
    result: Result<Any>,
    model: MrCrSummaryViewModel,
    nav: MrCrSummaryNav,
    appModel: AppNavigationViewModel,
    controller: NavController,
    transaction: RazorpayTransaction
) {
            // Besides the KDoc conditions, result.body is cast to DayPassSummaryDTO inside the
            // callback, so a missing or different body throws there.
            if (result is Result.Success) {
                if (transaction.isPaymentDone) {

                    // The progress dialog is shown before the request so that it covers the wait.
                    // Only handleMrCrConfirmation's Success path hides it again.
                    model.showProgressDialog(true)
                    // The booking is identified by nav.passId. A null paymentId is sent to the
                    // server as "WALLET-PAYMENT", while the analytics below use
                    // "DEMO_PAYMENT-WALLET" for the same case.
                    model.postPurchaseUpdate(
                        bookingId = nav.passId,
                        razorpayPaymentId = transaction.paymentId ?: "WALLET-PAYMENT"
                    ) { status ->
                        handleMrCrConfirmation(
                            purchaseUpdateStatus = status,
                            viewModel = model,
                            appNavigationViewModel = appModel,
                            mrCrSummary = result.body as DayPassSummaryDTO,
                            transactionId = transaction.paymentId ?: "DEMO_PAYMENT-WALLET"
                        )
                        // Navigation runs after the analytics event in the same callback, for both
                        // Error and Success, and the failure route opens even though the dialog
                        // stays visible.
                        handleMrCrNavigation(
                            summary = result.body as DayPassSummaryDTO,
                            purchaseUpdateStatus = status,
                            navController = controller
                        )
                    }
                }
            }
}
