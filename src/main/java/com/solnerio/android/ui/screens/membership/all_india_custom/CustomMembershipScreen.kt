/*
 * Builds a two-step purchase flow for a custom all-India membership. Step one collects a
 * membership name and a set of checked space categories. Step two shows the server summary with
 * GST, coupon, rules and a pay button. All state comes from CustomMembershipViewModel: its Result
 * flows drive the content, and its flags decide which step is open. The order of calls is:
 * ON_CREATE fetches the summary, Next posts the bundle, and Pay Now launches PaymentContract. Its
 * result then goes through afterPaymentDone, postPurchaseUpdate and
 * handleCustomMembershipSummaryNavigation, which tracks analytics and opens
 * PaymentConfirmationScreen.
 */
package com.solnerio.android.ui.screens.membership.all_india_custom

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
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
import com.solnerio.android.ui.components.ButtonWithLoader
import com.solnerio.android.ui.components.CheckBoxWithTitleAndDescription
import com.solnerio.android.ui.components.CustomSummaryCard
import com.solnerio.android.ui.components.DayPassCardShimmer
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.RulesSection
import com.solnerio.android.ui.components.ShowDialog
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowLoader
import com.solnerio.android.ui.components.SimpleButtonWithBorder
import com.solnerio.android.ui.components.StepContent
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.ConfirmationData
import com.solnerio.android.ui.utils.enums.ConfirmationScreenType
import com.solnerio.android.ui.utils.enums.CouponType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.android.ui.utils.enums.WalletTransactionTypes
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.other.RazorpayTransaction
import com.solnerio.data.pojo.request_model.RazorpayTransactionRequest
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO
import com.solnerio.data.pojo.response_model.space.SpaceCategoryResponse
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import com.solnerio.data.util.Status

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Wraps CustomMembershipScreenContent with one-off screen setup. The content itself starts no
 * fetch on its own; only its retry and button handlers call into the view model.
 */
@Composable
fun CustomMembershipScreen(
    navController: NavController,
    viewModel: CustomMembershipViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {

    // Runs once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Multi Location All India Custom Membership Screen")
    }

    // Runs when the lifecycle owner dispatches ON_CREATE. The boolean arguments are positional,
    // and their meaning is defined by AppNavigationViewModel. The last argument is this screen's
    // function name as a string.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            "Multi Location All India Custom",
            false,
            true,
            false,
            "CustomMembershipScreen"
        )
        // Fills bundleSummaryFlow, which step two reads. It is requested after the top bar data is
        // written.
        viewModel.getBundleSummary()
    }

    // Receives the same three objects, so both composables share one view model instance and one
    // flow state.
    CustomMembershipScreenContent(
        navController = navController,
        viewModel = viewModel,
        appNavigationViewModel = appNavigationViewModel
    )
}


/**
 * Lays out both steps in one vertically scrolling column and registers the payment launcher. The
 * progress dialog is drawn outside the column, so it does not scroll with the content.
 */
