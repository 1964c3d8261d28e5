/*
 * Shows the summary of a multi-location bundle purchase, takes the user through a Razorpay payment
 * and then opens a confirmation screen. On entry the screen asks the view model for the summary.
 * When a coupon id is waiting in the shared navigation parameters it goes through applyCoupon
 * instead. The view model's result flow is drawn as an error panel, a shimmer placeholder or the
 * summary card. The pay button launches PaymentContract; a completed payment shows a progress
 * dialog, posts the purchase and, from its result, tracks analytics and navigates with the details
 * packed into the route.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.activity.PaymentContract
import com.solnerio.android.ui.components.AddCoupon
import com.solnerio.android.ui.components.AddGSTNo
import com.solnerio.android.ui.components.BookingSummaryShimmer
import com.solnerio.android.ui.components.KeyValueText
import com.solnerio.android.ui.components.RulesSection
import com.solnerio.android.ui.components.ShowDialog
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.TextWithBottomDivider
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
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.CategoryInfo
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import com.solnerio.data.util.Status
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Composable
fun BundleDetailSummaryScreen(
    membershipId: String,
    transactionId: String,
    navController: NavController,
    viewModel: BundleDetailSummaryViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // Used only for the screen-view event here; every later analytics event goes through
    // appNavigationViewModel.weAnalytics instead.
    val weAnalytics = Analytics.weAnalytics
    // The block runs when this effect receives ON_CREATE, so the summary is requested when the
    // screen enters composition rather than on every recomposition.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        weAnalytics.screenNavigated("Bundle Detail Summary Screen")
        // Passes the title, three flags and this screen's name to the shared top bar state held by
        // appNavigationViewModel.
        appNavigationViewModel.writeTopBarData(
            "Multilocation Summary",
            false,
            true,
            false,
            "BundleDetailSummaryScreen"
        )

        // A non-null "brand_bundle_coupon_id" entry makes the first load go through applyCoupon
        // instead of getBundleSummary, and the value must be a String or the cast throws. Both
        // calls report back a nullable Boolean, and only true leads to LoginScreen; false or null
        // stays here.
        appNavigationViewModel.globalParameter.getOrDefault("brand_bundle_coupon_id", null)?.let { couponId ->
            viewModel.applyCoupon(transactionId, couponId as String) { isLogin ->
                if (isLogin == true){
                    navController.navigate("LoginScreen")
                }
            }
        } ?: run {
            viewModel.getBundleSummary(transactionId) { isLogin ->
                if (isLogin == true){
                    navController.navigate("LoginScreen")
                }
            }
        }
    }
    BundleDetailSummaryScreenContent(
        membershipId,
        transactionId,
        navController,
        viewModel,
        appNavigationViewModel
    )
}

@Composable
fun BundleDetailSummaryScreenContent(
    membershipId: String,
    transactionId: String,
    navController: NavController,
    viewModel: BundleDetailSummaryViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // The Result held in this flow decides which body below is drawn. Collecting with the
    // lifecycle stops updates while the screen is below STARTED.
    val getPurchaseBundleSummaryFlow =
        viewModel.getPurchaseBundleSummaryFlow.collectAsStateWithLifecycle().value
    // This scroll state drives the column and is also handed down to RulesSection, so both act on
    // the same page scroll position.
    val scrollState = rememberScrollState()
    val space = MaterialTheme.space
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = space.space16, vertical = 0.dp)
            .verticalScroll(scrollState)
    ) {
        // Any Result state other than the three handled here draws nothing inside the column.
        when (getPurchaseBundleSummaryFlow) {
            is Result.Error -> {
                // Retry repeats the same coupon-or-plain choice as the first load, so a coupon
                // still stored in the shared parameters is applied again rather than dropped.
                ShowHorizontalError(modifier = Modifier.fillMaxSize(),
                    onRetry = {
                        appNavigationViewModel.globalParameter.getOrDefault(
                            "brand_bundle_coupon_id", null
                        )?.let { couponId ->
                            viewModel.applyCoupon(transactionId, couponId as String) { isLogin ->
                                if (isLogin == true){
                                    navController.navigate("LoginScreen")
                                }
                            }
                        } ?: run {
                            viewModel.getBundleSummary(transactionId) { isLogin ->
                                if (isLogin == true){
                                    navController.navigate("LoginScreen")
                                }
                            }
                        }
                    })
            }

            is Result.Loading -> {
                // The placeholder follows the order of the loaded layout: the summary card, a
                // divider, two bordered rows where the GST and coupon boxes go, a divider, one
                // more row where the rules go, a divider, then a final block in place of the pay
                // button.
                Column {
                    BookingSummaryShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(MaterialTheme.shapes.extraSmall)
                            .border(
                                width = space.space1,
                                brush = secondaryBorderGradient,
                                shape = MaterialTheme.shapes.extraSmall
                            )
                    )
                    Spacer(modifier = Modifier.height(space.space16))
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.outline,
                    )
                    Spacer(modifier = Modifier.height(space.space16))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(space.space48)
                            .border(
                                width = space.space1,
                                brush = secondaryBorderGradient,
                                shape = MaterialTheme.shapes.extraSmall
                            ), verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Padding comes after width, so the box is space253 wide but the shimmer
                        // is drawn only inside it. The visible bar is space253 minus space8 wide
                        // and starts space8 in from the row edge.
                        Box(
                            modifier = Modifier
                                .height(space.space12)
                                .width(space.space253)
                                .padding(start = space.space8)
                                .clip(
                                    shape = RoundedCornerShape(space.space2)
                                )
                                .shimmerEffect()
                        )
                    }
                    Spacer(modifier = Modifier.height(space.space16))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(space.space48)
                            .border(
                                width = space.space1,
                                brush = secondaryBorderGradient,
                                shape = MaterialTheme.shapes.extraSmall
                            ), verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .height(space.space12)
                                .width(space.space253)
                                .padding(start = space.space8)
                                .clip(
                                    shape = RoundedCornerShape(space.space2)
                                )
                                .shimmerEffect()
                        )
                    }
                    Spacer(modifier = Modifier.height(space.space16))
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.outline,
                    )
                    Spacer(modifier = Modifier.height(space.space16))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(space.space48)
                            .border(
                                width = space.space1,
                                brush = secondaryBorderGradient,
                                shape = MaterialTheme.shapes.extraSmall
                            ), verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .height(space.space12)
                                .width(space.space253)
                                .padding(start = space.space8)
                                .clip(
                                    shape = RoundedCornerShape(space.space2)
                                )
                                .shimmerEffect()
                        )
                    }
                    Spacer(modifier = Modifier.height(space.space16))
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.outline,
                    )
                    Spacer(modifier = Modifier.height(space.space16))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(space.space55)
                            .clip(
                                shape = MaterialTheme.shapes.extraSmall
                            )
                            .shimmerEffect()
                    )
                }

            }

            is Result.Success<BundleSummaryDTO> -> {
                // The body!! call requires every Success to carry a summary. The shared scroll
                // state is passed on for the rules section.
                SummaryCard(
                    membershipId,
                    transactionId,
                    navController,
                    viewModel,
                    appNavigationViewModel,
                    getPurchaseBundleSummaryFlow.body!!,
                    scrollState
                )
            }

            else -> {}
        }
    }

    // Both values are read from isShowDialogFlow. afterPaymentDone turns the dialog on, and
    // handleBundleSummaryNavigation turns it off through viewModel.isShowDialog.
    val isShowDialog = viewModel.isShowDialogFlow.collectAsStateWithLifecycle().value
    val showDialog = viewModel.isShowDialogFlow.collectAsStateWithLifecycle().value
    // Placed after the column, so the progress dialog is not part of the scrolled content. It
    // takes the progressing strings, and both of its callbacks are empty lambdas.
    ShowDialog(
        null,
        R.string.progressing,
        R.string.progressing_your_bundle_purchase,
        showDialog,
        isShowDialog,
        false,
        { },
        { }
    )
}

@Composable
fun SummaryCard(
    membershipId: String,
    transactionId: String,
    navController: NavController,
    viewModel: BundleDetailSummaryViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    bundleSummaryDTO: BundleSummaryDTO,
    scrollState: ScrollState
) {
    // Filled only inside the pay button's click handler. Values are typed Any? so strings and raw
    // amounts can sit in the same analytics map.
    val listOfPrivilege = HashMap<String, Any?>()
    val paymentContract = PaymentContract()
    // The remembered result callback is rebuilt only when one of its keys changes, so it works on
    // the current summary and controllers. Results whose isPaymentDone is false are ignored, and
    // nothing else happens on screen.
    val activityResultLauncher = rememberLauncherForActivityResult(
        paymentContract,
        onResult = remember(
            viewModel,
            appNavigationViewModel,
            membershipId,
            bundleSummaryDTO,
            navController
        ) {
            { result: RazorpayTransaction ->
                if (result.isPaymentDone) {
                    afterPaymentDone(
                        result,
                        viewModel,
                        appNavigationViewModel,
                        membershipId,
                        bundleSummaryDTO,
                        navController
                    )
                }
            }
        })
    val space = MaterialTheme.space
    // The summary card is one bordered column. Each key-value row below fills the width and has
    // space12 padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = space.space24)
            .border(
                width = space.space1,
                shape = MaterialTheme.shapes.extraSmall,
                brush = secondaryBorderGradient
            )
    ) {
        // The title is pinned to the start and the Edit link to the end of the same Box, so both
        // share one header line.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(space.space12), contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.booking_summary),
                modifier = Modifier.align(Alignment.CenterStart),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            TextWithBottomDivider(
                Modifier.align(Alignment.CenterEnd),
                R.string.edit,
                MaterialTheme.typography.labelMedium
            ) {
                // Edit goes back one entry on the back stack instead of navigating to a named
                // route.
                navController.popBackStack()
            }
        }
        // Membership Summery
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .width(LocalConfiguration.current.screenWidthDp.dp - 50.dp)
                .padding(space.space12), key = R.string.label_membership_name,
            value = bundleSummaryDTO.membershipDetails?.name
                ?: stringResource(id = R.string.not_available)
        )

        // Shows one badge per entry in categoryInfo, and no badges when the list is missing.
        KeyValueSpaceTypeText(
            modifier = Modifier
                .fillMaxWidth()
                .width(LocalConfiguration.current.screenWidthDp.dp - 50.dp)
                .padding(space.space12),
            key = R.string.category,
            bundleSummaryDTO.membershipDetails?.categoryInfo ?: emptyList()
        )

        // Visits are summed across categories, so visits of 10 and 5 show "15". The reduce needs
        // at least one category and non-null visit counts. A null categoryInfo falls back to
        // not_available.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .width(LocalConfiguration.current.screenWidthDp.dp - 50.dp)
                .padding(space.space12), key = R.string.number_of_visit,
            value = bundleSummaryDTO.membershipDetails?.categoryInfo?.map { it.visits }
                ?.reduce { acc, i -> acc?.plus(i!!)!! }?.toString()
                ?: stringResource(id = R.string.not_available)
        )
        // The actualAmount is formatted through price_format_double_up_to_2, and a missing amount
        // shows not_available.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .width(LocalConfiguration.current.screenWidthDp.dp - 50.dp)
                .padding(space.space12), key = R.string.price_label,
            value = bundleSummaryDTO.amount?.actualAmount?.let {
                stringResource(
                    id = R.string.price_format_double_up_to_2, it
                )
            }
                ?: stringResource(id = R.string.not_available)
        )

        // The discount row appears only when a coupon is attached and is drawn in the primary
        // colour. It needs the coupon's amount.actualAmount to be present.
        bundleSummaryDTO.couponDetails?.let { couponDetails ->
            KeyValueText(
                modifier = Modifier
                    .fillMaxWidth()
                    .width(LocalConfiguration.current.screenWidthDp.dp - 50.dp)
                    .padding(space.space12),
                key = R.string.discount,
                value = stringResource(
                    id = R.string.negative_price_format_double_up_to_2,
                    couponDetails.amount?.actualAmount!!
                ),
                keyColor = MaterialTheme.colorScheme.primary,
                valueColor = MaterialTheme.colorScheme.primary
            )
        }

        // Both sides are optional here. The label puts the tax value into label_taxes_percent_gst
        // or shows not_available, while the value falls back to na instead.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .width(LocalConfiguration.current.screenWidthDp.dp - 50.dp)
                .padding(space.space12),
            key = bundleSummaryDTO.tax?.let {
                stringResource(
                    id = R.string.label_taxes_percent_gst, it
                )
            } ?: stringResource(id = R.string.not_available),
            value = bundleSummaryDTO.taxableAmount?.actualAmount?.let {
                stringResource(id = R.string.price_format_double_up_to_2, it)
            } ?: stringResource(id = R.string.na)
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = space.space16),
            color = MaterialTheme.colorScheme.outline
        )

        // The grand total reads totalAmount.actualAmount, the same field that the analytics "Grand
        // Total" entry records.
        KeyValueTextWhiteBold(
            modifier = Modifier
                .fillMaxWidth()
                .width(LocalConfiguration.current.screenWidthDp.dp - 50.dp)
                .padding(space.space12),
            key = R.string.grand_total,
            value = bundleSummaryDTO.totalAmount?.actualAmount?.let {
                stringResource(id = R.string.price_format_double_up_to_2, it)
            } ?: stringResource(id = R.string.not_available)
        )
    }

    Spacer(Modifier.height(space.space16))
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.outline
    )
    Spacer(Modifier.height(space.space16))
    // Tapping the GST box opens ApplyGSTScreen for this transaction. Add and remove actions from
    // inside the box call gstOperation with the same transaction id, and a true callback value
    // sends the user to LoginScreen.
    AddGSTNo(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = space.space1,
                shape = MaterialTheme.shapes.extraSmall,
                brush = secondaryBorderGradient
            )
            .clickable {
                navController.navigate(
                    "ApplyGSTScreen/$transactionId"
                )
            }, gstDetails = bundleSummaryDTO.gstDetails, onGstAction = remember(
            viewModel, transactionId, navController
        ) {
            { isAdd: Boolean, gstId: String ->
                viewModel.gstOperation(isAdd, transactionId, gstId) {
                    if (it == true) {
                        navController.navigate("LoginScreen")
                    }
                }
            }
        })
    Spacer(Modifier.height(space.space16))

    // The route's first segment is the category ids encoded as a JSON array, and a missing list
    // encodes as null. It is followed by the MULTI_MEMBERSHIP ordinal, the literal 3 and the
    // transaction id. Coupon removal takes its id from AddCoupon and reuses the same login
    // redirect.
    AddCoupon(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = space.space1,
                shape = MaterialTheme.shapes.extraSmall,
                brush = secondaryBorderGradient
            )
            .clickable {
                // categoryIds / couponType / screenType / id
                navController.navigate(
                    route = "ApplyCouponScreen" + "/${Json.encodeToString(
                        bundleSummaryDTO.membershipDetails?.categoryInfo?.map { it.categoryId }
                    )}/${CouponType.MULTI_MEMBERSHIP.ordinal}/${3}/${transactionId}"
                )
            },
        couponDetails = bundleSummaryDTO.couponDetails,
        onRemoveCoupon = remember(viewModel, transactionId, navController) {
            { couponId: String ->
                viewModel.removeCoupon(
                    transactionId, couponId
                ) { isLogin ->
                    if (isLogin == true) {
                        navController.navigate("LoginScreen")
                    }
                }
            }
        })

    Spacer(Modifier.height(space.space16))
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.outline
    )
    Spacer(Modifier.height(space.space16))

    // The rules section receives the negation of isExpandRules. Toggling goes through
    // onExpandChanged, so the state lives in the view model and survives recomposition. Opening
    // and closing times are fixed strings.
    val isExpanded by viewModel.isExpandRules.collectAsStateWithLifecycle()
    RulesSection(
        modifier = Modifier.fillMaxWidth(),
        openingTime = "08:00",
        closingTime = "20:00",
        isExpanded = !isExpanded,
        scrollState = scrollState,
        onExpandChanged = { viewModel.onExpandChanged() })

    Spacer(Modifier.height(space.space16))
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.outline
    )
    Spacer(Modifier.height(space.space24))
    // The analytics map is filled only on tap. "Grand Total" is taken from totalAmount.actualAmount,
    // or empty when it is missing. List-valued entries are stored
    // as their toString form, for example "[10 visits, 5 visits]".
    SimpleButton(
        modifier = Modifier.fillMaxWidth(),
        caption = R.string.proceed_to_pay,
        onClick = {
            listOfPrivilege["Membership Name"] = bundleSummaryDTO.membershipDetails?.name.toString()
            listOfPrivilege["No.of visits"] = bundleSummaryDTO.membershipDetails?.categoryInfo?.map{
                "${it.visits} visits"
            }.toString()
            listOfPrivilege["Bundle Category"] = bundleSummaryDTO.membershipDetails?.categoryInfo?.map {
                it.categoryName.toString()
            }.toString()
            listOfPrivilege["Bundle Details"] = ""
            listOfPrivilege["Bundle Charges"] = bundleSummaryDTO.totalAmount?.let {
                // "Bundle Charges" reads totalAmount.amount, whereas "Grand Total" below reads
                // totalAmount.actualAmount.
                it.amount
            } ?: ""
            listOfPrivilege["Taxes"] = bundleSummaryDTO.taxableAmount?.let {
                // "Taxes" records the taxable amount's actualAmount, or an empty string when
                // taxableAmount is missing.
                it.actualAmount
            } ?: ""
            listOfPrivilege["Grand Total"] = bundleSummaryDTO.totalAmount?.actualAmount ?: ""
            listOfPrivilege["GST no."] = bundleSummaryDTO.gstDetails?.gstNo ?: ""
            listOfPrivilege["Coupon Applied"] = bundleSummaryDTO.couponDetails?.id ?: ""
            appNavigationViewModel.weAnalytics.track("Bundle Summary",listOfPrivilege)
            bundleSummaryDTO.totalAmount?.let {
                // Payment is launched only when totalAmount exists, after the analytics event. The
                // price sent is totalAmount.amount as a Double, serialised as a Price JSON string,
                // with the MEMBERSHIP_PURCHASE ordinal as the transaction type. With no
                // totalAmount, a tap only records analytics.
                activityResultLauncher.launch(
                    RazorpayTransactionRequest(
                        price = Json.encodeToString(
                            Price.serializer(), Price(
                                amount = it.amount.toDouble()
                            )
                        ),
                        transactionIdType = WalletTransactionTypes.MEMBERSHIP_PURCHASE.ordinal
                    )
                )
            }
        })
    Spacer(modifier = Modifier.height(space.space16))
}

/**
 * Called only for payments reported done. It turns the progress dialog on, posts the purchase and
 * passes the view model's result to the navigation step. A null paymentId is replaced by
 * "DEMO_PAYMENT-WALLET" in both calls, and that exact string later marks the payment mode as
 * Wallet, so the literals must stay equal.
 */
