/*
 * Runs the SMS user-consent flow for reading a one-time code. On first composition it asks the SMS
 * Retriever client to start listening, and on success it sets a flag that composes a broadcast
 * receiver for the retrieved-SMS action. A successful broadcast launches the consent intent
 * through an activity-result launcher. If the user approves, the digits in the message become the
 * code passed to onOTPReceived, and the flag is cleared so that the receiver leaves composition. A
 * cancelled consent, a timeout or a failed launch calls onError instead.
 */
package com.solnerio.android.ui.utils.otp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.BundleCompat

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

@Composable
fun SmsUserConsent(
    smsCodeLength: Int,
    onOTPReceived: (OTP: String) -> Unit,
    onError: (error: String) -> Unit
) {
    val context = LocalContext.current
    // This is true only between a successful consent start and an approved result, and it decides
    // whether the receiver is composed.
    var shouldRegisterReceiver by remember { mutableStateOf(false) }
    // Keyed on a constant, so the consent request starts once each time this enters composition
    // and is not repeated on recomposition.
    LaunchedEffect(true) {
        // A null sender lets a matching message from any number trigger the consent prompt.
        SmsRetriever.getClient(context).startSmsUserConsent(null)
            .addOnSuccessListener {
                // Register the receiver
                shouldRegisterReceiver = true
            }
    }
    val smsPartialConsentResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val message = result.data!!.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            message?.let {
                onOTPReceived(getVerificationCodeFromSms(it, smsCodeLength))
            }
            // Removing the receiver here stops handling of later broadcasts once a code has been
            // delivered.
            shouldRegisterReceiver = false
        } else {
            // A denial or an empty result leaves the receiver registered and reports an empty
            // error string.
            onError("")
        }
    }
    if (shouldRegisterReceiver) {
        SystemBroadcastReceiver(systemAction = SmsRetriever.SMS_RETRIEVED_ACTION) { intent ->
            if (intent?.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                val extras = intent.extras
                val smsRetrieverStatus =
                    extras?.parcelable<Status>(SmsRetriever.EXTRA_STATUS) as Status
                // Status codes other than SUCCESS and TIMEOUT are ignored, and neither callback
                // runs for them.
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get Consent Intent
                        val consentIntent =
                            extras.parcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        consentIntent?.let {
                            try {
                                smsPartialConsentResult.launch(it)
                            } catch (e: ActivityNotFoundException) {
                                onError(e.message ?: "")
                            }
                        }
                    }

                    CommonStatusCodes.TIMEOUT -> {
                        // Waiting for SMS timed out
                        onError("")
                    }
                }
            }
        }
    }
}

/**
 * Keeps every digit in message order and then truncates. For example, "Code 4821, ref 77" with a
 * length of 4 gives "4821", but "Ref 12 code 3456" gives "1234". If there are fewer digits than
 * the length, all of them are returned.
 */
private fun getVerificationCodeFromSms(message: String, smsCodeLength: Int): String {
    val stringBuilder = StringBuilder()
    message.forEach { char ->
        if (char.isDigit()) {
            stringBuilder.append(char)
        }
    }
    return stringBuilder.toString().take(smsCodeLength)
}

/**
 * The reified T supplies the class argument to BundleCompat. The function returns null when the
 * key is absent.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)