@Composable
fun CustomMembershipScreenContent(
    navController: NavController,
    viewModel: CustomMembershipViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // Kept here so the same state can be handed to RulesSection further down; both work on this
    // one column.
    val scrollState = rememberScrollState()
    // Read through a delegate, so the Kotlin compiler cannot smart-cast it. That is why every
    // branch below casts explicitly with `as`.
    val bundleSummaryFlow by viewModel.bundleSummaryFlow.collectAsStateWithLifecycle()

    // The callback reads bundleSummaryFlow when the result arrives, not when the launch happened.
    // If the summary is no longer Success by then, the payment result is dropped and nothing
    // navigates.
    val paymentLauncher = rememberLauncherForActivityResult(PaymentContract()) {
        if (bundleSummaryFlow is Result.Success) {
            // Assumes a Success always carries a body; a null body makes the !! throw inside the
            // result callback.
            val bundleResult = (bundleSummaryFlow as Result.Success).body!!
            afterPaymentDone(bundleResult, it, viewModel, appNavigationViewModel, navController)
        }

    }



    // Horizontal padding is applied before verticalScroll, so the scrolling area itself is inset
    // by space16 on both sides.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = MaterialTheme.space.space16)
            .verticalScroll(scrollState)
    ) {
        // Step one is open when isExpandFirstStep is true and step one is not yet done, or
        // whenever isEditBtn is true. For example, done=true, isEditBtn=false gives a closed step,
        // while done=true, isEditBtn=true reopens it. Toggling sets isExpandSummary, calls
        // onFirstExpandChanged, then clears edit mode.
        StepContent(
            step = 1,
            titleRes = R.string.lets_grab_your_needs,
            descriptionRes = null,
            isExpanded = (viewModel.isExpandFirstStep.collectAsStateWithLifecycle().value && (!viewModel.isFirstStepDone.collectAsStateWithLifecycle().value)) || viewModel.isEditBtn.value,
            isDone = viewModel.isFirstStepDone.collectAsStateWithLifecycle().value,
            onIsExpandChange = {
                viewModel.isExpandSummary.value = true
                viewModel.onFirstExpandChanged()
                viewModel.onEditBtnClicked(false)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16)
        ) {
            // Next (or Retry) posts the bundle request. The callback only reopens the summary
            // flag; step two still also needs isFirstStepDone and isExpandSecondStep before it
            // expands.
            SpaceCategoriesLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = MaterialTheme.space.space55),
                viewModel = viewModel,
                onClick = {
                    viewModel.postBundleRequest {
                        // Set inside the callback, so it happens only when postBundleRequest
                        // invokes the callback.
                        viewModel.isExpandSummary.value = true
                    }
                }
            )
        }
        // Opens only when all three hold: isExpandSecondStep, isFirstStepDone and isExpandSummary.
        // If step one is not done, step two stays closed no matter what the other two flags say.
        StepContent(
            step = 2,
            titleRes = R.string.let_summarize,
            descriptionRes = null,
            isDone = viewModel.isSecondStepDone.collectAsStateWithLifecycle().value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space36),
            isExpanded = viewModel.isExpandSecondStep.collectAsStateWithLifecycle().value && viewModel.isFirstStepDone.collectAsStateWithLifecycle().value && viewModel.isExpandSummary.value,
            onIsExpandChange = { viewModel.onSecondExpandChanged() },
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Each branch renders the step-two body for one state of the summary fetch started
                // on ON_CREATE or by retry.
                when (bundleSummaryFlow) {
                    is Result.Error -> {
                        // Shows the server error message, and retry calls getBundleSummary again,
                        // which sends this same flow back through Loading.
                        ShowHorizontalError(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = MaterialTheme.space.space16,
                                    top = MaterialTheme.space.space24
                                ),
                            message = (bundleSummaryFlow as Result.Error).errorResponse.error.message,
                            onRetry = { viewModel.getBundleSummary() }
                        )
                    }

                    is Result.Loading -> {
                        // The placeholder stack shown while the summary loads: two card shimmers,
                        // several shimmering bars and a divider.
                        Column {
                            // Clipped before the border is drawn, so the gradient border follows
                            // the small shape's rounded corners.
                            DayPassCardShimmer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = MaterialTheme.space.space16,
                                        top = MaterialTheme.space.space24,
                                        end = MaterialTheme.space.space16
                                    )
                                    .clip(MaterialTheme.shapes.small)
                                    .border(
                                        MaterialTheme.space.space1,
                                        secondaryBorderGradient,
                                        MaterialTheme.shapes.small
                                    )
                            )
                            // Uses the same padding, clip and border chain as the card shimmer
                            // above, so the two placeholders line up.
                            BookingSummaryShimmer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = MaterialTheme.space.space16,
                                        top = MaterialTheme.space.space24,
                                        end = MaterialTheme.space.space16
                                    )
                                    .clip(MaterialTheme.shapes.small)
                                    .border(
                                        MaterialTheme.space.space1,
                                        secondaryBorderGradient,
                                        MaterialTheme.shapes.small
                                    )
                            )
                            // The padding sits inside the fixed height, so the shimmer fills only
                            // the height left after the top padding, not the full space64.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(MaterialTheme.space.space64)
                                    .padding(
                                        start = MaterialTheme.space.space16,
                                        top = MaterialTheme.space.space24,
                                        end = MaterialTheme.space.space16
                                    )
                                    .clip(MaterialTheme.shapes.extraSmall)
                                    .shimmerEffect()

                            )
                            // A second bar identical to the previous one.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(MaterialTheme.space.space64)
                                    .padding(
                                        start = MaterialTheme.space.space16,
                                        top = MaterialTheme.space.space24,
                                        end = MaterialTheme.space.space16
                                    )
                                    .clip(MaterialTheme.shapes.extraSmall)
                                    .shimmerEffect()

                            )

                            // Divider padded to the same 16 side insets as the shimmers above it.
                            HorizontalDivider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = MaterialTheme.space.space16,
                                        end = MaterialTheme.space.space16,
                                        top = MaterialTheme.space.space24
                                    ),
                                color = MaterialTheme.colorScheme.outline
                            )
                            // Width and height are fixed first, then padded on the start and top
                            // only, so the shimmer is narrower and shorter than the stated size.
                            Box(
                                modifier = Modifier
                                    .width(MaterialTheme.space.space140)
                                    .height(MaterialTheme.space.space48)
                                    .padding(
                                        start = MaterialTheme.space.space16,
                                        top = MaterialTheme.space.space24
                                    )
                                    .clip(MaterialTheme.shapes.extraSmall)
                                    .shimmerEffect()

                            )

                            // A last full-width bar, identical to the earlier ones.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(MaterialTheme.space.space64)
                                    .padding(
                                        start = MaterialTheme.space.space16,
                                        top = MaterialTheme.space.space24,
                                        end = MaterialTheme.space.space16
                                    )
                                    .clip(MaterialTheme.shapes.extraSmall)
                                    .shimmerEffect()

                            )
                        }
                    }

                    is Result.Success -> {

                        (bundleSummaryFlow as Result.Success<BundleSummaryDTO>).body?.let { summary ->

                            Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

                            // The card's action marks the summary open and turns on edit mode.
                            // Through isEditBtn, that reopens step one even though it is done.
                            CustomSummaryCard(bundleResponse = summary) {
                                viewModel.isExpandSummary.value = true
                                viewModel.onEditBtnClicked(true)
                            }

                            // Vertical padding only, so the divider spans the full width of the
                            // summary column.
                            HorizontalDivider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = MaterialTheme.space.space16),
                                color = MaterialTheme.colorScheme.outline
                            )

                            // Tapping the GST row opens ApplyGSTScreen with the current
                            // transactionId. A null value turns into the text null in the route,
                            // because Kotlin string templates print null that way. onGstAction
                            // passes both arguments straight to gstOperation.
                            AddGSTNo(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(
                                        MaterialTheme.space.space1,
                                        secondaryBorderGradient,
                                        MaterialTheme.shapes.extraSmall
                                    )
                                    .clickable {
                                        navController.navigate(
                                            "ApplyGSTScreen/${
                                                viewModel.transactionId.value
                                            }"
                                        )
                                    },
                                gstDetails = summary.gstDetails,
                                onGstAction = { z, s ->
                                    viewModel.gstOperation(z, s)
                                },
                            )

                            // Fixed gap between the GST row and the coupon row.
                            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                            // Removing a coupon goes to removeCoupon with whatever value the
                            // component supplies. Applying a coupon happens on a separate screen.
                            AddCoupon(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(
                                        MaterialTheme.space.space1,
                                        secondaryBorderGradient,
                                        MaterialTheme.shapes.extraSmall
                                    )
                                    .clickable {
                                        // The route segments are: a JSON list of category ids, the
                                        // MULTI_MEMBERSHIP ordinal, the fixed value 3, then
                                        // transactionId. For example, ids a and b encode as
                                        // ["a","b"]. The serializer allows a null list and null
                                        // ids, so missing categoryInfo encodes as null.
                                        navController.navigate(
                                            "ApplyCouponScreen/${
                                                Json.encodeToString(
                                                    ListSerializer(
                                                        String.serializer().nullable
                                                    ).nullable,
                                                    summary.membershipDetails?.categoryInfo?.map {
                                                        it.categoryId
                                                    }
                                                )
                                            }/${CouponType.MULTI_MEMBERSHIP.ordinal}/3/${
                                                viewModel.transactionId.value
                                            }"
                                        )
                                    },
                                couponDetails = summary.couponDetails,
                                onRemoveCoupon = {
                                    viewModel.removeCoupon(
                                        it
                                    )
                                }
                            )

                            // Horizontal insets here, unlike the full-width divider above the GST
                            // row.
                            HorizontalDivider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = MaterialTheme.space.space16),
                                color = MaterialTheme.colorScheme.outline
                            )

                            // Fixed gap before the rules section.
                            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

                            // The opening and closing times are fixed strings, not values from the
                            // summary. The section gets the outer column's scrollState, and its
                            // expand state comes from isExpandRules.
                            RulesSection(
                                modifier = Modifier.fillMaxWidth(),
                                openingTime = "08:00",
                                closingTime = "20:00",
                                isExpanded = viewModel.isExpandRules.collectAsStateWithLifecycle().value,
                                scrollState = scrollState,
                                onExpandChanged = CustomMembershipExpandToggle(viewModel)
                            )


                            // Top and bottom padding keep the pay button clear of the rules above
                            // and the screen edge below.
                            SimpleButtonWithBorder(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = MaterialTheme.space.space24,
                                        bottom = MaterialTheme.space.space36
                                    ),
                                caption = R.string.pay_now,
                            ) {
                                // The request carries the JSON of a Price built from
                                // totalAmount.actualAmount times 100, plus the MEMBERSHIP_PURCHASE
                                // ordinal. For example, 1500 becomes 150000. totalAmount must not
                                // be null here, or the !! throws when the button is tapped.
                                paymentLauncher.launch(
                                    RazorpayTransactionRequest(
                                        Json.encodeToString(
                                            Price.serializer(),
                                            Price(
                                                summary.totalAmount!!.actualAmount.times(
                                                    100
                                                )
                                            )
                                        ), WalletTransactionTypes.MEMBERSHIP_PURCHASE.ordinal
                                    )
                                )
                            }

                        }
                    }
                }
            }
        }
    }

    // Visibility follows isShowDialogFlow, which is passed into two positional parameters.
    // afterPaymentDone sets it true before the purchase update, and the navigation handler sets it
    // false on both the error and success paths.
    ShowDialog(
        null,
        R.string.progressing,
        R.string.progressing_your_custom_membership_purchase,
        viewModel.isShowDialogFlow.collectAsStateWithLifecycle().value,
        viewModel.isShowDialogFlow.collectAsStateWithLifecycle().value,
        false,
        {},
        {}
    )
}

