/*
 * Shows the e-KYC document-type picker and connects it to the document scanner, the camera preview
 * and a shared result dialog. EKycIdTypeScreen sets the top bar and hands off to
 * EKycIdTypeContent. That function collects the document list and upload state from
 * EKycIdTypeViewModel and draws one of three states: shimmer placeholders, an error section with
 * retry, or a selectable list. Proceed launches the view model's scanner, and its result goes to
 * handleScannedDocument. One Dialog, driven by the view model's isShowDialog flag and dialogType,
 * hosts EKycIdTypeDialogContent. The file also holds reusable dialog bodies, the upload-request
 * builder postEKycImage and a shortcut to the app's system settings page.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.kyc_id_type

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.dialogBrushColorBorder
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.EKycDocDataRequest
import com.solnerio.data.pojo.response_model.ekyc.UserDocumentDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.launch

/**
 * Entry composable for the route: it registers the top bar data for this screen and then renders
 * the content. It keeps no state of its own; all state lives in the two view models passed in.
 */
@Composable
fun EKycIdTypeScreen(
    navController: NavController,
    viewModel: EKycIdTypeViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // The block runs when the ON_CREATE event reaches this effect, not on every recomposition, so
    // the top bar is written once per entry rather than once per frame.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        // The three booleans and the trailing screen tag are passed through unchanged; their
        // meaning is defined by AppNavigationViewModel.writeTopBarData.
        appNavigationViewModel.writeTopBarData(
            "E-KYC",
            false,
            true,
            false,
            "EKycIdTypeScreen"
        )
    }
    EKycIdTypeContent(
        navController = navController,
        viewModel = viewModel
    )
}


/**
 * Owns the three activity-result launchers and the shared dialog. The launchers are created before
 * the dialog so they can be handed to EKycIdTypeDialogContent, which may start the scanner or
 * camera again from inside the dialog.
 */
