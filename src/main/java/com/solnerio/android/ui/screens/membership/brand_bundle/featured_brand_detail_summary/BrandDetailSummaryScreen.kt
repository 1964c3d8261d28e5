/*
 * Shows the summary of a brand bundle purchase and drives its payment. BrandDetailSummaryScreen
 * logs the screen and sets the top bar. On creation it either applies a coupon id kept in the
 * navigation view model's global parameters or fetches the summary.
 * BrandDetailSummaryScreenContent observes the view model's summary flow and shows an error with
 * retry, a shimmer placeholder or SummaryCard. SummaryCard lists the price breakdown, GST and
 * coupon controls and the rules, then tracks analytics and launches the payment contract. A
 * finished payment goes through afterPaymentDone and handleBrandSummaryNavigation, which post the
 * purchase, toggle the progress dialog and open the confirmation screen.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_brand_detail_summary

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.ScrollState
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
import androidx.compose.ui.platform.LocalConfiguration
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
import com.solnerio.android.ui.components.KeyImageText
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
import com.solnerio.data.pojo.other.RazorpayTransaction
import com.solnerio.data.pojo.request_model.RazorpayTransactionRequest
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import com.solnerio.data.util.JsonSerializer
import com.solnerio.data.util.Status

@Composable
fun BrandDetailSummaryScreen(
    membershipId: String,
    transactionId: String,
    navController: NavController,
    viewModel: BrandDetailSummaryViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // Runs once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        // Sends a fixed screen name to the analytics tracker, so it is recorded once for each time
        // the screen enters composition.
        Analytics.weAnalytics.screenNavigated("Brand Detail Summary Screen")
    }
    // Runs the block when the lifecycle reaches ON_CREATE, so the first data load starts from the
    // lifecycle event and not from recomposition.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_CREATE
    ) {
        // Passes the title, three booleans and a tag string to AppNavigationViewModel as they
        // stand. Their meaning lies in writeTopBarData.
        appNavigationViewModel.writeTopBarData(
            "Multilocation Summary",
            false,
            true,
            false,
            "BundleDetailSummaryScreen"
        )
        // getOrDefault gives null when the key was never stored, and that null picks the plain
        // summary fetch. A stored value that is not a String makes the `as String` cast below
        // throw ClassCastException.
        val couponId = appNavigationViewModel.globalParameter.getOrDefault("brand_bundle_coupon_id", null)
        if (couponId != null) {
            // When a coupon id is stored, only applyCoupon is called on this path and
            // getBrandSummary is not. Its callback argument true sends the user to the login
            // screen.
            viewModel.applyCoupon(transactionId, couponId as String) {
                if (it) {
                    navController.navigate("LoginScreen")
                }
            }
        } else {
            // The trailing lambda is the callback getBrandSummary invokes. It wipes app data first
            // and then clears preferences, and it navigates to login only when clearPreferenceData
            // reports true.
            viewModel.getBrandSummary(transactionId) {
                viewModel.deleteAllAppData()
                viewModel.clearPreferenceData {
                    if (it) {
                        navController.navigate("LoginScreen")
                    }
                }
            }
        }
    }
    // Composed on every recomposition, independent of the lifecycle effect above, so the content
    // renders whatever state the flow holds at that moment.
    BrandDetailSummaryScreenContent(
        membershipId,
        transactionId,
        navController,
        viewModel,
        appNavigationViewModel
    )
}

@Composable
fun BrandDetailSummaryScreenContent(
    membershipId: String,
    transactionId: String,
    navController: NavController,
    viewModel: BrandDetailSummaryViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // .value here makes this composable recompose on each new Result the view model emits.
    val bundleSummaryResult =
        viewModel.getPurchaseBrandSummaryFlow.collectAsStateWithLifecycle().value
    val rootScrollState = rememberScrollState() //** Main scroll state
    // The same scroll state is later handed to SummaryCard, so RulesSection works with the scroll
    // position of this whole page and not with a nested scroller.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = MaterialTheme.space.space16
            )
            .verticalScroll(rootScrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        when (bundleSummaryResult) { //** Bundle Summary
            is Result.Error -> {
                // Retry repeats the branch of the ON_CREATE effect. It applies the stored coupon
                // if there is one and otherwise refetches the summary, with the same
                // logout-to-login callbacks.
                ShowHorizontalError(modifier = Modifier.fillMaxSize(),
                    onRetry = {
                        val couponId =
                            appNavigationViewModel.globalParameter.getOrDefault("brand_bundle_coupon_id", null)
                        if (couponId != null) {
                            viewModel.applyCoupon(transactionId, couponId as String) {
                                if (it) {
                                    navController.navigate("LoginScreen")
                                }
                            }
                        } else {
                            viewModel.getBrandSummary(transactionId) {
                                viewModel.deleteAllAppData()
                                viewModel.clearPreferenceData {
                                    if (it) {
                                        navController.navigate("LoginScreen")
                                    }
                                }
                            }
                        }
                    })
            }

            is Result.Loading -> {
                // The placeholder follows the loaded layout in order: a summary card shimmer,
                // three bordered rows for GST, coupon and rules, dividers between them, and a
                // final block in place of the pay button.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // BookingSummaryShimmer gets the same extraSmall clip and gradient border as
                    // the real summary card, so the switch to content keeps the outline in place.
                    BookingSummaryShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(MaterialTheme.shapes.extraSmall)
                            .border(
                                MaterialTheme.space.space1,
                                secondaryBorderGradient,
                                MaterialTheme.shapes.extraSmall
                            )
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.outline
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.space.space48)
                            .border(
                                MaterialTheme.space.space1,
                                secondaryBorderGradient,
                                MaterialTheme.shapes.extraSmall
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The padding comes before clip and shimmerEffect, so the shimmer bar is
                        // drawn only inside the start padding and stays inset from the row's left
                        // border.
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
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.space.space48)
                            .border(
                                MaterialTheme.space.space1,
                                secondaryBorderGradient,
                                MaterialTheme.shapes.extraSmall
                            ),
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
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.outline
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.space.space48)
                            .border(
                                MaterialTheme.space.space1,
                                secondaryBorderGradient,
                                MaterialTheme.shapes.extraSmall
                            ),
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
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.outline
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                    // This box has no border. It is clipped and shimmered across the full width,
                    // standing in for the proceed button.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.space.space55)
                            .clip(MaterialTheme.shapes.extraSmall)
                            .shimmerEffect()
                    )
                }
            }

            is Result.Success -> {
                // The Success branch takes body as non-null; `!!` throws NullPointerException if a
                // success ever carries a null body.
                SummaryCard(
                    membershipId,
                    transactionId,
                    navController,
                    viewModel,
                    appNavigationViewModel,
                    bundleSummaryResult.body!!,
                    rootScrollState
                )
            }
        }
    }
    // These string resource ids are the title and subtitle of the progress dialog shown while a
    // purchase is posted.
    val message = R.string.progressing
    val submessage = R.string.progressing_your_brand_purchase
    val isLoading = viewModel.isShowDialogFlow.collectAsStateWithLifecycle().value
    val cancellable = viewModel.isShowDialogFlow.collectAsStateWithLifecycle().value
    // The dialog's visibility follows isShowDialogFlow, which afterPaymentDone sets to true and
    // handleBrandSummaryNavigation sets to false. Both callbacks passed here are empty, so user
    // actions on the dialog change no state on this screen.
    ShowDialog(
        null,
        message,
        submessage,
        cancellable,
        isLoading,
        false,
        { _ ->

        },
        {}
    )
}

@Composable
fun SummaryCard(
    membershipId: String,
    transactionId: String,
    navController: NavController,
    viewModel: BrandDetailSummaryViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    bundleSummaryDTO: BundleSummaryDTO,
    scrollState: ScrollState
) {
    // The map is created fresh on each recomposition. It is filled only inside the proceed click,
    // and repeated clicks overwrite the same keys before each track call.
    val map = hashMapOf<String, Any>()

    // The launcher is registered with PaymentContract, and its callback receives the
    // RazorpayTransaction result. Only a result with isPaymentDone goes on to afterPaymentDone;
    // any other result ends here with nothing shown.
    val rzpTransactionLauncher = rememberLauncherForActivityResult(
        PaymentContract()
    ) { razorpayTransaction ->
        if (razorpayTransaction.isPaymentDone) {
            afterPaymentDone(
                bundleSummaryDTO,
                razorpayTransaction,
                viewModel,
                appNavigationViewModel,
                membershipId,
                navController
            )
        }
    }
    // The bordered card holds the label row and the key-value rows from membership name to grand
    // total, in that order.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                MaterialTheme.space.space1,
                secondaryBorderGradient,
                MaterialTheme.shapes.extraSmall
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.space.space12), contentAlignment = Alignment.Center
        ) { //*Label
            Text(
                text = stringResource(R.string.booking_summary),
                modifier = Modifier.align(Alignment.CenterStart),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            // Edit pops the back stack, returning to whatever screen pushed this summary.
            TextWithBottomDivider(
                modifier = Modifier.align(Alignment.CenterEnd),
                text = R.string.edit,
                textStyle = MaterialTheme.typography.labelMedium
            ) {
                navController.popBackStack()
            }
        }
        // Falls back to the not-available string when membershipDetails or its name is null.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .width(
                    (LocalConfiguration.current.screenWidthDp - 50).dp
                )
                .padding(MaterialTheme.space.space12),
            key = R.string.label_membership_name,
            value = bundleSummaryDTO.membershipDetails?.name
                ?: stringResource(R.string.not_available)
        )
        // Shows the image of the first brandInfo entry only. When the list is null or empty, the
        // not-applicable string is passed as imageUrl.
        KeyImageText(
            modifier = Modifier
                .fillMaxWidth()
                .width(
                    (LocalConfiguration.current.screenWidthDp - 50).dp
                )
                .padding(MaterialTheme.space.space12),
            key = R.string.brand,
            imageUrl = bundleSummaryDTO.membershipDetails?.brandInfo?.firstOrNull()?.image
                ?: stringResource(R.string.na),
            imageWidth = MaterialTheme.space.space22,
            imageHeight = MaterialTheme.space.space80
        )
        // The elvis mixes the visits value with a String, so the result is converted with
        // toString. For example, visits 5 gives "5" and a missing entry gives the not-available
        // text.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .width(
                    (LocalConfiguration.current.screenWidthDp - 50).dp
                )
                .padding(MaterialTheme.space.space12),
            key = R.string.number_of_visit,
            value = (bundleSummaryDTO.membershipDetails?.brandInfo?.firstOrNull()?.visits
                ?: stringResource(R.string.not_available)).toString()
        )

        // actualAmount is formatted through the price format resource; a null amount anywhere on
        // the chain shows the not-available text.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .width(
                    (LocalConfiguration.current.screenWidthDp - 50).dp
                )
                .padding(MaterialTheme.space.space12),
            key = R.string.price_label,
            value = bundleSummaryDTO.amount?.actualAmount?.let {
                stringResource(
                    R.string.price_format_double_up_to_2,
                    it
                )
            } ?: stringResource(R.string.not_available)
        )

        // The discount row appears only when couponDetails is present. It expects that coupon to
        // carry amount.actualAmount, and `!!` throws NullPointerException when it does not.
        val couponDet = bundleSummaryDTO.couponDetails
        if (couponDet != null) {
            KeyValueText(
                modifier = Modifier
                    .fillMaxWidth()
                    .width(
                        (LocalConfiguration.current.screenWidthDp - 50).dp
                    )
                    .padding(MaterialTheme.space.space12),
                key = R.string.discount,
                value = stringResource(
                    R.string.negative_price_format_double_up_to_2,
                    couponDet.amount?.actualAmount!!
                ),
                keyColor = MaterialTheme.colorScheme.primary,
                valueColor = MaterialTheme.colorScheme.primary,
            )
        }

        // The key label holds the tax value through a format resource, while the value shows
        // taxableAmount. Each side falls back on its own when null, to different strings.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .width(
                    (LocalConfiguration.current.screenWidthDp - 50).dp
                )
                .padding(MaterialTheme.space.space12),
            key = bundleSummaryDTO.tax?.let {
                stringResource(
                    R.string.label_taxes_percent_gst,
                    it
                )
            }
                ?: stringResource(R.string.not_available),
            value = bundleSummaryDTO.taxableAmount?.actualAmount?.let {
                stringResource(
                    R.string.price_format_double_up_to_2,
                    it
                )
            } ?: stringResource(R.string.na)
        )

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.outline
        )

        // The grand total uses totalAmount.actualAmount, the same field the proceed button later
        // charges.
        KeyValueTextWhiteBold(
            modifier = Modifier
                .fillMaxWidth()
                .width(
                    (LocalConfiguration.current.screenWidthDp - 50).dp
                )
                .padding(MaterialTheme.space.space12),
            keyId = R.string.grand_total,
            value = bundleSummaryDTO.totalAmount?.actualAmount?.let {
                stringResource(
                    R.string.price_format_double_up_to_2,
                    it
                )
            } ?: stringResource(R.string.not_available)
        )
    }

    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.outline
    )
    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))


    // Tapping the GST box opens ApplyGSTScreen with this transactionId. The component's callback
    // reports whether a GST entry is added or removed and its id, which gstOperation applies for
    // this transaction.
    AddGSTNo(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                MaterialTheme.space.space1,
                secondaryBorderGradient,
                MaterialTheme.shapes.extraSmall
            )
            .clickable {
                navController.navigate("ApplyGSTScreen/${transactionId}")
            },
        gstDetails = bundleSummaryDTO.gstDetails
    ) { isAdding, gstId ->
        viewModel.gstOperation(isAdding, transactionId, gstId) {
            if (it) {
                navController.navigate("LoginScreen")
            }
        }
    }
    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

    AddCoupon(modifier = Modifier
        .fillMaxWidth()
        .border(
            MaterialTheme.space.space1,
            secondaryBorderGradient,
            MaterialTheme.shapes.extraSmall
        )
        .clickable {
            // enterpriseId comes from the first brandInfo entry only. If it is null, string
            // concatenation puts the literal text "null" in that route segment.
            val enterpriseId =
                bundleSummaryDTO.membershipDetails?.brandInfo?.firstOrNull()?.enterpriseId
            // Route segments in order: enterprise id, the ordinal of CouponType.MULTI_MEMBERSHIP,
            // the fixed value 2, then the transaction id. The receiving route must read them in
            // this order.
            navController.navigate(
                "ApplyCouponScreen/" + enterpriseId + "/${CouponType.MULTI_MEMBERSHIP.ordinal}" + "/2" + "/$transactionId"
            )
        },
        couponDetails = bundleSummaryDTO.couponDetails,
        onRemoveCoupon = {
            viewModel.removeCoupon(transactionId, it) {
                if (it) {
                    navController.navigate("LoginScreen")
                }
            }
        })
    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.outline
    )
    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

    // The opening and closing times are fixed strings here. isExpanded is the negation of
    // isExpandRules, so the section shows expanded while that flow holds false, and changes go
    // back through onExpandChanged.
    RulesSection(
        modifier = Modifier.fillMaxWidth(),
        openingTime = "08:00",
        closingTime = "20:00",
        isExpanded = !viewModel.isExpandRules.collectAsStateWithLifecycle().value,
        scrollState = scrollState,
        onExpandChanged = viewModel::onExpandChanged
    )
    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.outline
    )
    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
    SimpleButton(
        modifier = Modifier.fillMaxWidth(), caption = R.string.proceed_to_pay
    ) {
        // toString on a null name gives the text "null", not an empty string.
        map["Membership Name"] = bundleSummaryDTO.membershipDetails?.name.toString()
        // Records the visits of every brandInfo entry as a list of strings, while the card shows
        // only the first entry. A null list records an empty string.
        map["No.of visits"] =
            bundleSummaryDTO.membershipDetails?.brandInfo?.map { it.visits.toString() } ?: ""
        map["Brand Name"] =
            bundleSummaryDTO.membershipDetails?.brandInfo?.map { it.brandName.toString() }
                ?: ""
        map["Enterprise ID"] =
            bundleSummaryDTO.membershipDetails?.brandInfo?.map { it.enterpriseId.toString() }
                ?: ""
        // Bundle Charges takes totalAmount.amount, whereas Grand Total takes
        // totalAmount.actualAmount from the same object.
        map["Bundle Charges"] = bundleSummaryDTO.totalAmount?.amount ?: ""
        map["Taxes"] = bundleSummaryDTO.taxableAmount?.actualAmount ?: ""
        // The grand total matches the one shown on the card, or an empty string when it is
        // missing.
        map["Grand Total"] = bundleSummaryDTO.totalAmount?.actualAmount ?: ""
        map["GST no."] = bundleSummaryDTO.gstDetails?.gstNo ?: ""
        map["Coupon Applied"] = bundleSummaryDTO.couponDetails?.id ?: ""

        // The event is tracked before the payment launch and whether or not the launch happens.
        appNavigationViewModel.weAnalytics.track("Brand Summary", map)

        // Payment starts only when totalAmount.actualAmount is present, and nothing happens
        // otherwise. The price is multiplied by 100 before JSON encoding, so a total of 499.5 is
        // sent as 49950. transactionIdType carries the ordinal of MEMBERSHIP_PURCHASE.
        bundleSummaryDTO.totalAmount?.actualAmount?.let { price ->
            rzpTransactionLauncher.launch(
                RazorpayTransactionRequest(
                    price = JsonSerializer.encodeValueIntoJson(
                        Price(price * 100)
                    ), transactionIdType = WalletTransactionTypes.MEMBERSHIP_PURCHASE.ordinal
                )
            )
        }
    }
    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
}

/**
 * Called only from the payment result callback after isPaymentDone, with the summary that the card
 * was built from.
 */
