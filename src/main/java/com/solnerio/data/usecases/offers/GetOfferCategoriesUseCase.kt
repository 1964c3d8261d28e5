/*
 * Retrieves offer categories from SharedNetworkRepository.getOfferCategories and returns the
 * repository's Flow of Result lists directly; the Unit parameter is never read, and nothing is
 * filtered or mapped here.
 */
package com.solnerio.data.usecases.offers

import com.solnerio.data.pojo.response_model.other.offers.OfferCategoriesResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.SharedNetworkRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetOfferCategoriesUseCase(private val repository: SharedNetworkRepository) :
    BaseUseCase<Unit, List<OfferCategoriesResponse>>() {
    override suspend fun getResult(params: Unit): Flow<Result<List<OfferCategoriesResponse>>> =
        repository.getOfferCategories()
}
