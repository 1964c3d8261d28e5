/*
 * Serves popular areas for one city and postal code to the Paging library, one numbered page per
 * load; any exception from the use case becomes an error result instead of escaping.
 */
package com.solnerio.data.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.solnerio.data.pojo.request_model.PopularAreaRequest
import com.solnerio.data.pojo.response_model.location.PopularAreaResponse
import com.solnerio.data.usecases.location.GetPopularAreaUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

class PopularAreaPagingSource(
    private val getPopularAreaUseCase: GetPopularAreaUseCase,
    private val request: PopularAreaRequest,
) : PagingSource<Int, PopularAreaResponse>() {
    /**
     * Recovers the anchor page's own key: a page with prevKey 3 was loaded as 4, and the first
     * page (prevKey null, nextKey 1) gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, PopularAreaResponse>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PopularAreaResponse> =
        try {
            val offset = params.key ?: 0
            // Each load builds a fresh request that keeps the stored city and postal code and sets
            // page and count from the key and load size.
            val data = getPopularAreaUseCase.invoke(
                params = PopularAreaRequest(
                    cityId = request.cityId,
                    postalCode = request.postalCode,
                    page = offset,
                    count = params.loadSize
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