private fun afterPaymentDone(
    result: RazorpayTransaction,
    viewModel: BundleDetailSummaryViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    membershipId: String,
    bundleSummaryDTO: BundleSummaryDTO,
    navController: NavController
) {
    viewModel.isShowDialog(true)
    viewModel.postPurchaseUpdate(
        membershipId = membershipId, razorpayPaymentId = result.paymentId ?: "DEMO_PAYMENT-WALLET"
    ) {
        handleBundleSummaryNavigation(
            it,
            viewModel,
            appNavigationViewModel,
            bundleSummaryDTO,
            result.paymentId ?: "DEMO_PAYMENT-WALLET",
            navController
        )
    }
}

/**
 * Builds the confirmation data once, then branches on the purchase result. The transactionId
 * parameter receives the payment id from afterPaymentDone, not the bundle transaction id. Any
 * other Result state neither closes the dialog nor navigates.
 */
private fun handleBundleSummaryNavigation(
    result: Result<Unit>,
    viewModel: BundleDetailSummaryViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    bundleSummaryDTO: BundleSummaryDTO,
    transactionId: String,
    navController: NavController
) {
    // Each category becomes "name:visits visits", for example "A:10 visits". A null categoryInfo
    // gives null here, which becomes an empty visitsDetail list.
    val membershipBelongsCategories = bundleSummaryDTO.membershipDetails?.categoryInfo?.map {
        "${it.categoryName}:${it.visits} visits"
    }
    // This is the same sum as the on-screen visit count, so 10 and 5 give 15. A null categoryInfo
    // gives null, which becomes totalVisits 0.
    val noOfVisit = bundleSummaryDTO.membershipDetails?.categoryInfo?.map { it.visits }
        ?.reduce { acc, i -> acc!! + i!! }
    // linkedMapOf keeps insertion order, so the confirmation data lists the membership name before
    // the space category.
    val bundleSummaryData = linkedMapOf<String, String>()
    bundleSummaryData["Membership Name:"] = bundleSummaryDTO.membershipDetails?.name ?: "N/A"
    // Only the first category's name is kept. A null list yields the string "null", and first()
    // needs at least one entry.
    bundleSummaryData["Space Category"] =
        bundleSummaryDTO.membershipDetails?.categoryInfo?.first()?.categoryName.toString()
    when (result) {
        is Result.Error -> {
            // The dialog is closed before anything else on the failure path.
            viewModel.isShowDialog(false)
            val analyticsMap = HashMap<String,Any>()
            // The amount must be present here, and the reason is the string form of the error
            // message.
            analyticsMap["Amount"] = bundleSummaryDTO.totalAmount?.actualAmount!!
            analyticsMap["Reason"] = result.errorResponse.error.message.toString()
            // Wallet is chosen only when the id equals the fallback literal from afterPaymentDone;
            // any real payment id counts as Razorpay.
            analyticsMap["Payment Mode"] = if (transactionId != "DEMO_PAYMENT-WALLET") "Payment Gateway - Razorpay" else "Wallet"
            analyticsMap["Transaction Id"] = transactionId
            appNavigationViewModel.weAnalytics.track("ML Bundle - Purchase Failed",analyticsMap)
            // Route segments are the status ordinal, the screen type ordinal, a message, then the
            // JSON ConfirmationData, encoded as it may hold a '/' (a name, or the "N/A" fallback).
            // The message's embedded newlines are sent as part of the path.
            navController.navigate(
                route = "PaymentConfirmationScreen" +
                        "/${Status.Error.ordinal}" +
                        "/${ConfirmationScreenType.Bundle.ordinal}" +
                        "/Sorry! Your booking of $noOfVisit visits\n" +
                        "Bundle Membership was failed./${
                            Uri.encode(Json.encodeToString(
                                ConfirmationData(
                                    data = bundleSummaryData,
                                    visitsDetail = membershipBelongsCategories ?: emptyList(),
                                    totalVisits = noOfVisit ?: 0
                                )
                            ))
                        }"
            )
        }

        is Result.Success<Unit> -> {
            val analyticsMap = HashMap<String,Any>()
            analyticsMap["Amount"] = bundleSummaryDTO.totalAmount?.actualAmount!!
            analyticsMap["Payment Mode"] = if (transactionId != "DEMO_PAYMENT-WALLET") "Payment Gateway - Razorpay" else "Wallet"
            analyticsMap["Transaction Id"] = transactionId
            appNavigationViewModel.weAnalytics.track("ML Bundle - Purchase Success",analyticsMap)
            // On success the event is tracked first and the dialog is closed afterwards.
            viewModel.isShowDialog(false)
            // Unlike the failure route, this one adds SpaceType.MembershipType to
            // ConfirmationData, and its message spans three lines. The JSON segment is URI-encoded
            // the same way.
            navController.navigate(
                route = "PaymentConfirmationScreen" +
                        "/${Status.Success.ordinal}" +
                        "/${ConfirmationScreenType.Bundle.ordinal}" +
                        "/Congratulations! Your booking of $noOfVisit visits\n" +
                        "Bundle Membership was successful.\n" +
                        "Have a productive day!/${
                            Uri.encode(Json.encodeToString(
                                ConfirmationData(
                                    data = bundleSummaryData,
                                    visitsDetail = membershipBelongsCategories ?: emptyList(),
                                    totalVisits = noOfVisit ?: 0,
                                    spaceType = SpaceType.MembershipType
                                )
                            ))
                        }"
            )
        }

        else -> {}
    }
}

