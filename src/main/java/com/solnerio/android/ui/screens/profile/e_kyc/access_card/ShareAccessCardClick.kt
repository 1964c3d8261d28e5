/*
 * Turns the share action into a no-argument click callback. Each call launches a coroutine in the
 * given scope that runs a fresh ShareAccessCardAction.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import android.content.Context

import dev.shreyaspatil.capturable.controller.CaptureController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareAccessCardClick(
    private val coroutineScope: CoroutineScope,
    private val captureController: CaptureController,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // launch returns at once. The share is bound to the scope, so cancelling the scope cancels
        // it.
        coroutineScope.launch {
            ShareAccessCardAction(
                captureController = captureController,
                context = context,
            ).invoke()
        }
    }
}
