/*
 * Runs a payment flow that shows either the wallet recharge screen or a booking payment screen,
 * chosen by an intent flag, and takes payment through Razorpay Checkout. A price picked on either
 * screen goes to getOrderId, which posts a credit request through the shared payment view model.
 * The order id from a successful response is combined with the user info in launchRazorpayPayment
 * to open Checkout. Razorpay reports back through the PaymentResultWithDataListener callbacks,
 * which forward the outcome to the view model. On success the activity waits for the transaction
 * update before it finishes, and isFromWalletScreen decides how it finishes.
 */
package com.solnerio.android.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.razorpay.Checkout
import com.razorpay.PayloadHelper
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.wallet.WalletScreen
import com.solnerio.android.ui.screens.profile.wallet.WalletViewModel
import com.solnerio.android.ui.screens.shared.payment.SharedPaymentScreen
import com.solnerio.android.ui.screens.shared.payment.SharedPaymentViewModel
import com.solnerio.android.ui.theme.SolneRioUserAppTheme
import com.solnerio.android.ui.utils.enums.WalletTransactionStatus
import com.solnerio.android.ui.utils.enums.WalletTransactionTypes
import com.solnerio.data.pojo.request_model.AddWalletRequest
import com.solnerio.data.pojo.request_model.TransactionType
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SharedPaymentActivity : ComponentActivity(), PaymentResultWithDataListener {
    private val viewModel: SharedPaymentViewModel by inject()
    private val walletViewModel: WalletViewModel by inject()
    private val appNavigationViewModel :AppNavigationViewModel by inject()
    /**
     * Set during composition from the intent and read later in updateTransactionStatus to choose
     * between returning a result to the caller or refreshing the wallet.
     */
    private var isFromWalletScreen = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SolneRioUserAppTheme {
                // Defaults to false, so an intent without this extra shows the booking payment
                // screen.
                isFromWalletScreen = intent.getBooleanExtra("is_from_wallet_screen", false)

                if (isFromWalletScreen) {
                    val finish = {
                        this@SharedPaymentActivity.finish()
                    }
                    // Wallet recharges always send the WALLET_RECHARGE ordinal, while the booking
                    // path reads the type from the intent.
                    val onClick: (Price) -> Unit = { getOrderId(it, WalletTransactionTypes.WALLET_RECHARGE.ordinal) }
                    WalletScreen(
                        viewModel = walletViewModel,
                        loginError = finish,
                        appNavigationViewModel,
                        onProceedButtonClicked = onClick,
                    )
                } else {
                    BookingPayment()
                }
            }
            // Back handling is registered from inside the content lambda; on every API level a
            // back gesture just finishes the activity.
            backHandled()
        }
        actionBar?.hide()
    }

    @Composable
    private fun BookingPayment() {
        // Falls back to the WALLET_RECHARGE ordinal when the caller passes no type.
        val transactionIdType = intent.getIntExtra("transactionIdType", WalletTransactionTypes.WALLET_RECHARGE.ordinal)
        val price = intent.getStringExtra("price")
        // Without a "price" extra nothing is composed for the booking path.
        if (price != null) {
            val onPayment: (Price) -> Unit = { getOrderId(it , transactionIdType) }
            SharedPaymentScreen(
                price = price,
                viewModel = viewModel,
                appNavigationViewModel ,
                onPayBtnClicked = onPayment,
            )
        }
    }

    /**
     * The amount goes to the server as an Int via toInt, paired with the transaction type ordinal.
     */
    private fun getOrderId(price: Price, transactionIdType: Int) {
        viewModel.postWalletAddCreditRequest(
            AddWalletRequest(
                price.amount.toInt(),
                TransactionType(transactionIdType),
            ),
        ) {
            // Checkout opens only on success with a non-null body; error and loading results do
            // nothing here.
            if (it is Result.Success) {
                // launchRazorpayPayment suspends while collecting, so it runs in a coroutine tied
                // to the activity's lifecycle.
                lifecycleScope.launch {
                    it.body?.let { response ->
                        launchRazorpayPayment(price, response.order_id)
                    }
                }
            }
        }
    }

    private suspend fun launchRazorpayPayment(price: Price, orderId: String?) {
        // Each user info emission opens a Checkout prefilled with that user's details.
        viewModel.userInfo.collect { orderResponse ->
            try {
                // Any exception from preload, key setup or open is caught, so that emission opens
                // no checkout and collection continues.
                Checkout.preload(applicationContext)
                val co = Checkout()
                co.setKeyID(getString(R.string.razorpay_live_api_key_id))
                val payloadHelper = getPayLoadHelper(price, orderId, orderResponse)
                co.open(this@SharedPaymentActivity, payloadHelper.getJson())
            } catch (e: Exception) {
                // do nothing
            }
        }
    }

    private fun getPayLoadHelper(price: Price, orderId: String?, response: LoginResponse) =
        PayloadHelper(price.currency, price.amount.toInt(), orderId.orEmpty()).apply {
            name = App.R().getString(R.string.solnerio_wallet_recharge)
            description = App.R().getString(R.string.wallet_recharge)
            color = App.R().getString(R.string.razorpay_the_color)
            // Nulls are removed and blank parts filtered, so "first", "" and "last" give "first
            // last".
            prefillName = listOfNotNull(response.userInfo?.name, response.userInfo?.middleName, response.userInfo?.lastName).filter { it.isNotBlank() }.joinToString(" ")
            prefillContact = response.userInfo?.mobile
            prefillEmail = response.userInfo?.email
        }

    /**
     * p1 carries the payment id, order id and signature, which are reported with the SUCCESS
     * ordinal.
     */
    override fun onPaymentSuccess(p0: String?, p1: PaymentData?) {
        viewModel.updateTransactionRequest(
            WalletTransactionStatus.SUCCESS.ordinal,
            p1?.paymentId,
            p1?.orderId,
            p1?.signature,
        )
        // Waits for the server's response to the update before the activity finishes.
        updateTransactionStatus(p1?.paymentId)
    }

    /**
     * Failures are reported with the FAILED ordinal and whatever data Razorpay supplies, and the
     * activity stays open.
     */
    override fun onPaymentError(p0: Int, p1: String?, p2: PaymentData?) {
        viewModel.updateTransactionRequest(
            WalletTransactionStatus.FAILED.ordinal,
            p2?.paymentId,
            p2?.orderId,
            p2?.signature,
        )
    }

    private fun updateTransactionStatus(paymentId: String?) {
        lifecycleScope.launch {
            // Collection runs only while the activity is resumed and restarts on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.transactionUpdateFlow.collect {
                    when (it) {
                        is Result.Error -> {
                        }

                        is Result.Loading -> {
                        }
                        is Result.Success -> {
                            // Clears the wallet amount input after a confirmed update.
                            walletViewModel.onAmountChange("")
                            if (!isFromWalletScreen) {
                                val resultIntent = Intent()
                                resultIntent.putExtra("payment_id", paymentId)
                                resultIntent.putExtra("is_payment_done", true)
                                // Booking callers receive result code 101 with the payment id and
                                // a done flag.
                                setResult(101, resultIntent)
                                this@SharedPaymentActivity.finish()
                            } else {
                                // The wallet path finishes only from the balance callback, and
                                // transaction history is refreshed alongside it.
                                walletViewModel.getWalletBalance {
                                    this@SharedPaymentActivity.finish()
                                }
                                walletViewModel.getWalletTransactionsCreditDebit()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun backHandled() {
        // API 33 and above use OnBackInvokedDispatcher; older versions use a callback bound to
        // this activity's lifecycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                finish()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }

            })
        }
    }
}
