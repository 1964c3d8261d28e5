/*
 * Renders the booking-details block of the payment status list: a small heading, an 8-unit gap,
 * then the BookingDetails content inside a bordered, rounded card. The ConfirmationData and screen
 * type given at construction pass straight through to BookingDetails.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.ConfirmationData

internal class BookingDetailsItem(private val data: ConfirmationData, private val confirmationTypeScreen: Int) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The heading and the card use the same 16-unit horizontal padding, so their left edges
        // line up.
        Text(text = stringResource(R.string.booking_details), modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16), color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(MaterialTheme.space.space8))
        // Modifier order matters here: padding comes before background and border, so the fill and
        // the gradient outline sit inside the inset instead of spanning the full width.
        BookingDetails(Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16).background(MaterialTheme.colorScheme.background, MaterialTheme.shapes.small).border(MaterialTheme.space.space1, secondaryBorderGradient, MaterialTheme.shapes.small), data, confirmationTypeScreen)
    }
}
