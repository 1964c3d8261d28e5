/*
 * Sits between the repository's space-detail flow and the outer flow built in
 * GetSpaceDetailsUseCase, handling each result in turn. Loading passes straight through, Success
 * is written to the database before being forwarded, and Error is swapped for a stored copy when
 * one exists.
 */
package com.solnerio.data.usecases.space

import com.solnerio.data.local.room.mapper.toSpaceDetailEntity
import com.solnerio.data.local.room.mapper.toSpaceDetailResponse
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.remote.Result

import kotlinx.coroutines.flow.FlowCollector

// Caches successful responses locally and falls back to the cached copy on error.
internal class SpaceDetailResultCollector(
    private val useCase: GetSpaceDetailsUseCase,
    private val params: String,
    private val collector: FlowCollector<Result<SpaceDetailResponse>>
) : FlowCollector<Result<SpaceDetailResponse>> {
    override suspend fun emit(value: Result<SpaceDetailResponse>) {
        when (value) {
            is Result.Error -> {
                // The lookup uses the same params string that was sent to the network call.
                val list = useCase.localDbRepository.getSpaceDetail(params)
                if (list.isEmpty()) {
                    collector.emit(value)
                } else {
                    // Only the first stored row is used; the built Success carries code 200 and an
                    // empty message, so it looks like a network success.
                    collector.emit(Result.Success(list.first().toSpaceDetailResponse(), 200, ""))
                }
            }
            is Result.Loading -> {
                collector.emit(value)
            }
            is Result.Success -> {
                // A Success whose body is null throws NullPointerException here, before anything
                // is emitted.
                useCase.localDbRepository.upsertSpace(value.body?.toSpaceDetailEntity()!!)
                collector.emit(value)
            }
        }
    }

}
