/*
 * Draws one NotificationCard inside a FlowColumn for each notification stored under a single date
 * in a successful Result. Each card fills the available width and gets the theme's space16 as
 * horizontal padding.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.FlowColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.other.Notification
import com.solnerio.data.remote.Result
import java.time.LocalDate

class NotificationFlowColumnContent(private val notifications : Result<HashMap<LocalDate, List<Notification>>>, private val notificationKey : LocalDate) {

    @Composable
    operator fun FlowColumnScope.invoke() {
        // The count is the size of the list for notificationKey, or 0 when the body or that date's
        // entry is null. The cast requires callers to pass a Result.Success.
        repeat((notifications as Result.Success).body?.get(notificationKey)?.size ?: 0) {
            NotificationCard(
                modifier = Modifier.fillMaxWidth().background(if (!notifications.body?.get(notificationKey)?.get(it)!!.isRead) Color.Transparent else Color.Transparent).padding(horizontal = MaterialTheme.space.space16),
                notification = notifications.body?.get(notificationKey)?.get(it)!!
            )
        }
    }
}