/**
 * Turns a payment result into a purchase update. Nothing happens unless the payment reports done,
 * so a payment that is not done shows no dialog and does not navigate.
 */
private fun afterPaymentDone(
    bundleResult: BundleSummaryDTO,
    result: RazorpayTransaction,
    viewModel: CustomMembershipViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    navController: NavController
) {
    // A result that is not done returns here without touching the view model.
    if (result.isPaymentDone) {
        // The dialog is raised before the membershipId check, so it is shown even when no update
        // is posted.
        viewModel.isShowDialog(true)
        // The update is sent only when membershipId holds a value. Without a paymentId, the update
        // receives WALLET-PAYMENT, while the handler receives DEMO_PAYMENT-WALLET as the marker it
        // checks to label the payment as Wallet.
        viewModel.membershipId.value?.let { memId ->
            viewModel.postPurchaseUpdate(memId, result.paymentId ?: "WALLET-PAYMENT") {

                // Called from postPurchaseUpdate's callback with that call's Result, so navigation
                // waits for the server response.
                handleCustomMembershipSummaryNavigation(
                    it,
                    viewModel,
                    appNavigationViewModel,
                    bundleResult,
                    result.paymentId ?: "DEMO_PAYMENT-WALLET",
                    navController
                )

            }
        }
    }
}

