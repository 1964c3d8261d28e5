/*
 * Declares GST operations against the server: adding details, applying or removing an entry, and
 * listing the stored entries, each returned as a Flow of Result.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.GSTOperationRequest
import com.solnerio.data.pojo.request_model.GSTUpdateRequest
import com.solnerio.data.pojo.sharedmodels.GSTResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface GSTRepository {

    suspend fun patchAddGST(gstUpdateRequest: GSTUpdateRequest) : Flow<Result<Unit>>

    /**
     * Apply and remove take the same request type, so the method called, not the request, decides
     * the action.
     */
    suspend fun patchApplyGST(gstOperationRequest: GSTOperationRequest) : Flow<Result<Unit>>

    suspend fun patchRemoveGST(gstOperationRequest: GSTOperationRequest) : Flow<Result<Unit>>

    suspend fun getGSTs() : Flow<Result<List<GSTResponse>>>
}
