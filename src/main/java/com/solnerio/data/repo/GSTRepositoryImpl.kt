/*
 * Implements GSTRepository by forwarding each call unchanged to KtorApiInterface and returning its
 * Flow, with no local state or validation.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.GSTOperationRequest
import com.solnerio.data.pojo.request_model.GSTUpdateRequest
import com.solnerio.data.pojo.sharedmodels.GSTResponse
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

class GSTRepositoryImpl(private val network: KtorApiInterface) : GSTRepository{
    /**
     * This is the one method here whose network counterpart has a different name, patchGSTDetail.
     * It also takes a GSTUpdateRequest rather than the GSTOperationRequest used by apply and
     * remove.
     */
    override suspend fun patchAddGST(gstUpdateRequest: GSTUpdateRequest) : Flow<Result<Unit>> {
        return network.patchGSTDetail(gstUpdateRequest)
    }

    override suspend fun patchApplyGST(gstOperationRequest: GSTOperationRequest) : Flow<Result<Unit>> {
        return network.patchApplyGST(gstOperationRequest)
    }

    override suspend fun patchRemoveGST(gstOperationRequest: GSTOperationRequest) : Flow<Result<Unit>> {
        return network.patchRemoveGST(gstOperationRequest)
    }

    override suspend fun getGSTs(): Flow<Result<List<GSTResponse>>>  {
        return network.getGSTs()
    }
}
