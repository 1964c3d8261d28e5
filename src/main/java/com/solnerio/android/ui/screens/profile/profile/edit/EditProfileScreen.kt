/*
 * Shows an edit-profile form whose name, phone and email fields read and write state held in
 * EditProfileViewModel, plus a single modal bottom sheet whose content switches between OTP
 * verification and a change-photo picker. The screen keeps two pieces of local state:
 * bottomSheetType chooses the sheet's content, and showSheet decides whether the sheet is composed
 * at all while sheetState drives its animation. Opening the sheet sets both flags first and then
 * animates it in; closing it animates it out and clears showSheet only once it is really hidden. A
 * gallery image is decoded to a Bitmap off the main thread, re-encoded as JPEG bytes and handed to
 * the view model.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.MediumBodyTextWithUnderLine
import com.solnerio.android.ui.components.OTPBottomSheet
import com.solnerio.android.ui.components.OnBoardingPhoneField
import com.solnerio.android.ui.components.OutlinedButton
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.SimpleButtonWithBorder
import com.solnerio.android.ui.components.TopActionBarTextWithLeftIcon
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.EditProfileBottomSheet
import com.solnerio.android.ui.utils.helper.Helper
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entry point that passes the navigation controller and view model unchanged to the private
 * content composable, which owns all the sheet state.
 */
@Composable
fun EditProfileScreen(
    navController: NavController,
    viewModel: EditProfileViewModel
) {
    EditProfileScreenContent(
        navController,viewModel
    )
}

