/*
 * Pages through spaces similar to one space for the Paging library, asking the use case for a
 * numbered page with that space's id and turning each result into a page or, on any exception, an
 * error.
 */
package com.solnerio.data.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.solnerio.data.pojo.request_model.PagingDataRequest
import com.solnerio.data.pojo.response_model.similar_space.SimilarSpaceResponse
import com.solnerio.data.usecases.space.GetSimilarSpaceListUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

class SimilarSpacePagingSource(
    private val getSimilarSpaceListUseCase: GetSimilarSpaceListUseCase,
    private val spaceId: String,
) : PagingSource<Int, SimilarSpaceResponse>() {
    /**
     * Key of the page under the anchor: prevKey plus one, or nextKey minus one when the anchor
     * sits on the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, SimilarSpaceResponse>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SimilarSpaceResponse> =
        try {
            val nextPage = params.key ?: 0
            val data = getSimilarSpaceListUseCase.invoke(
                PagingDataRequest(
                    id = spaceId,
                    pageNo = nextPage.toString(),
                    pageSize = params.loadSize.toString()
                )
            )
            // Page 0 has no previous page, and a result shorter than PAGE_SIZE is treated as the
            // last page.
            LoadResult.Page(
                data = data,
                prevKey = if (nextPage == 0) null else nextPage.minus(1),
                nextKey = if (data.size >= PAGE_SIZE) nextPage.plus(1) else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
}