/**
 * Builds the analytics map and the confirmation payload, then tracks and navigates for Error or
 * Success only. Any other Result, such as Loading, does nothing, and the dialog stays in whatever
 * state it has.
 */
private fun handleCustomMembershipSummaryNavigation(
    result: Result<Unit?>,
    viewModel: CustomMembershipViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    bundleResult: BundleSummaryDTO,
    transactionId: String,
    navController: NavController
) {
    // Filled only inside the two branches, with the same three keys in each.
    val data = HashMap<String, Any>()
    // Turns each category into text; for example, name Desk with 5 visits becomes Desk:5 visits.
    // It is null when there is no categoryInfo.
    val listOfCategory =
        bundleResult.membershipDetails?.categoryInfo?.map { "${it.categoryName}:${it.visits} visits" }
    // Adds up visits across categories; for example, 5 and 3 give 8. A single category returns its
    // own count unchanged. This sum is what the messages below show as visits.
    val totalDays = bundleResult.membershipDetails?.categoryInfo?.map { it.visits }
        ?.reduce { acc, visits -> acc!! + visits!! }
    // A linkedMapOf keeps insertion order, so the payload lists name, categories and start date in
    // this order. Category names are joined with single spaces; for example, Desk and Cabin become
    // Desk Cabin. With no categoryInfo, toString turns the null into the text null.
    val membershipDetails =
        linkedMapOf(
            "Membership Name:" to (bundleResult.membershipDetails?.name ?: "N/A"),
            "Space Category" to (bundleResult.membershipDetails?.categoryInfo?.map { it.categoryName }
                ?.reduce { acc, s -> acc.plus(" $s") }).toString(),
            "Start Date:" to ((bundleResult.date?.let { with(DateUtils) { it.toDateFormatByLocalDateTime() } })
                ?: "N/A"),
        )

    // The label used for every transaction id except the wallet marker.
    val paymentMode = "Payment Gateway - Razorpay"

    // On failure the dialog is closed first, then the failed purchase is tracked before
    // navigating.
    if (result is Result.Error) {
        viewModel.isShowDialog(false)
        // Records actualAmount as it is, not the ×100 value sent to payment. totalAmount must not
        // be null here.
        data["Amount"] = bundleResult.totalAmount?.actualAmount!!
        // Only the exact marker DEMO_PAYMENT-WALLET maps to Wallet; any real paymentId keeps the
        // gateway label.
        data["Payment Mode"] =
            if (transactionId == "DEMO_PAYMENT-WALLET") "Wallet" else paymentMode
        // For wallet payments this holds the marker string rather than a gateway id.
        data["Transaction Id"] = transactionId
        // The event name is what separates failures from successes in analytics; the data map has
        // the same shape in both branches.
        appNavigationViewModel.weAnalytics.track(
            "Custom MultiLocation- Purchase Failed",
            data
        )
        // The route segments are the status ordinal, the screen type ordinal, the message and then
        // the JSON payload. Reordering Status or ConfirmationScreenType therefore changes what the
        // confirmation screen receives. The message must contain no slash, or it would split into
        // extra segments; the JSON is encoded, as its names or the "N/A" fallback may hold one.
        navController.navigate("PaymentConfirmationScreen/${Status.Error.ordinal}/${ConfirmationScreenType.Custom.ordinal}/Sorry! Your booking of ${totalDays} visits\nbundle was failed./${
            Uri.encode(Json.encodeToString(
                ConfirmationData.serializer(),
                ConfirmationData(
                    data = membershipDetails,
                    visitsDetail = listOfCategory ?: listOf(),
                    totalVisits = totalDays ?: 0
                )
            ))
        }"
        )
    } else if (result is Result.Success) {
        // Same fields as the error branch, but tracked under the success event.
        data["Amount"] = bundleResult.totalAmount?.actualAmount!!
        data["Payment Mode"] =
            if (transactionId == "DEMO_PAYMENT-WALLET") "Wallet" else paymentMode
        data["Transaction Id"] = transactionId
        // Tracked before the dialog closes, the reverse of the error branch; both finish before
        // navigating.
        appNavigationViewModel.weAnalytics.track(
            "Custom MultiLocation- Purchase Success",
            data
        )
        // Closed just before leaving the screen.
        viewModel.isShowDialog(false)
        // The success payload also sets spaceType to MembershipType, which the error payload
        // leaves at its default. The message embeds totalDays directly, so a null sum appears as
        // the text null.
        navController.navigate("PaymentConfirmationScreen/${Status.Success.ordinal}/${ConfirmationScreenType.Custom.ordinal}/Congratulations! Your booking of $totalDays visits\nCustom Membership was successful.\nHave a productive day!/${
            Uri.encode(Json.encodeToString(
                ConfirmationData.serializer(),
                ConfirmationData(
                    data = membershipDetails,
                    visitsDetail = listOfCategory ?: listOf(),
                    totalVisits = totalDays ?: 0,
                    spaceType = SpaceType.MembershipType
                )
            ))
        }")
    }
}

