/*
 * Loads roster entries a page at a time for the Paging library, reusing the stored request and
 * swapping in only its paging part on each load.
 */
package com.solnerio.data.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.solnerio.data.pojo.request_model.PagingRequest
import com.solnerio.data.pojo.request_model.RosterListRequest
import com.solnerio.data.pojo.response_model.roster.RosterResponse
import com.solnerio.data.usecases.roster.GetRosterListUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

class RosterPagingSource(
    private val getRosterListUseCase: GetRosterListUseCase,
    private val rosterListRequest: RosterListRequest,
) : PagingSource<Int, RosterResponse>() {
    override fun getRefreshKey(state: PagingState<Int, RosterResponse>): Int? =
        state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(position)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RosterResponse> =
        try {
            // Keys are page numbers, and the first load, where Paging passes a null key, starts at
            // 0.
            val nextPage = params.key ?: 0
            val data = getRosterListUseCase.invoke(
                rosterListRequest.copy(
                    pagingRequest = PagingRequest(
                        nextPage.toString(),
                        params.loadSize.toString()
                    )
                )
            )
            // With key 2, prevKey is 1, and nextKey is 3 only when the page held at least
            // PAGE_SIZE items, so a short page ends the list.
            LoadResult.Page(
                data = data,
                prevKey = if (nextPage == 0) null else nextPage.minus(1),
                nextKey = if (data.size >= PAGE_SIZE) nextPage.plus(1) else null
            )
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
}
