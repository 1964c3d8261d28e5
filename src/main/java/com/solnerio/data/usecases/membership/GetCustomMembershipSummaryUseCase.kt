/*
 * Loads a BundleSummaryDTO for a String key by delegating to the membership repository's
 * getCustomMembership and keeping its Flow of Result as is.
 */
package com.solnerio.data.usecases.membership

import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetCustomMembershipSummaryUseCase(private val repository: MembershipRepository) :
    BaseUseCase<String, BundleSummaryDTO>() {
    /**
     * The String is forwarded without checks, so an empty or malformed value reaches the
     * repository as given.
     */
    override suspend fun getResult(params: String): Flow<Result<BundleSummaryDTO>> =
        repository.getCustomMembership(params)
}