/**
 * Owns the bottom-sheet state and wires the form's two sheet-opening callbacks to it, so
 * EditProfileContent itself never touches sheet state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EditProfileScreenContent(
    controller: NavController,
    viewModel: EditProfileViewModel
) {

    // Each click handler sets this before setting showSheet, so the sheet's first composed frame
    // already shows the right content.
    var bottomSheetType by remember { mutableStateOf(EditProfileBottomSheet.OTPBottomSheet) }

    var showSheet by remember { mutableStateOf(false) }

    // Returning false vetoes a move to PartiallyExpanded, so the sheet only settles fully expanded
    // or hidden, even on a partial drag.
    val sheetState = rememberModalBottomSheetState(
        confirmValueChange = {
            return@rememberModalBottomSheetState it != SheetValue.PartiallyExpanded
        }
    )

    var context = LocalContext.current

    val scope = rememberCoroutineScope()

    // The ModalBottomSheet is composed only while showSheet is true, so showSheet must be true
    // before any show animation on sheetState can run.
    if (showSheet) {
    ModalBottomSheet(
        onDismissRequest = {
            if (sheetState.isVisible) {
                // The hide animation runs first, and invokeOnCompletion clears showSheet only if
                // the sheet ended up hidden. The callback also fires when the job is cancelled, so
                // the visibility check keeps the sheet composed if the hide was interrupted.
                scope.launch {
                    hideSheetOnDismiss(sheetState)
                }.invokeOnCompletion { if (!sheetState.isVisible) showSheet = false }
            } else {
                // The sheet is already off screen, so there is nothing to animate and it can be
                // removed from composition at once.
                showSheet = false
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = MaterialTheme.space.space16, topEnd = MaterialTheme.space.space16),
        scrimColor = MaterialTheme.colorScheme.onSurfaceVariant
    ){
        // Any value other than ChangePhotoBottomSheet falls through to the OTP sheet, which shows
        // the phone number currently held in the view model.
        if (bottomSheetType == EditProfileBottomSheet.ChangePhotoBottomSheet) {
               EditProfileImageBottomSheet(context,viewModel)
        } else {
                OTPBottomSheet(
                    "",
                    30000L,
                    stringResource(id = R.string.verify_otp),
                    "We have sent a 4 - digit OTP on your mobile number ${viewModel.phoneNumberState.value}",
                    showResendTimer = true,
                    isLoading = false,
                    verifyAction = {
                        }
                )
        }

    }
    }

    // Enabled only while the sheet is visible; otherwise the back press falls through to the
    // normal back handling. It uses the same hide-then-clear order as onDismissRequest.
    BackHandler(
        enabled = sheetState.isVisible
    ) {
        scope.launch {
            hideSheetOnBack(sheetState)
        }.invokeOnCompletion { if (!sheetState.isVisible) showSheet = false }
    }

    // Each callback sets the sheet type and showSheet synchronously, then launches the show
    // animation. Doing it in this order means the sheet is in composition before showSheetOnOpen
    // or showSheetOnEdit acts on sheetState.
    EditProfileContent(controller,
                       viewModel,
        onPhoneBtnVerifyClicked = {
                bottomSheetType = EditProfileBottomSheet.OTPBottomSheet
                showSheet = true
                scope.launch {
                showSheetOnOpen(sheetState)
            }
        },
        onChangeProfileBtnClicked = {
            bottomSheetType = EditProfileBottomSheet.ChangePhotoBottomSheet
            showSheet = true
            scope.launch {
                showSheetOnEdit(sheetState)
            }
        })
}

@Composable
private fun EditProfileContent(controller: NavController,
                               model: EditProfileViewModel,
                               onPhoneBtnVerifyClicked:() -> Unit = {} ,
                               onChangeProfileBtnClicked:() -> Unit = {}) {

    // The focus manager moves focus down when an IME Next action fires. The keyboard controller is
    // handed to the email field's Done action.
    val focusManager = LocalFocusManager.current
    val keyBoardController = LocalSoftwareKeyboardController.current

    // verticalScroll lets the whole constrained form scroll when the keyboard or a small screen
    // leaves too little height.
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .background(MaterialTheme.colorScheme.background)
    ) {

        // Fourteen references are created up front. nameError and emailError get constraints only
        // while their error Text is composed, so an unused reference places nothing.
        val (topBar,
            profilePicture,changePhotoButton,
            fullNameLabel,nameField,nameError,
            phoneField,phoneVerifyButton,
            emailLabel,emailChangeButton,emailField,emailError,
            saveButton,cancelButton) = createRefs()

        TopActionBarTextWithLeftIcon(modifier = Modifier.constrainAs(topBar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = R.string.edit_profile,
            onActionBtnClicked = PopBackStackAction(controller))

        Icon(
            modifier = Modifier.constrainAs(profilePicture) {
                top.linkTo(topBar.bottom, margin = 24.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            imageVector = Icons.Default.AccountCircle,
            tint = MaterialTheme.colorScheme.onSurface,
            contentDescription = "profile picture")

        // Hangs directly under the profile icon with no margin, centered horizontally.
        TextButton(onClick = onChangeProfileBtnClicked,
            modifier = Modifier.constrainAs(changePhotoButton) {
                top.linkTo(profilePicture.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            content ={ MediumBodyTextWithUnderLine("Change Photo", textColor = MaterialTheme.colorScheme.secondary)
            })

        Text(text = stringResource(id = R.string.full_name),
            modifier = Modifier.constrainAs(fullNameLabel) {
                // The 56dp gap measured from the icon's bottom leaves room for the Change Photo
                // button, which attaches to the same edge.
                top.linkTo(profilePicture.bottom, margin = 56.dp)
                start.linkTo(parent.start, margin = 16.dp)
            },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface)

        // fillToConstraints stretches the field between the two 16dp side margins. heightIn sets
        // only a minimum height, so the field can grow taller.
        OutlinedInputField(modifier = Modifier
            .constrainAs(nameField) {
                top.linkTo(fullNameLabel.bottom, margin = 8.dp)
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                width = Dimension.fillToConstraints
            }
            .heightIn(MaterialTheme.space.space48),
            isError = model.isValidNameState.value.isError,
            value = model.nameState.value,
            onValueChange = EditProfileNameChangedHandler(model),
            placeholder = R.string.enter_name,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
            onNext = {focusManager.moveFocus(FocusDirection.Down)})

        // The error text is composed only while validation reports an error, and it is aligned
        // under the field's start edge.
        if(model.isValidNameState.value.isError)
            Text(text = model.isValidNameState.value.errorMsg,
                modifier = Modifier.constrainAs(nameError) {
                    top.linkTo(nameField.bottom, margin = 4.dp)
                    start.linkTo(nameField.start)
                },
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.error)


        // The button's bottom is tied to the phone field's top and its end to the field's end, so
        // it sits just above the field at the right. It refers to phoneField before that field is
        // declared, which ConstraintLayout allows.
        TextButton(onClick = PhoneVerifyClick(onPhoneBtnVerifyClicked),
            modifier = Modifier.constrainAs(phoneVerifyButton) {
                bottom.linkTo(phoneField.top)
                end.linkTo(phoneField.end)
            },
            content ={ MediumBodyTextWithUnderLine("Verify Phone", textColor = MaterialTheme.colorScheme.secondary)
            })

        // The 48dp top margin leaves space above the field for the Verify Phone button.
        OnBoardingPhoneField(modifier = Modifier.constrainAs(phoneField) {
                top.linkTo(nameField.bottom, margin = 48.dp)
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                width = Dimension.fillToConstraints
            },
            isError = model.isValidPhoneState.value.isError,
            value = model.phoneNumberState.value,
            countryCode = "",
            imeAction = ImeAction.Next,
            onImeAction = {focusManager.moveFocus(FocusDirection.Down)},
            onValueChange = PhoneNumberChange(model))

        Text(text = stringResource(id = R.string.email_address),
            modifier = Modifier.constrainAs(emailLabel) {
                // leave room for the phone error text when it is shown
                top.linkTo(
                    phoneField.bottom,
                    margin = if (model.isValidPhoneState.value.isError) 32.dp else 16.dp
                )
                start.linkTo(parent.start, margin = 16.dp)
            },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface)

        // The button is tied to both the top and bottom of the email label, which centers it
        // vertically on that row. Its end lines up with the email field's end edge.
        TextButton(onClick = EmptyAction,
            modifier = Modifier.constrainAs(emailChangeButton) {
                top.linkTo(emailLabel.top)
                bottom.linkTo(emailLabel.bottom)
                end.linkTo(emailField.end)
            },
            content ={
                MediumBodyTextWithUnderLine(stringResource(R.string.change_email)
                    , textColor = MaterialTheme.colorScheme.secondary)
            })


        OutlinedInputField(modifier = Modifier
            .constrainAs(emailField) {
                top.linkTo(emailLabel.bottom, margin = 8.dp)
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                width = Dimension.fillToConstraints
            }
            .heightIn(MaterialTheme.space.space48),
            isError = model.isValidEmailState.value.isError,
            value = model.emailState.value,
            onValueChange = EmailChange(model),
            placeholder = R.string.email_example,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done,
            onDone = HideKeyboardAction(keyBoardController))

        if(model.isValidEmailState.value.isError)
            Text(text = model.isValidEmailState.value.errorMsg,
                modifier = Modifier.constrainAs(emailError) {
                    top.linkTo(emailField.bottom, margin = 4.dp)
                    start.linkTo(emailField.start)
                },
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.error)


        // PopBackStackAction(controller) is passed to updateUserProfile as a callback rather than
        // being called here, so any navigation is left to the view model.
        SimpleButtonWithBorder(modifier = Modifier
            .constrainAs(saveButton) {
                bottom.linkTo(cancelButton.top, margin = 16.dp)
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                width = Dimension.fillToConstraints
            }
            .heightIn(MaterialTheme.space.space38),
            caption = R.string.save_changes,
            onClick = { model.updateUserProfile(PopBackStackAction(controller)) }
        )

        // The Cancel button is pinned 16dp above the parent's bottom, and the Save button stacks
        // 16dp above it.
        OutlinedButton(modifier = Modifier.heightIn(MaterialTheme.space.space38).constrainAs(cancelButton) {
            bottom.linkTo(parent.bottom, margin = 16.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            width = Dimension.fillToConstraints
        })
    }
}

/**
 * Content of the change-photo sheet: a title and a gallery button whose result is decoded and sent
 * to the view model.
 */
