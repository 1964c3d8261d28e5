/*
 * Exposes the repository's city list through the BaseUseCase contract. It takes no input (Unit)
 * and returns the repository's Flow of Result without changing it.
 */
package com.solnerio.data.usecases.location

import com.solnerio.data.pojo.response_model.location.CityResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.LocationRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetCitiesResponseUseCase(private val locationRepository: LocationRepository) : BaseUseCase<Unit, List<CityResponse>>() {
    override suspend fun getResult(params: Unit): Flow<Result<List<CityResponse>>> =
        locationRepository.getCitiesResponse()
}
