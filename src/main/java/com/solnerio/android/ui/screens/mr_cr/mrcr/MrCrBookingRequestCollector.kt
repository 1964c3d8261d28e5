/*
 * Forwards every booking request result unchanged to the supplied callback, which handles both the
 * success and the error cases.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.FlowCollector

internal class MrCrBookingRequestCollector(private val onResultGet: (Result<Unit>) -> Unit) : FlowCollector<Result<Unit>> {
    override suspend fun emit(value: com.solnerio.data.remote.Result<Unit>) {
        onResultGet(value)
    }
}
