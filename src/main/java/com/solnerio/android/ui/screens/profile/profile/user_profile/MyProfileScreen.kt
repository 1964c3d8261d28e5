/*
 * Shows the signed-in user's profile and an option to delete the account, drawing everything from
 * state flows on MyProfileViewModel. The profile flow picks one of three views: an error with
 * retry, a loader, or an account card with an edit button. The profile is loaded again on every
 * resume. Tapping the delete row calls showDeleteAccountDialog and then deleteUserAccount. The
 * dialog's icon and progress come from the delete-account flow, and its visibility comes from the
 * isShowDeleteAccountDialog flow.
 */
package com.solnerio.android.ui.screens.profile.profile.user_profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.AccountCard
import com.solnerio.android.ui.components.ShowDialog
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowLoader
import com.solnerio.android.ui.components.TextNavigateNext
import com.solnerio.android.ui.components.TopActionBarTextWithLeftIcon
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result

/**
 * Public entry point that passes the controller and view model straight through to the private
 * content composable.
 */
@Composable
fun MyProfileScreen(
    navController: NavController,
    viewModel: MyProfileViewModel
) {
    MyProfileScreenContent(navController, viewModel)
}

@Composable
private fun MyProfileScreenContent(
    controller: NavController,
    model: MyProfileViewModel
) {

    //get user profile and account information
    val userSavedCards = model.userProfileFlow.collectAsStateWithLifecycle().value

    // Starts as null until the delete flow emits. Null is neither Error nor Loading, so an open
    // dialog shows the success icon with no progress.
    val userDeleteAccount = model.deleteUserAccountFlow.collectAsStateWithLifecycle(null).value

    // Read again on each return, so values saved on the edit screen show here.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.getUserProfiles() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopActionBarTextWithLeftIcon(
            modifier = Modifier.padding(
                start = MaterialTheme.space.space16,
                top = MaterialTheme.space.space16,
                end = MaterialTheme.space.space16
            ),
            text = R.string.profile,
            onActionBtnClicked = { controller.popBackStack() }
        )
        // Only Error, Loading and Success draw anything here. Any other value leaves the area
        // above the delete row empty.
        if (userSavedCards is Result.Error) {
            val modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16
                )
            // The text shown comes from the nested errorResponse.error.message of the failed
            // result.
            val message = userSavedCards.errorResponse.error.message
            // Retry calls getUserProfiles, the same load that the resume effect above triggers.
            ShowHorizontalError(
                modifier = modifier,
                message = message,
                onRetry = { model.getUserProfiles() },
            )
        } else if (userSavedCards is Result.Loading) {
            // The fixed height keeps the loader's slot a steady size while the profile loads.
            ShowLoader(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space82)
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space24,
                        end = MaterialTheme.space.space16
                    ),
                strokeWidth = MaterialTheme.space.space3,
                size = MaterialTheme.space.space50
            )
        } else if (userSavedCards is Result.Success) {
            // Padding comes before clip and background, so the gap stays outside the card. The
            // card's fill is rounded by the clip, and the border is drawn with the same small
            // shape.
            val modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16
                )
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .border(
                    width = MaterialTheme.space.space1,
                    color = MaterialTheme.colorScheme.outline,
                    shape = MaterialTheme.shapes.small
                )
            // Missing name parts are skipped instead of being shown as "null"
            val userName = listOfNotNull(
                userSavedCards.body?.firstName,
                userSavedCards.body?.middleName,
                userSavedCards.body?.lastName
            ).joinToString(" ")
            // When body is null, every name part is null, so userName becomes an empty string. For
            // example, first "A", middle null and last "B" give "A B". Email and mobile fall back
            // to the not-available string instead.
            val userEmail = userSavedCards.body?.email
                ?: stringResource(R.string.not_available)
            val userNumber = userSavedCards.body?.mobile
                ?: stringResource(R.string.not_available)
            // The trailing lambda is the edit action. It navigates to the "EditProfileScreen"
            // route, and the resume effect then reloads the profile on return.
            AccountCard(
                modifier = modifier,
                isShowEditButton = true,
                userName = userName,
                email = userEmail,
                mobile = userNumber,
            ) { controller.navigate("EditProfileScreen") }
        }
        val modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.space.space16,
                top = MaterialTheme.space.space24,
                end = MaterialTheme.space.space16
            )
        // The delete row sits outside the profile branches, so it stays tappable while the profile
        // is loading or has failed. It opens the dialog below, which shows the deletion's progress
        // and result.
        TextNavigateNext(
            modifier = modifier.clickable { model.showDeleteAccountDialog(); model.deleteUserAccount() },
            text = R.string.delete_my_account
        )
        // The dialog is composed only while the flag is true. Its initial null value counts as
        // hidden.
        if (model.isShowDeleteAccountDialog.collectAsStateWithLifecycle(null).value == true) {
            // Only an Error result gets the error icon. Loading, Success and a not-yet-emitted
            // null all get the success icon.
            val iconList = if (userDeleteAccount is Result.Error) {
                R.drawable.ic_error_confirmation
            } else {
                R.drawable.ic_success_confirmation
            }
            // The progress indicator shows only while deletion is Loading. Inside this branch,
            // visible is always true, because the same flag was already checked. The first dismiss
            // handler calls showDeleteAccountDialog and then pops the back stack, leaving the
            // profile screen. The second only calls showDeleteAccountDialog.
            ShowDialog(
                icon = iconList,
                title = R.string.are_you_sure,
                description = R.string.are_you_sure_to_logout_your_solnerio_account,
                isShowProgress = userDeleteAccount is Result.Loading,
                visible = model.isShowDeleteAccountDialog.collectAsStateWithLifecycle(null).value
                    ?: false,
                onDismissBtnClicked = {
                    model.showDeleteAccountDialog()
                    controller.popBackStack()
                },
                onDismissClicked = {
                    model.showDeleteAccountDialog()
                }
            )
        }
    }
}