@Composable
private fun EKycIdTypeContent(
    navController: NavController,
    viewModel: EKycIdTypeViewModel
) {
    // Reading .value here subscribes this composable to the flow, so the when block below
    // recomposes whenever the list result moves between Loading, Error and Success.
    val eKycDocumentListResult = viewModel.eKycDocList.collectAsStateWithLifecycle().value
    val uploadImageResult = viewModel.uploadImage.collectAsStateWithLifecycle().value
    // The scope is tied to this composition, so work launched from the scanner callback is
    // cancelled if the screen leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Only RESULT_OK is handled; a cancelled or failed scan returns silently and leaves the dialog
    // state unchanged.
    val scannerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The scanner returns the scanned side as a page image: the first side goes through
            // text recognition, and the last one starts the document upload.
            scope.launch {
                handleScannedDocument(result, viewModel, context, scope)
            }
        }
    }


    // Receives a low-resolution Bitmap from the camera, or null when the user backs out; null is
    // ignored.
    val takePicturePreview =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            if (bitmap != null) {
                // The dialog is hidden before the upload starts and reopened in the callback, so
                // the Dialog recomposes with the dialogType chosen for this result.
                viewModel.isShowDialog(false)
                viewModel.changeProfileImage(bitmap) {
                    if (it is Result.Error) {
                        viewModel.dialogType(DialogType.Error)

                    } else if (it is Result.Success) {
                        viewModel.dialogType(DialogType.PhotoSubmit)
                    }
                    // Runs for every result the callback gets. A result that is neither Error nor
                    // Success still reopens the dialog, with whatever dialogType was set before.
                    viewModel.isShowDialog(true)
                }
            }
        }

    // On grant it goes straight to the camera preview; on denial it only reopens the dialog
    // without changing dialogType, so the dialog shows its previous type.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            takePicturePreview.launch(null)
        } else {
            viewModel.isShowDialog(true)
        }
    }
    // isShowDialog is a Compose-observable value in the view model, so any call to
    // viewModel.isShowDialog(...) from the callbacks above shows or hides this dialog on the next
    // recomposition.
    if (viewModel.isShowDialog.value) {
        // Outside clicks are disabled, so the dialog closes only on back press or through an
        // action inside its content.
        Dialog(
            onDismissRequest = {
                viewModel.isShowDialog(false)
            },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = true
            )
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.extraSmall,
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.background,
                ),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = MaterialTheme.space.space16),
                border = BorderStroke(
                    MaterialTheme.space.space2, dialogBrushColorBorder
                ),
            ) {
                // The dialog body is built as an object and then rendered with Content(); it
                // receives both launchers and the NavController so its buttons can rescan, retake
                // or navigate.
                EKycIdTypeDialogContent(
                    uploadImageResult,
                    viewModel,
                    context,
                    scannerLauncher,
                    takePicturePreview,
                    navController
                ).run { Content() }
            }
        }
    }
    // The Box lets the list sit at the top and the Proceed button pin to the bottom without a
    // scroll container. Long lists can therefore run underneath the button.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(horizontal = MaterialTheme.space.space16)
        ) {
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            val density = LocalDensity.current
            // The gradient end point is the content width in pixels: screen width minus the 16dp
            // horizontal padding on each side. For example, a 360dp screen at density 2.0 gives
            // (360 − 32) × 2 = 656px, so the gradient spans exactly the padded row.
            val screenWidthInPx = with(density) { (screenWidth - 32.dp).toPx() }
            when (eKycDocumentListResult) {
                is Result.Error -> {
                    // Retry calls getEKycDocList on the view model, which is expected to push
                    // Loading and then a new result into eKycDocList.
                    ShowErrorSection(
                        modifier = Modifier.fillMaxSize(),
                        onRetry = viewModel::getEKycDocList
                    )
                }

                is Result.Loading -> {
                    // Draws five skeleton rows, each with a title bar, a left label bar, a right
                    // pill and a divider, roughly the shape of the real list while it loads.
                    repeat(5) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(MaterialTheme.space.space30)
                                .clip(MaterialTheme.shapes.extraSmall)
                                .padding(top = MaterialTheme.space.space24)
                                .shimmerEffect()
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.space.space34))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(MaterialTheme.space.space24)
                        ) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .width(MaterialTheme.space.space100)
                                    .fillMaxHeight()
                                    .clip(MaterialTheme.shapes.extraSmall)
                                    .shimmerEffect()
                            )
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .width(MaterialTheme.space.space60)
                                    .fillMaxHeight()
                                    .clip(CircleShape)
                                    .shimmerEffect()
                            )
                        }
                        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = .3.dp,
                            color = MaterialTheme.colorScheme.outline
                        )
                    }
                }

                is Result.Success -> {
                    Text(
                        text = stringResource(id = R.string.choose_an_id_type_to_add),
                        modifier = Modifier.padding(top = MaterialTheme.space.space24),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    // A null body renders only the heading with no rows. Each row is followed by
                    // its own separator, so the last item also gets one.
                    eKycDocumentListResult.body?.forEach { item ->
                        EKycDocumentCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = { viewModel.onDocumentSelected(item) })
                                .padding(vertical = MaterialTheme.space.space8),
                            dto = item,
                            isSelected = item == viewModel.selectedOption.value,
                            onRadioClick = { viewModel.onDocumentSelected(item) }
                        )
                        // Separator line that fades out towards both edges
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(MaterialTheme.space.space2)
                                .background(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            Color(25, 27, 29, 0),
                                            Color(194, 200, 210, 178),
                                            Color(25, 27, 29, 0)
                                        ),
                                        start = Offset(0f, 0f),
                                        end = Offset(screenWidthInPx, 0f)
                                    )
                                )
                        )
                    }
                }
            }

        }


        // Proceed is enabled only when a document is selected. Scanning therefore always starts
        // with a known selectedOption, which postEKycImage later reads as docType.
        SimpleButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = MaterialTheme.space.space16),
            caption = R.string.proceed,
            enabled = viewModel.selectedOption.value != null,
            onClick = {
                try {
                    // Two failure paths lead to the same toast: an async failure is reported
                    // through the failure listener, and a synchronous throw (for example, if
                    // context is not an Activity) is caught below.
                    viewModel.scanner.getStartScanIntent(context as Activity)
                        .addOnSuccessListener {
                            // The scanner hands back an IntentSender, not an Intent, so it is
                            // wrapped in an IntentSenderRequest for the StartIntentSenderForResult
                            // launcher created above.
                            scannerLauncher.launch(
                                IntentSenderRequest.Builder(it).build()
                            )
                        }
                        .addOnFailureListener {
                            Helper.showToast(App.R().getString(R.string.something_went_wrong))
                        }
                } catch (e: Exception) {
                    Helper.showToast(App.R().getString(R.string.something_went_wrong))
                }
            }
        )
    }


}


