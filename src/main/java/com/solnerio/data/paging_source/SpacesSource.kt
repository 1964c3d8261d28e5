/*
 * Serves space pages straight from the repository, always asking for PAGE_SIZE items whatever
 * params.loadSize is; getRefreshKey restarts near the anchor.
 */
package com.solnerio.data.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solnerio.data.local.room.entity.SpaceDataEntity
import com.solnerio.data.local.room.mapper.toSpaceDataEntity
import com.solnerio.data.pojo.request_model.SpaceRequest
import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.util.Constants.PAGE_SIZE

/**
 * Pages the space list by page number from 0, keeping the filters of spaceRequest, and maps each
 * space to its entity form.
 */
class SpacesSource(
    private val spaceRepository: SpaceRepository,
    private val spaceRequest: SpaceRequest
) : PagingSource<Int, SpaceDataEntity>() {

    /**
     * prevKey 1 on the nearest page gives refresh key 2; a first page falls back to nextKey - 1,
     * which is 0.
     */
    override fun getRefreshKey(state: PagingState<Int, SpaceDataEntity>): Int? =
        state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(position)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SpaceDataEntity> =
        try {
            val nextPage = params.key ?: 0
            val data = spaceRepository.getSpaceList(
                spaceRequest.copy(pageNo = nextPage, pageSize = PAGE_SIZE)
            )
            // nextKey is decided from the list size before mapping, and mapping keeps that count;
            // a short page ends the list.
            LoadResult.Page(
                data = data.map { it.toSpaceDataEntity() },
                prevKey = if (nextPage == 0) null else nextPage.minus(1),
                nextKey = if (data.size >= PAGE_SIZE) nextPage.plus(1) else null
            )
        } catch (ex: Exception) {
            // Repository and mapping failures both land here as an Error page.
            LoadResult.Error(ex)
        }
}
