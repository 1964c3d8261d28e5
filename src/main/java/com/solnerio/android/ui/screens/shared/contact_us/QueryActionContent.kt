/*
 * Shows a top spacer above a full-width outlined button labelled with the given annotated text.
 * Clicking the button navigates to one of two query screens, chosen from the selected query's
 * category. It needs an AnimatedVisibilityScope receiver, so it can only be called from
 * animated-visibility content.
 */
package com.solnerio.android.ui.screens.shared.contact_us

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.contact.ContactQueryDTO

@Composable
internal fun AnimatedVisibilityScope.QueryActionContent(selectedQuery: ContactQueryDTO, navController: NavController, selectedMembershipOrBooking: AnnotatedString) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // heightIn sets only a minimum, so the gap above the button is at least space24 and can be
        // larger.
        Spacer(modifier = Modifier.heightIn(min = MaterialTheme.space.space24))
        // Opens the booking or membership query screen depending on the chosen category
        OutlinedButton(onClick = {
            if (selectedQuery.categoryName.contentEquals("Booking")) {
                navController.navigate("BookingQueryScreen")
            } else {
                // Any category that is not exactly "Booking" falls through to the membership
                // screen, because the comparison is case-sensitive; "booking" also goes here.
                navController.navigate("MembershipQueryScreen")
            }
        }, modifier = Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.extraSmall) {
            // The label fills the button width with space8 vertical padding, and onSurface
            // replaces the button's default content color.
            Text(text = selectedMembershipOrBooking, modifier = Modifier.fillMaxWidth().padding(vertical = MaterialTheme.space.space8), color = MaterialTheme.colorScheme.onSurface)
        }
    }
}
