/*
 * Renders a two-line booking-id block for a lazy list item: an uppercased small caption above the
 * visit's booking id, which is inserted into a formatted string resource. The class holds the
 * visit response, and its composable invoke operator is the entry point; the scope argument is not
 * read.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import com.solnerio.android.R
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse

import java.util.Locale

class BookingIdLabel(private val corporateVisit: CorporateVisitResponse) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.booking_id).uppercase(),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
            )

            // Long booking ids are shortened to their last six characters
            Text(
                text = stringResource(
                    R.string.label_visit_booking_id,
                    (if((corporateVisit.bookingId?.length)!! > 6){
                        // Needs a non-null bookingId, since the !! on its length would throw. For
                        // a ten-character id, substring(4) keeps indices 4 to 9, and only this
                        // shortened branch is uppercased with the default locale.
                        corporateVisit.bookingId?.substring(
                            corporateVisit.bookingId!!.length - 6
                        )?.uppercase(Locale.getDefault())
                    }else{
                        // Ids of exactly six characters or fewer land here because the test is
                        // strictly greater than six, so they keep their original case.
                        corporateVisit.bookingId
                    })!!
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
