/*
 * Takes the first page of an ML Kit document scan, adds it as a file to the view model's image
 * list, and branches on that list's size: one image goes through text recognition and then either
 * an upload or a flip dialog, while two images are uploaded. Calls must come in scan order, and a
 * third or later image matches neither branch.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.kyc_id_type

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.core.net.toFile
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun handleScannedDocument(
    result: ActivityResult,
    viewModel: EKycIdTypeViewModel,
    context: Context,
    scope: CoroutineScope
) {
    val scanResult = GmsDocumentScanningResult.fromActivityResultIntent(result.data) ?: return
    // Only the first page is used; a scan with no pages returns here without changing the list.
    val imageUri = scanResult.pages?.firstOrNull()?.imageUri ?: return
    viewModel.docImageUris.add(imageUri.toFile())

    fun ekycPostBlock() {
        postEKycImage(viewModel, EKycScanResultHandler(viewModel)::handle)
    }
    // The first scanned side is run through text recognition; the second one triggers the upload.
    if (viewModel.docImageUris.size == 1) {
        val image = InputImage.fromFilePath(context, imageUri)
        val result = viewModel.recognizer.process(image)
        result.addOnSuccessListener { visionText ->
            viewModel.extractData(visionText.text) {
                // When extractData reports false, the single side is uploaded at once; when it
                // reports true, the IdFlip dialog asks for the second side.
                if (!it) {
                    try {
                        ekycPostBlock()
                    } catch (e: Exception) {
                        scope.launch(Dispatchers.Main.immediate) {
                            EKycScanFailureToast().showError(this)
                        }
                    }
                }
                viewModel.isShowDialog(it)
                if (it) viewModel.dialogType(DialogType.IdFlip)
            }
        }
    } else if (viewModel.docImageUris.size == 2) {
        try {
            ekycPostBlock()
        } catch (e: Exception) {
            // Only exceptions thrown synchronously by postEKycImage reach this catch, and the
            // toast is shown on the main dispatcher.
            scope.launch(Dispatchers.Main.immediate) {
                EKycScanFailureToast().showError(this)
            }
        }
    }
}
