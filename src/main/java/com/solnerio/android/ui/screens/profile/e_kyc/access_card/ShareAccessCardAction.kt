/*
 * Captures the content tied to a CaptureController as a bitmap and saves it with
 * saveBitmapToDownloads. The URI that call returns is then handed to shareImageByUri. The function
 * suspends until the capture's await completes.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException

import androidx.compose.ui.graphics.asAndroidBitmap

import com.solnerio.android.ui.utils.helper.Helper

import dev.shreyaspatil.capturable.controller.CaptureController

class ShareAccessCardAction(
    private val captureController: CaptureController,
    private val context: Context,
) {
    /**
     * Any failure during capture, saving or sharing is shown as a toast and does not propagate;
     * a cancellation is rethrown.
     */
    suspend operator fun invoke() {
        try {
            val downloadUri =
                saveBitmapToDownloads(
                    context,
                    captureController.captureAsync().await().asAndroidBitmap()
                )
            // A null URI from saving becomes an exception, so the catch below shows its message as
            // the toast.
            shareImageByUri(context = context, imageUri = downloadUri ?: throw Exception("Not able to share access card"))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // A throwable with no message falls back to a generic text.
            Helper.showToast(e.message ?: "Something went wrong!")
        }

    }
}
