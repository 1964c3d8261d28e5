/*
 * Returns the category list from SharedNetworkRepository.getCategories as a Flow of Result; no
 * input is needed, so params is Unit and is never read.
 */
package com.solnerio.data.usecases.other

import com.solnerio.data.pojo.response_model.other.CategoryResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.SharedNetworkRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetCategoriesUseCase(private val repository: SharedNetworkRepository) :
    BaseUseCase<Unit, List<CategoryResponse>>() {
    override suspend fun getResult(params: Unit): Flow<Result<List<CategoryResponse>>> =
        repository.getCategories()
}