private fun afterPaymentDone(
    summary: BundleSummaryDTO,
    razorpayTransaction: RazorpayTransaction,
    viewModel: BrandDetailSummaryViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    membershipId: String,
    navController: NavController
) {
    // The progress dialog is shown before the purchase update starts, so it covers the whole
    // network call until handleBrandSummaryNavigation hides it.
    viewModel.isShowDialog(true)

    // A null paymentId is replaced by the literal "DEMO_PAYMENT-WALLET". The same literal goes to
    // handleBrandSummaryNavigation as the transaction id, where it selects the Wallet payment
    // mode.
    viewModel.postPurchaseUpdate(
        membershipId = membershipId,
        razorpayPaymentId = razorpayTransaction.paymentId ?: "DEMO_PAYMENT-WALLET"
    ) {
        // The Result from postPurchaseUpdate is passed on unchanged as the first argument.
        handleBrandSummaryNavigation(
            it,
            viewModel,
            appNavigationViewModel,
            summary,
            razorpayTransaction.paymentId ?: "DEMO_PAYMENT-WALLET",
            navController
        )
    }
}

/**
 * The parameter named it is the Result of the purchase update. transactionId here is the payment
 * id or the wallet fallback literal, not the screen's transaction id.
 */
private fun handleBrandSummaryNavigation(
    it: Result<Unit>,
    viewModel: BrandDetailSummaryViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    summary: BundleSummaryDTO,
    transactionId: String,
    navController: NavController
) {
    // A separate analytics map, filled only in the Error or Success branch.
    val map = hashMapOf<String, Any>()

    // Sums visits over all brandInfo entries; for example [3, 5] gives 8. A null list gives null,
    // which the messages show as "null" and ConfirmationData receives as 0. reduce throws on an
    // empty list, and `!!` throws on a null visits value among two or more entries.
    val totalNoOfVisit = summary.membershipDetails?.brandInfo?.map { it.visits }?.reduce { a, b -> (a!! + b!!) }
    val brandName = summary.membershipDetails?.brandInfo?.firstOrNull()?.brandName
    // linkedMapOf keeps insertion order, so the confirmation data lists name, brand and visits in
    // this order. Missing names become "N/A".
    val data = linkedMapOf(
        "Membership Name:" to (summary.membershipDetails?.name ?: "N/A"),
        "Brand Name:" to (brandName ?: "N/A"),
        "No. of Visits:" to totalNoOfVisit.toString()
    )
    // Only Error and Success are handled. Any other Result leaves the dialog as it is and does not
    // navigate.
    if (it is Result.Error) {
        // In the error path the dialog is hidden before tracking. In the success path it is hidden
        // after tracking.
        viewModel.isShowDialog(false)
        // Expects the summary to carry totalAmount.actualAmount. This holds when the payment was
        // launched, since the launch itself needed that value.
        map["Amount"] = summary.totalAmount?.actualAmount!!
        // The fallback literal marks a wallet payment; any real payment id is labelled as the
        // Razorpay gateway.
        map["Payment Mode"] =
            if (transactionId == "DEMO_PAYMENT-WALLET") "Wallet" else "Payment Gateway - Razorpay"
        map["Transaction Id"] = transactionId

        appNavigationViewModel.weAnalytics.track("ML Brand - Purchase Failed", map)

        // The status and screen type go in the route as enum ordinals. The message text is a route
        // segment, so the brand name in it is encoded, as is the ConfirmationData JSON (its names
        // or the "N/A" fallback may hold a slash) in the last segment.
        navController.navigate(
            "PaymentConfirmationScreen/${Status.Error.ordinal}/${ConfirmationScreenType.Brand.ordinal}/Sorry! Your booking of $totalNoOfVisit visits\nbrand with ${Uri.encode(brandName.toString())} was failed./${
                Uri.encode(JsonSerializer.encodeValueIntoJson(
                    ConfirmationData(
                        data = data,
                        totalVisits = totalNoOfVisit ?: 0
                    )
                ))
            }"
        )
    } else if (it is Result.Success) {
        // Fills the same three keys as the error branch, under a different event name.
        map["Amount"] = summary.totalAmount?.actualAmount!!
        map["Payment Mode"] =
            if (transactionId == "DEMO_PAYMENT-WALLET") "Wallet" else "Payment Gateway - Razorpay"
        map["Transaction Id"] = transactionId

        appNavigationViewModel.weAnalytics.track("ML Brand - Purchase Success", map)

        viewModel.isShowDialog(false)

        // Same route shape as the error case, with the Success status ordinal and a longer
        // message. ConfirmationData also sets spaceType to MembershipType, which the error case
        // leaves unset.
        navController.navigate(
            "PaymentConfirmationScreen/${Status.Success.ordinal}/${ConfirmationScreenType.Brand.ordinal}/Congratulations! Your booking of $totalNoOfVisit visits\nbrand with ${Uri.encode(brandName.toString())} was successful.\nHave a productive day!/${
                Uri.encode(JsonSerializer.encodeValueIntoJson(
                    ConfirmationData(
                        data = data,
                        totalVisits = totalNoOfVisit ?: 0,
                        spaceType = SpaceType.MembershipType
                    )
                ))
            }"
        )
    }
}


/**
 * Places the key text at the start and the value text at the end of one row, both in onSurface
 * with bodySmall typography.
 */
@Composable
fun KeyValueTextWhiteBold(
    modifier: Modifier,
    keyId: Int,
    value: String
) {
    ConstraintLayout(modifier = modifier) {
        // Destructuring createRefs yields one reference for each Text below, so each constrainAs
        // call anchors its own text.
        val (keyText, valueText) = createRefs()

        Text(
            text = stringResource(keyId),
            modifier = Modifier.constrainAs(keyText) {
                // Linking both top and bottom to the parent centers the key vertically; the value
                // below is centered the same way at the end edge.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = value,
            modifier = Modifier.constrainAs(valueText) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
