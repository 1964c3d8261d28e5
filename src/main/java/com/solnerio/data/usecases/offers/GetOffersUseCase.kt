/*
 * Fetches offers through SharedNetworkRepository.getOffers and returns its Flow of
 * Result<List<OfferResponse>>.
 */
package com.solnerio.data.usecases.offers

import com.solnerio.data.pojo.response_model.other.offers.OfferResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.SharedNetworkRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetOffersUseCase(private val repository: SharedNetworkRepository) :
    BaseUseCase<String?, List<OfferResponse>>() {
    /**
     * The nullable String is forwarded as it is; this class does nothing different when it is null
     * and leaves that case to the repository.
     */
    override suspend fun getResult(params: String?): Flow<Result<List<OfferResponse>>> =
        repository.getOffers(params)
}
