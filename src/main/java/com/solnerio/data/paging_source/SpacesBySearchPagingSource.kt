/*
 * Feeds search results for spaces to the Paging library page by page, sending the stored search
 * request with the page key, load size and search token filled in.
 */
package com.solnerio.data.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.solnerio.data.pojo.request_model.SpacesBySearchRequest
import com.solnerio.data.pojo.response_model.space_search.SpacesBySearchResponse
import com.solnerio.data.usecases.space_search.GetSpacesBySearchUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

class SpacesBySearchPagingSource(
    private val getSpacesBySearchUseCase: GetSpacesBySearchUseCase,
    private val spacesBySearchRequest: SpacesBySearchRequest,
    private val searchToken: String? = null,
) : PagingSource<Int, SpacesBySearchResponse>() {
    override fun getRefreshKey(state: PagingState<Int, SpacesBySearchResponse>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SpacesBySearchResponse> =
        try {
            // offset counts pages, not items: it steps by one on each load.
            val offset = params.key ?: 0
            val data = getSpacesBySearchUseCase.invoke(
                params = spacesBySearchRequest.copy(
                    offset,
                    params.loadSize,
                    searchToken,
                )
            )

            LoadResult.Page(
                data = data,
                prevKey = if (offset == 0) null else offset.minus(1),
                nextKey = if (data.size >= PAGE_SIZE) offset.plus(1) else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
}
