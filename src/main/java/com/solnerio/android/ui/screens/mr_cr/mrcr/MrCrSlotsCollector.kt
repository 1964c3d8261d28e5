/*
 * Turns a slot response into 15-minute pieces for the view model. On success it clears the piece
 * list, shows the payment button and expands every returned slot into pieces that share one
 * running index. The raw result is emitted last, on both success and error.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.data.pojo.response_model.mr_cr.slot.SlotDTO
import com.solnerio.data.remote.Result
import java.time.Duration
import java.time.LocalTime
import com.solnerio.android.ui.utils.data_classes.DataWrapperData
import kotlinx.coroutines.flow.FlowCollector

internal class MrCrSlotsCollector(private val viewModel: MrCrRequirementViewModel) : FlowCollector<Result<SlotDTO>> {
    override suspend fun emit(value: com.solnerio.data.remote.Result<SlotDTO>) {
        if (value is Result.Success) {
            // The list is cleared only on success, so an error keeps the pieces from the previous
            // response.
            viewModel.slots.clear()
            viewModel.isShowPaymentButton.value = true
            if (value.body?.slots?.isNotEmpty() == true) {
                value.body?.slots?.let { slot ->
                    var index = 0
                    // Each slot is split into 15-minute pieces, counted from the first slot's length
                    val slotDiffMinutes =
                        Duration.between(LocalTime.parse(slot.first().start!!), LocalTime.parse(slot.first().end))
                            .toMinutes()
                    val averageMinutes = 15
                    // Integer division drops any remainder: a first slot of 10:00 to 11:00 gives
                    // 60 / 15 = 4 pieces, 50 minutes gives 3, and anything under 15 minutes gives
                    // 0, which adds no pieces.
                    val slotDiff = slotDiffMinutes / averageMinutes
                    slot.forEach {
                        val timeSlot = LocalTime.parse(it.start!!)
                        // Every slot gets the same piece count, so a slot starting at 10:00 yields
                        // 10:00, 10:15, 10:30 and 10:45, each carrying that slot's status.
                        for (i in 0..<slotDiff.toInt()) {
                            val pieceStart = timeSlot.plusMinutes((i * averageMinutes).toLong())
                            viewModel.slots.add(
                                DataWrapperData(
                                    pieceStart,
                                    pieceStart.plusMinutes(
                                        averageMinutes.toLong()
                                    ),
                                    it.status!!,
                                    index
                                )
                            )
                            // The index is never reset per slot, so with two slots of four pieces
                            // each, the second slot's pieces are numbered 4 to 7.
                            index++
                        }
                    }
                }
            }
        }
        // The emit comes after the list is rebuilt, so collectors reading the slots see the new
        // pieces.
        viewModel._getMrCrSlot.emit(value)
    }
}