/**
 * One selectable row: the document name sits at the start and a custom radio control at the end.
 * Both the whole row (through the caller's clickable modifier) and the radio call the same
 * selection callback.
 */
@Composable
private fun EKycDocumentCard(
    modifier: Modifier,
    dto: UserDocumentDTO,
    isSelected: Boolean,
    onRadioClick: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        // Falls back to "N/A" when the document has no name, so a row is still drawn and
        // selectable.
        Text(
            text = dto.name ?: "N/A",
            modifier = Modifier.align(Alignment.CenterStart),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        IconButton(
            onClick = onRadioClick,
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            // The selected state is drawn by hand instead of with a RadioButton. A ring border
            // wraps a filled dot, and the padding is applied before the background, so the dot is
            // inset from the ring.
            if (isSelected) {
                Row(
                    modifier = Modifier.border(
                        MaterialTheme.space.space3,
                        MaterialTheme.colorScheme.primary,
                        CircleShape
                    ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(MaterialTheme.space.space18)
                            .padding(MaterialTheme.space.space4)
                            .background(MaterialTheme.colorScheme.primary, CircleShape)
                    )
                }
            } else {
                // In the unselected state a drawable is used in place of the ring, with no content
                // description.
                Icon(
                    painter = painterResource(R.drawable.radio_buttons),
                    contentDescription = null
                )
            }
        }
    }
}


/**
 * Prompt body asking the user to turn the ID over. It draws no frame, so it relies on the caller's
 * Card, and its only action is the supplied onClick, which does nothing by default.
 */
@Composable
internal fun DocBackImageDialog(onClick: () -> Unit = {}) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
        Icon(
            painter = painterResource(id = R.drawable.ic_ekyc_doc),
            contentDescription = "doc scanner",
            modifier = Modifier.size(MaterialTheme.space.space50),
            tint = MaterialTheme.colorScheme.onPrimary
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space10))
        Text(
            text = stringResource(R.string.next_flip_to_the_back_of_your_id),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space28))
        Button(
            onClick = onClick,
            modifier = Modifier.width(MaterialTheme.space.space146),
            shape = MaterialTheme.shapes.extraSmall
        ) {
            Text(
                text = stringResource(R.string.next),
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space35))
    }
}

/**
 * Success body for a submitted document. titleText and messageText, when non-null, take priority
 * over titleRes and messageRes, so callers can show server or runtime text without a string
 * resource.
 */
@Composable
internal fun EKycDocumentSubmitDialog(
    vector: ImageVector = Icons.Rounded.Done,
    titleRes: Int = R.string.id_submitted,
    titleText: String? = null,
    messageRes: Int = R.string.lets_proceed_to_take_photo_of_yourself,
    messageText: String? = null,
    buttonRes: Int = R.string.next,
    onClick: () -> Unit = {}
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Spacer(modifier = Modifier.height(MaterialTheme.space.space34))
        Row(
            modifier = Modifier
                .size(MaterialTheme.space.space32)
                .background(MaterialTheme.colorScheme.primary, CircleShape),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                imageVector = vector,
                contentDescription = "doc scanner",
                modifier = Modifier.size(MaterialTheme.space.space19),
                tint = MaterialTheme.colorScheme.background
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space4))
        // A fixed line height keeps a two-line title from spreading out when the override text is
        // long.
        Text(
            text = titleText ?: stringResource(titleRes),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = MaterialTheme.font.font28,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space15))
        Text(
            text = messageText ?: stringResource(messageRes),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space30))
        Button(
            onClick = onClick,
            modifier = Modifier.width(MaterialTheme.space.space146),
            shape = MaterialTheme.shapes.extraSmall
        ) {
            Text(
                text = stringResource(buttonRes),
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space35))
    }
}


/**
 * Like EKycDocumentSubmitDialog but resource-only: it has no text overrides, and the message keeps
 * the default font weight.
 */
