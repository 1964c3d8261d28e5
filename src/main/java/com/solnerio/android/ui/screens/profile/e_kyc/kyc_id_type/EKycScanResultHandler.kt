/*
 * Turns an upload result into dialog state: success deletes and clears the document images and
 * selects IdSubmit, and an error selects Error.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.kyc_id_type

import com.solnerio.data.remote.Result

class EKycScanResultHandler(
    private val viewModel: EKycIdTypeViewModel,
) {
    suspend fun handle(result: Result<Unit>) {
        if (result is Result.Success) {
            viewModel.docImageUris.forEach { it.delete() }
            viewModel.docImageUris.clear()
            viewModel.dialogType(DialogType.IdSubmit)
        } else if (result is Result.Error) {
            viewModel.dialogType(DialogType.Error)
        }
        // Runs for every result, so a Loading result reopens the dialog with its previous type.
        viewModel.isShowDialog(true)
    }
}
