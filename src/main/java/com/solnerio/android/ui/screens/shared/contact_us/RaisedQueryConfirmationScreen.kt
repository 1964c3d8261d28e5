/*
 * Shows the confirmation page after a contact-us query is raised, with a check mark, the ticket
 * number and a button that leads to the space map. On the ON_CREATE lifecycle event it logs the
 * screen name and writes blank top-bar data through the shared navigation view model. The ticket
 * line is built as a two-colour annotated string. The button's click rewinds the back stack to the
 * home screen before opening the map.
 */
package com.solnerio.android.ui.screens.shared.contact_us

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController

import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.ButtonWithLoader
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space

@Composable
fun RaisedQueryConfirmationScreen(
    queryId: String, navController: NavController, viewModel: AppNavigationViewModel
) {
    // Tied to the ON_CREATE event rather than to composition, so recomposing the screen does not
    // log the visit again or rewrite the top bar.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        Analytics.weAnalytics.screenNavigated("Contact-us Query raised Confirmation Screen")
        // Passes an empty title and false for every flag, tagged with this screen's destination
        // name.
        viewModel.writeTopBarData(
            title = "",
            isLocationType = false,
            isShowNavigationIcon = false,
            isShowNotificationIcon = false,
            destination = "RaisedQueryConfirmationScreen"
        )
    }
    // A plain lambda, not remembered, so a new instance is made on each recomposition.
    val onClickExplore = {
        navController.navigate("SpaceMapScreen") {
            // Stops a second SpaceMapScreen entry from stacking if it is already on top.
            launchSingleTop = true
            // Pops every entry above HomeScreen, including this confirmation, but keeps HomeScreen
            // itself. Back from the map therefore lands on home, not here.
            popUpTo("HomeScreen") {
                inclusive = false
                // State of the popped entries is discarded, so returning later starts those
                // screens fresh.
                saveState = false
            }
        }
    }
    // Both spans share the 12-size font and differ only in colour. For queryId "A1" the text reads
    // "Ticket No: A1", with "A1" in the primary colour.
    val ticketText = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = MaterialTheme.font.font12
            )
        ) {
            append("Ticket No: ")
        }
        withStyle(
            SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontSize = MaterialTheme.font.font12
            )
        ) {
            append(queryId)
        }
    }

    // The outer Box lets the column anchor at the top and the button at the bottom on their own,
    // so very tall content can slide under the button.
    Box(modifier = Modifier.fillMaxSize()) {
        // The space120 vertical padding applies above and below the column, pushing the content
        // well down from the top edge.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    horizontal = MaterialTheme.space.space16,
                    vertical = MaterialTheme.space.space120
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(MaterialTheme.space.space40))
            Box(
                modifier = Modifier
                    .size(MaterialTheme.space.space56)
                    .background(color = MaterialTheme.colorScheme.primary, shape = CircleShape)
            ) {
                // A 30-size white icon centred in a 56-size primary-coloured circle.
                Icon(
                    imageVector = Icons.Rounded.Done,
                    contentDescription = "done icon",
                    modifier = Modifier
                        .size(MaterialTheme.space.space30)
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }
            Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
            Text(
                text = stringResource(id = R.string.ticket_raised),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
            Text(text = ticketText)
            Spacer(modifier = Modifier.height(MaterialTheme.space.space30))
            Text(
                text = stringResource(id = R.string.thank_you_for_contacting_us),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Pinned to the bottom across the full width, with 16-space padding on all sides, and
        // wired to the navigation lambda above.
        ButtonWithLoader(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(MaterialTheme.space.space16),
            caption = R.string.explore_spaces,
            onClick = onClickExplore
        )
    }
}
