/*
 * Renders the top of the payment status list: a vertical gap sized by the booking's space type,
 * followed by TopHeaderContent with the confirmation data, status and title.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.ConfirmationData
import com.solnerio.android.ui.utils.enums.SpaceType

internal class TopSpacerItem(private val data: ConfirmationData, private val status: Int, private val title: String) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Meeting room and day pass bookings use a smaller top gap.
        val tpSpace: Dp = if (data.spaceType == SpaceType.MrCrType || data.spaceType == SpaceType.DayPassType) MaterialTheme.space.space36 else MaterialTheme.space.space80
        Spacer(Modifier.height(tpSpace))
        // The header is composed after the spacer, so the gap of 36 or 80 units sits above it.
        TopHeaderContent(data, status, title)
    }
}
