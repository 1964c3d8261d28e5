/*
 * Shows the e-KYC result screen. It shows an under-review message, or, when the fetched detail is
 * rejected and carries rejection details, the rejection title and description. The public
 * composable rewrites the shared top bar on each resume, then hands off to the private content
 * composable. The content composable collects the view model's eKycDetail flow and derives the
 * title, description and button caption from one rejected-with-details condition. The bottom
 * button reuses that condition to choose its destination.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WatchLater
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.KycStatus
import com.solnerio.data.remote.Result

@Composable
fun EKycConfirmationScreen(
    navController: NavController,
    viewModel: EKycConfirmationViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {

    // Runs on every ON_RESUME, not only the first composition, so the top bar is restored when the
    // user comes back to this screen from a later one.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {

        appNavigationViewModel.writeTopBarData(
            title = "E-KYC",
            isLocationType = false,
            isShowNavigationIcon = true,
            isShowNotificationIcon = false,
            destination = "EKycConfirmationScreen"
        )

    }

    EKycConfirmationContent(navController, viewModel)

}

@Composable
private fun EKycConfirmationContent(
    navController: NavController,
    viewModel: EKycConfirmationViewModel
) {

    val eKycDetail by viewModel.eKycDetail.collectAsStateWithLifecycle()
    // Any result other than Result.Success gives null here, so isRejected is false and the
    // under-review texts are shown until a successful body arrives.
    val eKycResult = (eKycDetail as? Result.Success)?.body

    val isRejected = eKycResult?.kycStatus == KycStatus.Rejected.value
    // A rejected status without rejection details is treated like the under-review case, because
    // every branch below needs both flags true.
    val hasRejectionDetails = eKycResult?.kycRejectionDetails != null

    // Even with details present, a null title falls back to "N/A"; the description below follows
    // the same rule.
    val title: String = if (isRejected && hasRejectionDetails)
        eKycResult?.kycRejectionDetails?.title ?: "N/A"
    else
        stringResource(R.string.information_under_review)

    val description: String = if (isRejected && hasRejectionDetails)
        eKycResult?.kycRejectionDetails?.description ?: "N/A"
    else
        stringResource(R.string.under_review_description)

    // Holds a string resource id rather than text; SimpleButton takes it as its caption.
    val buttonText =
        if (isRejected && hasRejectionDetails) R.string.proceed
        else R.string.explore_spaces


    ConstraintLayout(modifier = Modifier.fillMaxSize()) {

        val (topRow, bottomDesc, bottomMenuCol) = createRefs()


        Row(
            modifier = Modifier.constrainAs(topRow) {
                top.linkTo(parent.top)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                // fillToConstraints stretches the row between the two 16dp margins, so a long
                // title stays inside them instead of overflowing.
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {


            Icon(
                imageVector = Icons.Outlined.WatchLater,
                contentDescription = "watch icon",
                tint = MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(MaterialTheme.space.space8))

            Text(
                text = title,
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onSurface
            )
        }


        Text(
            text = description,
            modifier = Modifier.constrainAs(bottomDesc) {
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                // The description hangs 24dp below the title row and spans the same 16dp margins,
                // so its height grows with the text.
                top.linkTo(topRow.bottom, 24.dp)
                width = Dimension.fillToConstraints
            },
            style = MaterialTheme.typography.bodyLarge
        )


        Column(
            modifier = Modifier.constrainAs(bottomMenuCol) {
                // Pinned to the parent's bottom edge, so the divider and button stay at the screen
                // bottom whatever the description length.
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = MaterialTheme.space.space1,
                color = MaterialTheme.colorScheme.outline
            )

            SimpleButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space18,
                        end = MaterialTheme.space.space16,
                        bottom = MaterialTheme.space.space24
                    ),
                caption = buttonText
            ) {
                // Uses the same condition as the title and caption, so a Proceed caption always
                // leads to the ID type screen.
                if (isRejected && hasRejectionDetails) {
                    navController.navigate("EKycIdTypeScreen")
                } else {
                    // launchSingleTop avoids stacking a second SpaceMapScreen. popUpTo removes
                    // every entry above HomeScreen, this screen included, but keeps HomeScreen
                    // itself. saveState = false discards the state of the removed entries.
                    navController.navigate("SpaceMapScreen") {
                        launchSingleTop = true
                        popUpTo("HomeScreen") {
                            inclusive = false
                            saveState = false
                        }
                    }
                }
            }
        }
    }

}
