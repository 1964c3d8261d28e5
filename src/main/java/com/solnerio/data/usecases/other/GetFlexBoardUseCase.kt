/*
 * Fetches the flex board banner data by delegating to SharedNetworkRepository.getFlexBoardBanner
 * and returning its Flow of Result unchanged; the Unit parameter is never read.
 */
package com.solnerio.data.usecases.other

import com.solnerio.data.pojo.response_model.other.FlexBoardBannerResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.SharedNetworkRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetFlexBoardUseCase(private val repository: SharedNetworkRepository) :
    BaseUseCase<Unit, FlexBoardBannerResponse>() {
    override suspend fun getResult(params: Unit): Flow<Result<FlexBoardBannerResponse>> =
        repository.getFlexBoardBanner()
}