@Composable
internal fun EKycPhotoSubmitDialog(
    vector: ImageVector = Icons.Rounded.Done,
    titleRes: Int = R.string.photo_submitted,
    messageRes: Int = R.string.lets_proceed_to_take_a_fill_some_details,
    buttonRes: Int = R.string.next,
    onClick: () -> Unit = {}
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Spacer(modifier = Modifier.height(MaterialTheme.space.space34))
        Row(
            modifier = Modifier
                .size(MaterialTheme.space.space32)
                .background(MaterialTheme.colorScheme.primary, CircleShape),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                imageVector = vector,
                contentDescription = "doc scanner",
                modifier = Modifier.size(MaterialTheme.space.space19),
                tint = MaterialTheme.colorScheme.background
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space4))
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space15))
        Text(
            text = stringResource(messageRes),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space30))
        Button(
            onClick = onClick,
            modifier = Modifier.width(MaterialTheme.space.space146),
            shape = MaterialTheme.shapes.extraSmall
        ) {
            Text(
                text = stringResource(buttonRes),
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space35))
    }
}


/**
 * Error body with a half-transparent red circle behind the icon. The title row and its spacer
 * appear only when a title is given; the message always appears, with a built-in English fallback
 * when message is null.
 */
@Composable
internal fun ShowErrorDialog(
    vector: ImageVector = Icons.Filled.Close,
    title: String? = null,
    message: String? = null,
    buttonRes: Int = R.string.retry,
    onClick: () -> Unit = {}
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        Row(
            modifier = Modifier
                .size(MaterialTheme.space.space48)
                .clip(CircleShape)
                .background(Color.Red.copy(alpha = 0.5f), shape = CircleShape),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center

        ) {
            Icon(
                imageVector = vector,
                contentDescription = "doc scanner",
                modifier = Modifier.size(MaterialTheme.space.space24),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        }

        Text(
            text = message ?: "This action have some issues!Please try again and make sure you are using selected document.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

        Button(
            onClick = onClick,
            shape = MaterialTheme.shapes.extraSmall
        ) {
            Text(
                text = stringResource(id = buttonRes),
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
    }
}

/**
 * Builds one EKycDocDataRequest from values the flow stored earlier in viewModel.map and
 * viewModel.docImageUris, and passes it to postEKycDocument. The result is forwarded unchanged to
 * onResultGet.
 */
fun postEKycImage(
    viewModel: EKycIdTypeViewModel,
    onResultGet: suspend (Result<Unit>) -> Unit
) {
    // A missing map entry becomes an empty string.
    val docName = viewModel.map["docName"] ?: ""
    // These keys must have been written into the map before this call; a missing one goes into the
    // request as "" instead of failing.
    val docId = viewModel.map["docId"] ?: ""
    val dob = viewModel.map["dob"] ?: ""
    val docType = viewModel.selectedOption.value?.value.toString()
    // docImageUris must hold at least one entry: first() throws NoSuchElementException on an empty
    // list. The first entry is always sent as the front image after passing through
    // Helper.compressImageUp2Mb.
    val image1 = Helper.compressImageUp2Mb(viewModel.docImageUris.first().path)
    val image1Name = viewModel.docImageUris.first().name.orEmpty()
    // The back image is optional. With a single scanned side, getOrNull(1) returns null, so both
    // docBackArray and docBackUrl are sent as null.
    val image2 =
        viewModel.docImageUris.getOrNull(1)
            ?.let { Helper.compressImageUp2Mb(it.path) }
    val image2Name =
        viewModel.docImageUris.getOrNull(1)?.name

    viewModel.postEKycDocument(
        eKycDocDataRequest = EKycDocDataRequest(
            docName = docName,
            dob = dob,
            docId = docId,
            docType = docType,
            docFrontUrl = image1Name,
            docFrontArray = image1,
            docBackArray = image2,
            docBackUrl = image2Name
        )
    ) {
        // The callback is suspend, so it runs inside whatever coroutine postEKycDocument uses to
        // deliver the result.
        onResultGet(it)
    }

}

/**
 * Opens this app's own details page in system settings, where the user can change permissions such
 * as the camera. The page is addressed with a package-scheme URI built from the context's package
 * name.
 */
fun openAppSettings(context: Context) {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
        it.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(it)
    }
}
