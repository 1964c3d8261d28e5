/*
 * Shows the user's access card built from profile data, lets the user save it as an image, and
 * provides helpers that write a bitmap into the shared Downloads collection and open a share
 * chooser for it. The screen collects the view model's profile state and switches among an error
 * section with retry, a shimmer placeholder and the rendered card. One capture controller is
 * shared by the card's capturable modifier, the card's inner layout and the save button, and the
 * capturable modifier is attached only in the Success branch. saveBitmapToDownloads returns the
 * new content Uri or null, and shareImageByUri hands such a Uri to other apps.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.corporate.UserProfileResponse
import com.solnerio.data.remote.Result
import dev.shreyaspatil.capturable.capturable
import dev.shreyaspatil.capturable.controller.CaptureController
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws the card area at the top and a full-width save button pinned to the bottom of the same
 * Box, so the button stays in place whatever state the profile is in.
 */
@Composable
fun KycVerifiedAccessCardScree(
    viewModel: KycVerifiedAccessCardViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {

    // Each new Result emitted by the view model recomposes the when below, and collection pauses
    // while the lifecycle is below STARTED.
    val userProfileResponse by viewModel.profileDetail.collectAsStateWithLifecycle()
    // Remembered so the card's capturable modifier and the saver launched from the button refer to
    // the same controller instance across recompositions.
    val captureController = rememberCaptureController()
    // Coroutines launched from the button are tied to this composition and are cancelled when the
    // screen leaves it.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Runs on every ON_RESUME, so the top bar is rewritten each time the screen returns to the
    // foreground, for example after coming back from the share chooser.
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        appNavigationViewModel.writeTopBarData(
            "Access Card",
            false,
            true,
            false,
            "KycVerifiedAccessCardScree"
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp, horizontal = MaterialTheme.space.space16)
                .align(Alignment.TopCenter)
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space12),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(
                    com.solnerio.android.R.string.your_unique_access_card,
                ), color = MaterialTheme.colorScheme.onPrimary,
                fontSize = MaterialTheme.font.font18
            )
            // Binding to a local val allows the smart cast to Result.Success below, which the
            // delegated userProfileResponse property cannot get directly.
            when (val resultData = userProfileResponse) {
                is Result.Error -> {
                    // Retry calls getUserProfileDetails on the same view model.
                    ShowErrorSection(
                        modifier = Modifier.fillMaxWidth(),
                        onRetry = viewModel::getUserProfileDetails
                    )
                }

                is Result.Loading -> {
                    // Uses the same border width, colour and shape as the loaded card.
                    KycVerifiedAccessCardShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                MaterialTheme.space.space1,
                                MaterialTheme.colorScheme.outline,
                                MaterialTheme.shapes.extraSmall
                            )
                    )
                }

                is Result.Success -> {
                    // Because capturable comes before background and border in the chain, the
                    // captured image includes the background fill and the outline, not only the
                    // card's transparent content.
                    KycVerifiedAccessCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .capturable(captureController)
                            .background(MaterialTheme.colorScheme.background)
                            .border(
                                MaterialTheme.space.space1,
                                MaterialTheme.colorScheme.outline,
                                MaterialTheme.shapes.extraSmall
                            ),
                        context = context,
                        userDetails = resultData.body!!,
                        captureController = captureController,
                        coroutineScope = coroutineScope
                    )
                }

            }
        }

        Button(
            onClick = {
                coroutineScope.launch {
                    // Each click builds a fresh saver around the shared controller and runs save
                    // in the screen's scope, so rapid clicks start separate, overlapping runs.
                    KycVerifiedAccessCardSaver(
                        captureController = captureController,
                        context = context,
                        viewModel = viewModel
                    ).save()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp, horizontal = MaterialTheme.space.space16)
                .align(Alignment.BottomCenter),
            shape = MaterialTheme.shapes.extraSmall,
            border = BorderStroke(
                width = MaterialTheme.space.space1,
                brush = primaryBorderGradient
            ),
        ) {
            Text(
                text = "Save & Share",
                fontSize = MaterialTheme.font.font18,
                color = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

/**
 * Wraps the constraint layout in a Card; the caller's modifier carries the capture, background and
 * border, while the layout content comes from kycVerifiedAccessCardConstraints, which also gets
 * the controller, scope and context.
 */
@Composable
private fun KycVerifiedAccessCard(
    modifier: Modifier,
    context: Context,
    userDetails: UserProfileResponse,
    captureController: CaptureController,
    coroutineScope: CoroutineScope,
) {

    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.extraSmall,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            kycVerifiedAccessCardConstraints(
                coroutineScope = coroutineScope,
                captureController = captureController,
                context = context,
                userDetails = userDetails
            )
        }
    }
}

/**
 * The content lambda comes from a singleton object, so the same lambda instance is reused on every
 * recomposition.
 */
@Composable
private fun KycVerifiedAccessCardShimmer(modifier: Modifier) {
    // The card shows the outline and shimmer rows until the data arrives.
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.extraSmall,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
        content = KycVerifiedAccessCardShimmerSingletons.shimmerCardContent
    )
}

/**
 * Storing the lambda once means composables that pass it do not create a new lambda each
 * recomposition.
 */
internal object KycVerifiedAccessCardScreenSingletons {
    // Icon of the card's corner button
    internal val shareIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Share, contentDescription = null)
    }
}

/**
 * Creates a pending Downloads entry, writes the bitmap into it as PNG, then publishes it; returns
 * the entry's Uri, or null when the insert yields no Uri or writing throws.
 */
fun saveBitmapToDownloads(
    context: Context,
    bitmap: Bitmap,
    filename: String = "profile_image.png"
): Uri? {
    val resolver = context.contentResolver
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        // Keeps the entry hidden from other apps while its bytes are still being written.
        put(MediaStore.MediaColumns.IS_PENDING, 1)
    }

    // A null result skips the let block and falls through to return null.
    val imageUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

    imageUri?.let { uri ->
        try {
            resolver.openOutputStream(uri).use { outputStream ->
                if (outputStream != null) {
                    // The quality argument of 100 has no effect for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                }
            }

            // Mark the entry as complete so other apps can see it
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)

            // A non-local return from inside let, so the function ends here with the published
            // Uri.
            return uri

        } catch (e: Exception) {
            e.printStackTrace()
            // Removes the half-written entry; runCatching swallows any error from the delete
            // itself, so the function still returns null.
            runCatching { resolver.delete(uri, null, null) }
        }
    }
    return null
}

/**
 * Opens the system chooser to send one PNG by content Uri.
 */
fun shareImageByUri(context: Context, imageUri: Uri) {
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, imageUri)
        // Lets the app picked in the chooser read the content Uri, which it could not open
        // otherwise.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // Wrapping in a chooser makes the system show the app picker every time instead of reusing a
    // default handler.
    context.startActivity(
        Intent.createChooser(
            shareIntent,
            "Share Image"
        )
    )
}
