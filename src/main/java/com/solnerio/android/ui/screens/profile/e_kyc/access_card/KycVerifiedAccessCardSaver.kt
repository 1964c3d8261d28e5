package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import android.content.Context
import androidx.compose.ui.graphics.asAndroidBitmap
import com.solnerio.android.ui.utils.helper.Helper
import dev.shreyaspatil.capturable.controller.CaptureController

class KycVerifiedAccessCardSaver(
    private val captureController: CaptureController,
    private val context: Context,
    private val viewModel: KycVerifiedAccessCardViewModel
) {
    // Captures the card, saves it to Downloads and publishes the Uri; any failure is ignored.
    suspend fun save() {
        // Any throw from capture or saving skips both the state update and the toast, so success
        // is never reported after a failure.
        runCatching {
            captureController
                .captureAsync()
                .await()
                .let { bitmap ->
                    saveBitmapToDownloads(
                        context = context,
                        bitmap = bitmap.asAndroidBitmap()
                    )
                }
                ?.let {
                    // Set before the toast; holds the Uri saveBitmapToDownloads returned for
                    // observers of the card.
                    viewModel.imageBitmap.value = it
                    Helper.showToast("Your Access Card ID downloaded!")
                }
        }
    }
}
