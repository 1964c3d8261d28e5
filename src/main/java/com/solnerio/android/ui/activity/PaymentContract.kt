/*
 * Launches SharedPaymentActivity with the request's price and transaction id type as extras, and
 * turns the intent it returns into a transaction record. The result code is not read; the outcome
 * comes only from the returned extras.
 */
package com.solnerio.android.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.solnerio.data.pojo.other.RazorpayTransaction
import com.solnerio.data.pojo.request_model.RazorpayTransactionRequest

class PaymentContract : ActivityResultContract<RazorpayTransactionRequest, RazorpayTransaction>() {
    override fun createIntent(context: Context, input: RazorpayTransactionRequest): Intent {
        return Intent(context, SharedPaymentActivity::class.java).apply {
            putExtra("price", input.price)
            putExtra("transactionIdType", input.transactionIdType)
        }
    }

    /**
     * With a null intent, such as when the payment screen closes without setting a result,
     * paymentId is null and isPaymentDone falls back to false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): RazorpayTransaction {
        return RazorpayTransaction(
            paymentId = intent?.getStringExtra("payment_id"),
            isPaymentDone = intent?.getBooleanExtra("is_payment_done", false) ?: false
        )
    }
}
