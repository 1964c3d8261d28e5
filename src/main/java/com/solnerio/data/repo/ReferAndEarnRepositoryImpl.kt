/*
 * Forwards both referral reads to KtorApiInterface and passes the nullable code or type through
 * unchanged. A null therefore reaches the network call as is, and this class supplies no default
 * for it.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.response_model.refer.ReferAndEarnDTO
import com.solnerio.data.pojo.response_model.refer.ReferHistoryDTO
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

class ReferAndEarnRepositoryImpl(private val network: KtorApiInterface) :
    ReferAndEarnRepository {
    override suspend fun getReferHistory(referralCode: String?): Flow<Result<ReferHistoryDTO>> {
        return network.getReferHistory(referralCode)
    }

    override suspend fun getReferAndEarnProgram(referralType: String?): Flow<Result<List<ReferAndEarnDTO>>> {
        return network.getReferAndEarnProgram(referralType)
    }

}