@Composable
private fun EditProfileImageBottomSheet(context: Context,model: EditProfileViewModel) {

    val imageScope = rememberCoroutineScope()

    // The photo picker returns a null Uri when the user closes it without choosing, so nothing
    // happens in that case.
    val pickMedia = rememberLauncherForActivityResult(contract = ActivityResultContracts.PickVisualMedia()) { imageUri ->

        if (imageUri != null) {
            imageScope.launch {
                try {
                    // Decoding and re-encoding run on the IO dispatcher. The catch blocks run back
                    // in imageScope's context, which comes from rememberCoroutineScope and so runs
                    // on the main thread where the toast is shown.
                    withContext(Dispatchers.IO) {
                        val bitmap: Bitmap =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val source = ImageDecoder.createSource(context.contentResolver, imageUri)
                                ImageDecoder.decodeBitmap(source)
                            } else {
                                MediaStore.Images.Media.getBitmap(context.contentResolver,imageUri)
                            }

                        // Called inside the IO block, so the JPEG compression and the view model
                        // call also run off the main thread.
                        changeProfileImage(bitmap, model)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Helper.showToast("Something went wrong!")
                } catch (e: OutOfMemoryError) {
                    Helper.showToast("Something went wrong!")
                }
            }
        }
    }

    // TakePicture reports a Boolean success flag instead of an image, and a false result produces
    // the error toast.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { imageBitmap ->
        if (!imageBitmap)
            Helper.showToast("Something went wrong!")
    }

    Text(text = stringResource(R.string.change_profile_picture),
        modifier = Modifier.padding(start = MaterialTheme.space.space16, top = MaterialTheme.space.space24),
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onSurface)

    SimpleButtonWithBorder(modifier = Modifier
            .fillMaxWidth()
            .padding(start = MaterialTheme.space.space16, top = MaterialTheme.space.space28, end = MaterialTheme.space.space16)
            .heightIn(MaterialTheme.space.space38),
            caption = R.string.upload_from_gallery,
            onClick = { pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) })

}