/**
 * Puts the label at the start and the badge chips at the end of one ConstraintLayout row. Both are
 * linked to the parent's top and bottom, so they centre vertically.
 */
@Composable
fun KeyValueSpaceTypeText(
    modifier: Modifier,
    key: Int,
    categoryInfo: List<CategoryInfo>
) {
    ConstraintLayout(modifier = modifier) {
        val (text1, text2) = createRefs()
        Text(
            text = stringResource(id = key),
            modifier = Modifier.constrainAs(text1) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // FlowRow wraps badges onto further lines when they do not fit, with space4 between them
        // horizontally.
        androidx.compose.foundation.layout.FlowRow(
            modifier = Modifier.constrainAs(text2) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(MaterialTheme.space.space4)
        ) {
            CategoryChips(categoryInfo)
        }
    }
}

/**
 * Both texts use bodySmall in onSurface. Their positions come from the shared label and value
 * constraint sets.
 */
@Composable
fun KeyValueTextWhiteBold(
    modifier: Modifier,
    key: Int,
    value: String
) {
    ConstraintLayout(modifier = modifier) {
        val (text1, text2) = createRefs()
        Text(
            text = stringResource(id = key),
            modifier = Modifier.constrainAs(text1, KeyValueTextWhiteBoldLabelConstraints),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = value,
            modifier = Modifier.constrainAs(text2, KeyValueTextWhiteBoldValueConstraints),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * One badge image per category, in list order.
 */
@Composable
private fun CategoryChips(categoryInfo: List<CategoryInfo>) {
    // Helper.getBadgeIcon turns each categoryName into a drawable resource id for painterResource.
    // Every badge has the same content description.
    categoryInfo.forEach { category ->
        Image(
            painter = painterResource(Helper.getBadgeIcon(category.categoryName)),
            contentDescription = "Badge icon"
        )
    }
}
