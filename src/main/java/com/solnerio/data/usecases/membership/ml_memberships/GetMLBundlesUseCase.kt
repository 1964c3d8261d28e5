/*
 * Fetches membership bundles from the repository and keeps a local database copy to fall back on
 * when the network fails. Each result from the remote flow is re-emitted through a new flow.
 * Successes are written to the database before they are passed on. Errors are replaced by the
 * stored bundles when any exist.
 */
package com.solnerio.data.usecases.membership.ml_memberships

import com.solnerio.data.local.room.mapper.toBrandBundleEntity
import com.solnerio.data.local.room.mapper.toBrandBundleResponse
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetMLBundlesUseCase(
    private val membershipRepository: MembershipRepository,
    internal val localDBRepository: AppDataBaseRepository
) :
    BaseUseCase<Unit, List<BrandsBundlesResponse>>() {

    override suspend fun getResult(params: Unit): Flow<Result<List<BrandsBundlesResponse>>> {
        return flow {
            membershipRepository.getMLBundles().collect {
                when (it) {
                    is Result.Error -> {
                        // On a remote error, bundles saved by an earlier success stand in for the
                        // network result.
                        val localData = localDBRepository.getBrandBundle()
                        if (localData.isEmpty()) {
                            // Nothing is stored yet, so the caller sees the original error.
                            emit(it)
                        } else {
                            val mappedData = localData.map { it.toBrandBundleResponse() }
                            emit(Result.Success(mappedData, 201, "success"))
                        }
                    }

                    is Result.Loading -> emit(it)

                    is Result.Success -> {
                        // A null body is treated as an empty list, so the upsert still runs with
                        // no rows.
                        val newList = (it.body ?: emptyList()).map { it.toBrandBundleEntity() }
                        localDBRepository.upsertAllBrandBundle(newList)
                        emit(it)
                    }
                }
            }
        }
    }

}