/**
 * Compresses the whole bitmap at JPEG quality 100 into an in-memory stream, which grows as needed,
 * and passes the resulting bytes to the view model. Memory use therefore scales with both the
 * decoded bitmap and the encoded output.
 */
private fun changeProfileImage(imageBitmap: Bitmap, model: EditProfileViewModel) {
    val stream = ByteArrayOutputStream()
    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
    val byteArray = stream.toByteArray()
    model.changeProfileImage(byteArray)
}

/**
 * Builds a content Uri for profile_image.jpg under filesDir/my_images through FileProvider, using
 * the given authority. It neither creates the directory nor the file. getUriForFile throws
 * IllegalArgumentException if the path is not covered by that provider's configured paths.
 */
private fun getImageUri(context: Context): Uri {

    val directory = File(context.filesDir, "my_images")

    val uri = FileProvider.getUriForFile(
        context,
        "com.solnerio.android.provider",
        File(directory, "profile_image.jpg")
    )

    return uri
}

/**
 * Looks for a file named profile_image.jpg and, if one exists, reads it fully into memory on the
 * IO dispatcher and passes the bytes to the view model.
 */
private suspend fun proceedToChangeProfile(context: Context,model: EditProfileViewModel){

    withContext(Dispatchers.IO){

        // listFiles returns null when the path is not a readable directory, and in that case the
        // function ends without doing anything.
        val myImages = context.filesDir.listFiles()

        if (myImages != null) {

            // Only the first matching entry is read, and an empty match list leaves the model
            // untouched.
            val profileImageFile = myImages.filter {
                it.name == "profile_image.jpg"
            }

            if (profileImageFile.isNotEmpty()){

                val imageData = profileImageFile[0].readBytes()

                model.changeProfileImage(imageData)

            }

        }

    }

}
