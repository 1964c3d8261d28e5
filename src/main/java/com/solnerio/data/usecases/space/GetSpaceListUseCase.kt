/*
 * Builds a Paging flow of space entities for a SpaceRequest, where each page is loaded by
 * SpacesSource through the repository.
 */
package com.solnerio.data.usecases.space

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.solnerio.data.local.room.entity.SpaceDataEntity
import com.solnerio.data.paging_source.SpacesSource
import com.solnerio.data.pojo.request_model.SpaceRequest
import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.util.Constants.PAGE_SIZE
import com.solnerio.data.util.PagerUseCase

import kotlinx.coroutines.flow.Flow

class GetSpaceListUseCase(
    private val spaceRepository: SpaceRepository
) :
    PagerUseCase<SpaceRequest, SpaceDataEntity>() {
    override suspend fun getResult(params: SpaceRequest): Flow<PagingData<SpaceDataEntity>> {
        // The factory lambda creates a fresh SpacesSource whenever Paging invalidates the old one,
        // since a PagingSource cannot be reused; prefetchDistance 1 asks for the next page when
        // access comes within one item of the loaded edge.
        return Pager(
            PagingConfig(
                pageSize = PAGE_SIZE,
                prefetchDistance = 1
            ),
            pagingSourceFactory = { SpacesSource(spaceRepository, params) }
        ).flow
    }
}
