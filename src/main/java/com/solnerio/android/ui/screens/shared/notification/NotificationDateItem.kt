/*
 * Renders one date group of the notification list as a lazy-list item: a caption above a flow
 * column of that date's notifications. The item index picks a LocalDate from items, and that date
 * keys into the shared notifications result for both caption and body. Both must come from the
 * same successful load.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale

import city.solnerio.core.utils.DateUtils

import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.other.Notification
import com.solnerio.data.remote.Result

import java.time.LocalDate

internal class NotificationDateItem(
    private val items: List<LocalDate>,
    private val notifications: Result<HashMap<LocalDate, List<Notification>>>,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ): Unit = with(scope) {
        // index comes from the lazy list and must fall within items.
        val localDate = items[index]
        // Throws if notifications is not Result.Success or has no non-empty list for this date,
        // because the caption relies on a cast, first() and !!.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
            // Caption is taken from the first notification of this date
            Text(
                text = DateUtils.getCaptionBasedOnDateTodayEarlier(
                    (notifications as Result.Success).body?.get(localDate)?.first()?.notificationDate!!
                ).capitalize(Locale.current),
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.space.space16),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,

            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
            FlowColumn(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Receives the same result and date, so it reads the same group.
                NotificationFlowColumnContent(notifications, localDate).run { invoke() }
            }
        }

    }

}
