/*
 * Handles a booking summary result: on success it stores the pass amount in the view model as a
 * JSON string, and on error it shows the error name as a toast. Then it stores the result itself
 * in every case.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.mr_cr.MrCrSummaryResponse
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal class MrCrBookingSummaryCollector(private val viewModel: MrCrRequirementViewModel) : FlowCollector<Result<MrCrSummaryResponse>> {
    override suspend fun emit(value: com.solnerio.data.remote.Result<MrCrSummaryResponse>) {
        if (value is Result.Success) {
            // The serializer is made nullable because body, details, passDetails or passAmount may
            // each be null, and then the stored string is the JSON literal null.
            val jsonString =
                Json.encodeToString(
                    Price.serializer().nullable,
                    value.body?.details?.passDetails?.passAmount
                )
            viewModel.mrCrPassPriceFlow.value = jsonString
        }
        if (value is Result.Error) {
            Helper.showToast(value.errorResponse.error.name)
        }
        viewModel._mrCrBookingSummary.value = value
    }
}
