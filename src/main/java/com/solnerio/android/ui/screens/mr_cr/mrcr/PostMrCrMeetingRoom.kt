/*
 * Posts a meeting room booking from the view model's scope. It first logs the selected date to
 * analytics, then sends a request built from the first and last selected slots, and hands each
 * result to a collector that also calls the caller's callback.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.pojo.request_model.MrCrMeetingRoom
import com.solnerio.data.pojo.request_model.MrCrMeetingRoomRequest
import com.solnerio.data.pojo.request_model.MrCrRequestDTO
import com.solnerio.data.remote.Result
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

fun MrCrRequirementViewModel.postMrCrMeetingRoom(
    slotsSelectedDayPassEventAttributes: MutableMap<String, Any>,
    appNavigationViewModel: AppNavigationViewModel,
    spaceId: String,
    getResult: (Result<MrCrRequestDTO>) -> Unit
) {
    viewModelScope.launch {
        // Throws if no check-in date is set; the caller's attribute map is mutated and keeps the
        // "Selected" entry.
        slotsSelectedDayPassEventAttributes["Selected"] = expectedCheckInDate.value!!.format(
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        )
        appNavigationViewModel.weAnalytics.track(
            "MRCR - Selected Slot",
            slotsSelectedDayPassEventAttributes
        )

        postMrCrMeetingRoomUseCase(
            MrCrMeetingRoomRequest(
                spaceId,
                MrCrMeetingRoom(
                    startTime = slots[selectedDurationItem.value.first].startTime.format(
                        DateTimeFormatter.ofPattern("HH:mm")
                    ),
                    endTime = slots[selectedDurationItem.value.last].endTime.format(
                        DateTimeFormatter.ofPattern("HH:mm")
                    ),
                    passId = selectedMrCrPass.value?.passId,
                    visitDate = expectedCheckInDate.value!!.format(
                        DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    )
                )
            )
        ).collect(PostMrCrMeetingRoomCollector(this@postMrCrMeetingRoom,getResult = {getResult(it)} ))

    }
}
