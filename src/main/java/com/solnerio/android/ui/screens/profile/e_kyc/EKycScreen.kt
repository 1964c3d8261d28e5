/*
 * Shows the introductory e-KYC screen. A heading, an explanation and an illustration sit at the
 * top, and a policy notice, a divider and a proceed button sit at the bottom. EKycScreen first
 * writes this screen's top-bar settings into the shared AppNavigationViewModel, then hands the
 * layout to EKycScreenContent, which needs only the NavController. Pressing the button is the only
 * way forward: it navigates to the string route "EKycIdTypeScreen".
 */
package com.solnerio.android.ui.screens.profile.e_kyc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space

@Composable
fun EKycScreen(navController: NavController,viewModel: AppNavigationViewModel) {

    // The block runs when the lifecycle owner receives ON_CREATE rather than on each
    // recomposition, so the shared top bar is written once per creation and not rewritten while
    // the content recomposes.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        // These flags configure the bar for this screen: the back navigation icon is shown, the
        // notification icon is hidden and the title is not treated as a location.
        viewModel.writeTopBarData(
            title = "E-KYC",
            isLocationType = false,
            isShowNavigationIcon = true,
            isShowNotificationIcon = false,
            destination = "EKycScreen"
        )
    }

    EKycScreenContent(navController = navController)
}

@Composable
fun EKycScreenContent(navController: NavController) {

    // The Box lets the two Columns align on their own, one at TopCenter and one at BottomCenter.
    // Neither Column scrolls or is measured against the other, so their combined height is not
    // limited by this layout.
    Box(modifier = Modifier.fillMaxSize()){

        // Zero vertical padding leaves the heading's top padding as the only gap above the
        // content.
        Column(modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(horizontal = MaterialTheme.space.space16, vertical = 0.dp)) {
            Text(
                text = stringResource(R.string.lets_add_your_id),
                modifier = Modifier
                    .padding(start = 0.dp, top = MaterialTheme.space.space24, end = 0.dp, bottom = 0.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space12))

            Text(
                text = stringResource(R.string.unlock_the_power_of_secure_connections),
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space44))

            Image(
                painter = painterResource(id = R.drawable.ekyc_icon),
                contentDescription = "e-kyc icon",
                modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space52, vertical = 0.dp)
            )
        }
        Column(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
            Text(
                text = buildAnnotatedString {
                    // The notice is one AnnotatedString so that "Terms and Conditions" and
                    // "Privacy Policy." can be styled inline with the primary color and an
                    // underline. This builder applies styling only.
                    append("Your information will be maintained and saved according to our ")
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            textDecoration = TextDecoration.Underline
                        )
                    ) { append("Terms and Conditions") }
                    append(" & ")
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            textDecoration = TextDecoration.Underline
                        )
                    ) { append("Privacy Policy.") }
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16, vertical = 0.dp),
                style = MaterialTheme.typography.labelMedium)

            Spacer(modifier = Modifier.height(MaterialTheme.space.space12))
            // The divider's thickness reuses the space2 spacing token, not a fixed dp value.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = MaterialTheme.space.space2,
                color = MaterialTheme.colorScheme.outline
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
            // SimpleButton takes its modifier, then the string resource id for its label, then the
            // click handler as a trailing lambda.
            SimpleButton(Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16, vertical = 0.dp), R.string.proceed_to_choose_an_id) {
                // navigate pushes the ID-type screen on top of this one, so going back from there
                // returns here.
                navController.navigate("EKycIdTypeScreen")
            }
            Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        }
    }
}
