/*
 * Stores each pass list result in the view model before acting on it. On success the callback gets
 * the list, with a null body turned into an empty list, so it never receives null.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.FlowCollector

internal class MrCrPassesCollector(
    private val viewModel: MrCrRequirementViewModel,
    private val onSuccess: (List<MrCrSlotDTO>) -> Unit
) : FlowCollector<Result<List<MrCrSlotDTO>>> {
    override suspend fun emit(value: Result<List<MrCrSlotDTO>>) {
        viewModel._getMrCrPassFlow.value = value
        if (value is Result.Success) {
            onSuccess(value.body ?: listOf())
        }
    }
}
