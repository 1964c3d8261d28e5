/*
 * Ties a broadcast receiver's lifetime to a composable: each intent for the action is passed to
 * the newest onSystemEvent, and a change of context or action unregisters the old receiver and
 * registers a fresh one.
 */
package com.solnerio.android.ui.utils.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Registers a receiver for systemAction while this is composed and unregisters it on leaving.
 * Only senders holding the SMS Retriever's SEND permission can reach it.
 */
@Composable
fun SystemBroadcastReceiver(
    systemAction: String,
    onSystemEvent: (intent: Intent?) -> Unit
) {
    val context = LocalContext.current
    // Lets the registered receiver call the latest callback, without registering again, when the
    // caller passes a new lambda.
    val currentOnSystemEvent by rememberUpdatedState(onSystemEvent)
    DisposableEffect(context, systemAction) {
        val broadcast = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                currentOnSystemEvent(intent)
            }
        }
        // Exported so another process can deliver the broadcast; the null scheduler means
        // onReceive runs on the main thread.
        ContextCompat.registerReceiver(
            context,
            broadcast,
            IntentFilter(systemAction),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        onDispose { context.unregisterReceiver(broadcast) }
    }
}
