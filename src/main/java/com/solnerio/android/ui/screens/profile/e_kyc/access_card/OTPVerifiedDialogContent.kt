/*
 * Draws a centred success panel: a check mark on a filled primary-coloured disc, a title, a short
 * message and a single button, stacked in a column with theme spacing between them. The button's
 * click is the only interaction: it calls the view model's showVerifiedDialog and then navigates
 * to the route EKycConfirmationScreen, in that order.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * As a ColumnScope extension, this can only be called inside a Column's content lambda; its own
 * inner Column then fills that parent's width.
 */
@Composable
internal fun ColumnScope.OTPVerifiedDialogContent(
    viewModel: AccessCardViewModel,
    navController: NavController
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // All gaps come from the theme's space scale, so the layout's spacing follows that scale
        // rather than fixed dp values.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space34))
        // A square Row of size space32 with a CircleShape background gives a filled disc, and
        // centring in both directions keeps the smaller space19 icon in its middle.
        Row(
            modifier = Modifier
                .size(MaterialTheme.space.space32)
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = CircleShape
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The tint uses the background colour, so the tick appears cut out of the primary
            // disc.
            Icon(
                imageVector = Icons.Rounded.Done,
                contentDescription = "doc scanner",
                modifier = Modifier.size(MaterialTheme.space.space19),
                tint = MaterialTheme.colorScheme.background
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space4))
        Text(
            text = stringResource(R.string.otp_verified),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space15))
        Text(
            text = stringResource(R.string.your_number_has_been_verified),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space30))
        // The route string must match a destination registered in the nav graph, or navigate
        // throws IllegalArgumentException.
        Button(
            onClick = {
                viewModel.showVerifiedDialog()
                navController.navigate("EKycConfirmationScreen")
            },
            modifier = Modifier.width(MaterialTheme.space.space146),
            shape = MaterialTheme.shapes.extraSmall
        ) {
            Text(
                text = stringResource(R.string.back_to_home),
                style = MaterialTheme.typography.labelLarge
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space35))
    }
}
