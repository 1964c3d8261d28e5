package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import android.net.Uri
import androidx.navigation.NavController

import com.solnerio.android.ui.utils.data_classes.ConfirmationData
import com.solnerio.android.ui.utils.enums.ConfirmationScreenType
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.util.Status

import kotlinx.serialization.json.Json

class PaymentConfirmationAction(
    private val navController: NavController,
    private val summary: Result<DayPassSummaryDTO>,
) : () -> Unit {
    /**
     * Precondition: summary must be Result.Success. The cast throws otherwise.
     */
    override fun invoke() {
        // linkedMapOf keeps insertion order, so the entries are encoded in the order they are
        // added.
        val additionalInfo = linkedMapOf<String, String>()
        (summary as Result.Success<DayPassSummaryDTO>).body?.spaceDetails?.name?.let { additionalInfo["Space Name:"] = it }
        summary.body?.date?.let { additionalInfo["Date:"] = it }
        // Unlike name and date, time and duration are always added. A null part appears as the
        // text "null".
        additionalInfo["Time:"] = "${summary.body?.meetingRoomInfo?.startTime} - ${summary.body?.meetingRoomInfo?.endTime}"
        additionalInfo["Duration:"] = "${summary.body?.meetingRoomInfo?.interval} hours"
        // The route carries enum ordinals, the message text and the JSON as path segments; the
        // name and the JSON are encoded, as either may hold a '/'.
        // Reordering Status or ConfirmationScreenType changes the route.
        navController.navigate(
            "PaymentConfirmationScreen/${Status.Success.ordinal}/" +
                "${ConfirmationScreenType.MrCr.ordinal}/" +
                "Congratulations! Your meeting room booking with \n${Uri.encode(summary.body?.spaceDetails?.name.toString())} was successful.\nHave a productive meeting!/" +
                Uri.encode(Json.encodeToString(
                    ConfirmationData.serializer(),
                    ConfirmationData(
                        data = additionalInfo,
                        spaceType = SpaceType.MrCrType,
                    )
                ))
        )
    }
}
