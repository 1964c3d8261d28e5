/*
 * Declares the referral history and program reads; both parameters are nullable, so callers may
 * pass null for the code or type.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.response_model.refer.ReferAndEarnDTO
import com.solnerio.data.pojo.response_model.refer.ReferHistoryDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface ReferAndEarnRepository {
    suspend fun getReferHistory(referralCode: String?): Flow<Result<ReferHistoryDTO>>
    suspend fun getReferAndEarnProgram(referralType: String?): Flow<Result<List<ReferAndEarnDTO>>>
}