/**
 * The step-one body: a name field, a checkable category list with per-category rows, and a Next
 * button. The button's caption and spinner follow postPurchaseBundleFlow.
 */
@Composable
fun SpaceCategoriesLayout(
    modifier: Modifier,
    viewModel: CustomMembershipViewModel,
    onClick: () -> Unit,
) {
    // This is the result of postBundleRequest, which the parent's onClick triggers.
    val postPurchaseBundleFlow by viewModel.postPurchaseBundleFlow.collectAsStateWithLifecycle()
    // The caller's modifier carries the start inset that lines this body up under the step title.
    Column(
        modifier
    ) {
        // A plain prompt above the name field.
        Text(
            text = stringResource(id = R.string.give_your_membership_name),
            modifier = Modifier.padding(vertical = MaterialTheme.space.space12),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // The shown value always comes back from membershipNameFlow. Each keystroke goes to
        // onMembershipNameChanged, and the field updates only after the flow emits.
        OutlinedInputField(modifier = Modifier.fillMaxWidth(),
            placeholder = R.string.enter_your_membership_name,
            imeAction = ImeAction.Default,
            keyboardType = KeyboardType.Text,
            value = viewModel.membershipNameFlow.collectAsStateWithLifecycle().value,
            onValueChange = viewModel::onMembershipNameChanged)

        // Holds the category list in its three load states.
        FlowColumn(modifier = Modifier.fillMaxWidth()) {
            // Collected inside the FlowColumn, so changes to this flow recompose only this part of
            // the layout.
            val spaceCategoriesFlow by viewModel.spaceCategoriesFlow.collectAsStateWithLifecycle()
            // Each Result state replaces the whole list area.
            when (spaceCategoriesFlow) {
                is Result.Error -> {
                    // Retry is whatever CustomMembershipLoadSpaceCategory(viewModel) returns, used
                    // directly as the click handler.
                    ShowHorizontalError(
                        modifier = Modifier.fillMaxWidth(),
                        message = (spaceCategoriesFlow as Result.Error).errorResponse.error.message,
                        onRetry = CustomMembershipLoadSpaceCategory(viewModel)
                    )
                }

                is Result.Loading -> {
                    // The loader fills the list area, with space30 padding on every side.
                    ShowLoader(modifier = Modifier
                        .padding(MaterialTheme.space.space30)
                        .fillMaxSize(), strokeWidth = MaterialTheme.space.space5, size = MaterialTheme.space.space40)

                }

                is Result.Success -> {
                    (spaceCategoriesFlow as Result.Success<SpaceCategoryResponse>).body?.spaceCategories?.let { spaceCategories ->
                        for (i in spaceCategories.indices) {
                            // Each column is the screen width in dp minus 55; for example, 411
                            // gives 356dp. The loop indexes spaceCategoryList in parallel with
                            // spaceCategories, so that list needs at least as many entries. A
                            // category with no name skips its checkbox, but its row area, spacer
                            // and divider still render.
                            Column(modifier = Modifier.width((LocalConfiguration.current.screenWidthDp - 55).dp)) {
                                (spaceCategoriesFlow as Result.Success<SpaceCategoryResponse>).body?.spaceCategories?.get(
                                    i
                                )!!.category?.name?.let { category ->
                                    CheckBoxWithTitleAndDescription(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                top = MaterialTheme.space.space16
                                            ),
                                        isChecked = viewModel.spaceCategoryList[i],
                                        title = category,
                                        description = (spaceCategoriesFlow as Result.Success<SpaceCategoryResponse>).body!!.spaceCategories?.get(
                                            i
                                        )?.visitAmount?.let {
                                            // Formats visitAmount.actualAmount with the currency
                                            // string; a category with no visitAmount shows
                                            // not_available instead.
                                            stringResource(
                                                id = R.string.price_label_with_currency_icon_double,
                                                it.actualAmount
                                            )
                                        } ?: stringResource(id = R.string.not_available)
                                    ) {
                                        // Reports the row index and the new checked state. The box
                                        // shows whatever spaceCategoryList[i] holds after the view
                                        // model updates it.
                                        viewModel.onSpaceCategoryChecked(i, it)
                                    }
                                }

                                // The per-category row is shown only while index i is checked, and
                                // it animates in and out with the checkbox.
                                AnimatedVisibility(
                                    viewModel.spaceCategoryList[i]
                                ) {
                                    // Receives only the index; whatever it shows is looked up from
                                    // the view model by that index.
                                    CustomMembershipSpaceCategoryRow(viewModel, i)
                                }
                                // Fixed gap before each category's divider.
                                Spacer(modifier = Modifier.height(MaterialTheme.space.space20))
                                // Full-width divider closing each category block.
                                HorizontalDivider(
                                    modifier = Modifier.fillMaxWidth(),
                                    color = MaterialTheme.colorScheme.outline
                                )
                            }
                        }
                    }
                }
            }
        }

        // The caption switches to Retry after a failed post, and the spinner shows while the post
        // is loading. The enabled state comes from isEnableNextButton, which is evaluated again on
        // every recomposition.
        ButtonWithLoader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = MaterialTheme.space.space48
                ),
            caption = (if (postPurchaseBundleFlow is Result.Error) R.string.retry else R.string.next),
            enabled = viewModel.isEnableNextButton(),
            isLoading = postPurchaseBundleFlow is Result.Loading,
            onClick = onClick
        )
        // While the post result is an Error, its server message is shown as a toast alongside the
        // Retry caption.
        if (postPurchaseBundleFlow is Result.Error) {
            Helper.showToast((postPurchaseBundleFlow as Result.Error).errorResponse.error.message)
        }
    }
}
