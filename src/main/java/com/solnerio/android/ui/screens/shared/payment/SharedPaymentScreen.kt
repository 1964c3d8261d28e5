package com.solnerio.android.ui.screens.shared.payment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.SimpleButtonWithBorder
import com.solnerio.android.ui.components.TopActionBarTextWithLeftIcon
import com.solnerio.android.ui.components.WalletSection
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope

/**
 * Composable function that represents the shared payment screen.
 *
 * @param price The string representation of the price.
 * @param viewModel The ViewModel responsible for handling the payment logic and data.
 * @param appNavigationViewModel The ViewModel responsible for handling navigation logic.
 * @param onPayBtnClicked Callback function triggered when the "Pay" button is clicked.
 */
@Composable
fun SharedPaymentScreen(
    price: String,
    viewModel: SharedPaymentViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    onPayBtnClicked: (Price) -> Unit
) {
    // Keyed on Unit, the screen event and the balance request run once when the screen enters
    // composition and again only after it leaves and returns.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Shared Payment Screen")
        viewModel.getWalletBalance()
    }
    SharedPaymentScreenContent(
        price,
        viewModel,
        appNavigationViewModel,
        onPayBtnClicked
    )
}

/**
 * Composable function that represents the content of the shared payment screen.
 *
 * @param price The string representation of the price.
 * @param viewModel The ViewModel responsible for handling the payment logic and data.
 * @param appNavigationViewModel The ViewModel responsible for handling navigation logic.
 * @param onPayBtnClicked Callback function triggered when the "Pay" button is clicked.
 */
@SuppressLint("FlowOperatorInvokedInComposition")
@Composable
private fun SharedPaymentScreenContent(
    price: String,
    viewModel: SharedPaymentViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    onPayBtnClicked: (Price) -> Unit
) {
    // The raw Result is passed to WalletSection, which lets it render the loading and error states
    // itself.
    val walletObserver =
        viewModel.getWalletBalanceResponseFlow.collectAsStateWithLifecycle().value

    // This is null until the first emission, so `mobile` falls back to orEmpty until user info
    // arrives.
    val userInfo =
        viewModel.userInfo.collectAsStateWithLifecycle(initialValue = null).value

    val mobile = userInfo?.userInfo?.mobile.orEmpty()

    // A new map is made on each recomposition and is only filled inside walletPayAction.
    val eventAttributes = hashMapOf<String, Any>()

    val context = LocalContext.current

    // parse the price given as json to dayPrice
    val dayPrice: Price = viewModel.getDayPriceFromJson(price)

    // Coroutines in this scope are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    ConstraintLayout(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
    ) {
        // Both guidelines inset the content by space16 from each edge.
        val startGuideLine = createGuidelineFromStart(MaterialTheme.space.space16)
        val endGuideLine = createGuidelineFromEnd(MaterialTheme.space.space16)

        val (topActionBar, walletSection, payWithWalletBtn) = createRefs()

        TopActionBarTextWithLeftIcon(
            modifier = Modifier
                .constrainAs(topActionBar) {
                    topActionBarConstraints(
                        startGuideLine, endGuideLine
                    )
                }
                .fillMaxWidth(),
            text = R.string.payment,
            onActionBtnClicked = topActionBarBack(context)
        )

        // State to track wallet pay check box selection
        val walletCheckBoxSelected =
            viewModel.walletCheckBox.collectAsStateWithLifecycle().value


        val walletCheckedChange = walletCheckedChange(viewModel)


        WalletSection(
            modifier = Modifier.constrainAs(walletSection) {
                walletCheckBoxConstraints(topActionBar)
            },
            // if wallet balance available we have to pass the amount
            walletBalanceAmount = (walletObserver as? Result.Success)?.body?.actualAmount
                ?: 0.0,
            result = walletObserver,
            isShowCheckBox = true,
            isCheckBoxChecked = walletCheckBoxSelected,
            onCheckBoxChecked = walletCheckedChange,
            onRetryBtnClicked = viewModel::getWalletBalance
        )

        // The pay button appears only after the balance loads successfully; while loading or on
        // error, only the wallet section is shown. The `!!` below assumes a successful result
        // always has a body.
        if (walletObserver is Result.Success) {

            // Determine the final day price
            val value: Double = viewModel.getDayPrice(
                walletObserver.body!!,
                dayPrice
            ).collectAsStateWithLifecycle(initialValue = dayPrice.actualAmount).value

            // Button label: a fixed wallet text when the price is zero, otherwise the formatted price
            val amountShownOnPaymentBtn = if (value == 0.0) {
                "Pay via Wallet"
            } else {
                // This shows the same wallet-adjusted day price as `value`, and shows
                // dayPrice.actualAmount until the flow first emits.
                stringResource(
                    R.string.pay_double_format,
                    viewModel.getDayPrice(
                        walletObserver.body!!,
                        dayPrice
                    ).collectAsStateWithLifecycle(initialValue = dayPrice.actualAmount).value
                )
            }


            // onClick is rebuilt with the current `value`, so a click always uses the latest
            // computed price.
            SimpleButtonWithBorder(
                modifier = Modifier.constrainAs(payWithWalletBtn) {
                    walletAmountConstraints(startGuideLine, endGuideLine)
                },
                caption = amountShownOnPaymentBtn,
                onClick = walletPayAction(
                    value,
                    eventAttributes,
                    mobile,
                    appNavigationViewModel,
                    context,
                    scope,
                    viewModel,
                    walletObserver,
                    dayPrice,
                    onPayBtnClicked
                )
            )
        }
    }
}

