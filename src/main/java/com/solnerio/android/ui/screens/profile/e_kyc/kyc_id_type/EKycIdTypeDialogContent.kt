/*
 * Renders the body of the e-KYC ID-type dialog from the latest upload result and the view model's
 * current dialog type. While the upload is loading, a fixed-height spinner replaces every dialog.
 * Otherwise the dialog type picks the dialog, and each dialog's button drives the next step: the
 * camera preview, the document scanner, a reset of the navigation stack, or navigation to the
 * user-detail screen with the values stored in the view model's map.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.kyc_id_type

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.navigation.pojo.EKycUserDetailNav
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.remote.Result

/**
 * The caller creates the launchers and the controller and passes them in; Content is a ColumnScope
 * extension, so it can only be called inside a Column.
 */
class EKycIdTypeDialogContent(
    private val uploadImage: Result<Unit>?,
    private val viewModel: EKycIdTypeViewModel,
    private val context: Context,
    private val scannerLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val takePicturePreview: ManagedActivityResultLauncher<Void?, Bitmap?>,
    private val navController: NavController,
) {

    @Composable
    fun ColumnScope.Content() {
        // Loading is checked before dialogType, so a dialog type set during an upload stays hidden
        // until the result is no longer Loading.
        if (uploadImage is Result.Loading) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space188),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(MaterialTheme.space.space20))
                Text(
                    text = stringResource(id = R.string.loading),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(modifier = Modifier.height(MaterialTheme.space.space10))
                CircularProgressIndicator()
                Spacer(modifier = Modifier.height(MaterialTheme.space.space20))
            }
        } else {
            when (viewModel.dialogType.value) {

                DialogType.IdSubmit -> {
                    // The preview contract takes no input, hence launch(null); the captured bitmap
                    // goes to the callback registered with that launcher.
                    EKycDocumentSubmitDialog(
                        titleRes = R.string.id_submitted,
                        buttonRes = R.string.next,
                        onClick = {
                            takePicturePreview.launch(null)
                        }
                    )
                }

                DialogType.IdFlip -> {
                    DocBackImageDialog {
                        // The context is cast to Activity because getStartScanIntent needs one;
                        // the scan intent arrives asynchronously through the task listeners.
                        viewModel.scanner.getStartScanIntent(context as Activity)
                            .addOnSuccessListener {
                                // The dialog is hidden before the scanner intent is launched, so
                                // the dialog flag is already off when the scanner opens.
                                viewModel.isShowDialog(false)
                                scannerLauncher.launch(IntentSenderRequest.Builder(it).build())
                            }
                            .addOnFailureListener {
                                // On failure only a toast appears; the dialog stays open, so the
                                // user can press its button again.
                                Helper.showToast(App.R().getString(R.string.something_went_wrong))
                            }
                    }
                }

                DialogType.Error -> {
                    // The error text holds a title and a message joined by "&&": "Invalid
                    // ID&&Please retry" gives the title "Invalid ID" and the message "Please
                    // retry". Text without "&&" becomes the whole title with a null message, and a
                    // null text falls back to the generic string.
                    val title = if (uploadImage is Result.Error) {
                        uploadImage.errorResponse.error.message?.split("&&")?.firstOrNull()
                            ?: stringResource(id = R.string.something_went_wrong)
                    } else {
                        stringResource(id = R.string.something_went_wrong)
                    }
                    val message = if (uploadImage is Result.Error) {
                        uploadImage.errorResponse.error.message?.split("&&")?.getOrNull(1)
                    } else {
                        null
                    }
                    ShowErrorDialog(
                        title = title,
                        message = message,
                        onClick = {
                            viewModel.isShowDialog(false)
                            navController.navigate("EKycIdTypeScreen") {
                                // Popping EKycIdTypeScreen inclusively removes the existing entry
                                // and everything above it, so the fresh screen replaces it instead
                                // of stacking a second copy.
                                popUpTo("EKycIdTypeScreen") {
                                    inclusive = true
                                }
                            }
                        }
                    )
                }

                DialogType.PhotoSubmit -> {
                    // A key missing from the map, or an unselected option, is sent as "NA" rather
                    // than null.
                    EKycPhotoSubmitDialog(
                        onClick = {
                            val name = viewModel.map["docName"] ?: "NA"
                            val id = viewModel.map["docId"] ?: "NA"
                            val dob = viewModel.map["dob"] ?: "NA"
                            val type = viewModel.selectedOption.value?.name ?: "NA"
                            navController.navigate(EKycUserDetailNav(name, id, dob, type))
                        }
                    )
                }

                // No dialog body is drawn for this type.
                DialogType.OTPVerified -> {
                    //Do nothing
                }
            }

        }
    }
}