private fun ConstrainScope.topActionBarConstraints(
    startGuideLine: ConstraintLayoutBaseScope.VerticalAnchor,
    endGuideLine: ConstraintLayoutBaseScope.VerticalAnchor
) {
    top.linkTo(parent.top)
    start.linkTo(startGuideLine)
    end.linkTo(endGuideLine)
    width = Dimension.fillToConstraints
}

private fun ConstrainScope.walletCheckBoxConstraints(topActionBar: ConstrainedLayoutReference) {
    top.linkTo(topActionBar.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}

private fun ConstrainScope.walletAmountConstraints(
    startGuideLine: ConstraintLayoutBaseScope.VerticalAnchor,
    endGuideLine: ConstraintLayoutBaseScope.VerticalAnchor
) {
    bottom.linkTo(parent.bottom)
    start.linkTo(startGuideLine)
    end.linkTo(endGuideLine)
    width = Dimension.fillToConstraints
}

/** Back leaves the payment without a result, so the caller reads it as not paid. */
private fun topActionBarBack(context: Context): () -> Unit = { (context as Activity).finish() }

private fun walletCheckedChange(viewModel: SharedPaymentViewModel): (Boolean) -> Unit =
    { viewModel.onWalletCheckBoxChecked(it) }

/**
 * A price the wallet covers (value 0) is paid from the wallet: the activity returns result code
 * 101 with is_payment_done and no payment_id, and the caller's purchase update debits the wallet.
 * Any other value is the amount still due (in rupees), sent through the gateway in paise.
 */
private fun walletPayAction(
    value: Double,
    eventAttributes: HashMap<String, Any>,
    mobile: String,
    appNavigationViewModel: AppNavigationViewModel,
    context: Context,
    scope: CoroutineScope,
    viewModel: SharedPaymentViewModel,
    walletObserver: Result.Success<Price>,
    dayPrice: Price,
    onPayBtnClicked: (Price) -> Unit
): () -> Unit = {
    eventAttributes["Mobile Number"] = mobile
    eventAttributes["Amount"] = dayPrice.actualAmount
    eventAttributes["Wallet Balance"] = walletObserver.body?.actualAmount ?: 0.0
    eventAttributes["Wallet Used"] = viewModel.walletCheckBox.value
    eventAttributes["Payable Amount"] = value
    appNavigationViewModel.weAnalytics.track("Payment Initiated", eventAttributes)
    if (value == 0.0) {
        (context as Activity).apply {
            setResult(101, Intent().putExtra("is_payment_done", true))
            finish()
        }
    } else {
        onPayBtnClicked(Price((value * 100).roundToLong().toDouble(), dayPrice.currency))
    }
}
