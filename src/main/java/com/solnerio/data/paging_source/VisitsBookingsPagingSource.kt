/*
 * Serves the user's visit pages: load copies request and replaces only the nested pagingRequest's
 * page number and size, as strings, so every other filter in request stays as given.
 */
package com.solnerio.data.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solnerio.data.pojo.request_model.PersonalUserVisitsRequest
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse
import com.solnerio.data.usecases.booking.personal.GetVisitsBookingsListUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

/**
 * Pages the user's visits by page number from 0, keeping the filter of request.
 */
class VisitsBookingsPagingSource(
    private val getVisitsBookingsListUseCase: GetVisitsBookingsListUseCase,
    private val request: PersonalUserVisitsRequest
) : PagingSource<Int, UserVisitsBookingsResponse>() {

    /**
     * The refresh key comes from the page nearest the anchor; for example, nextKey 1 on the first
     * page gives 0. It is null when nothing is anchored.
     */
    override fun getRefreshKey(state: PagingState<Int, UserVisitsBookingsResponse>): Int? =
        state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(position)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserVisitsBookingsResponse> =
        try {
            val nextPage = params.key ?: 0
            // pageSize is PAGE_SIZE, not params.loadSize, so each call asks for the same number of
            // visits.
            val data = getVisitsBookingsListUseCase.invoke(
                request.copy(
                    pagingRequest = request.pagingRequest.copy(
                        pageNo = nextPage.toString(),
                        pageSize = PAGE_SIZE.toString()
                    )
                )
            )
            // A short page means there are no more visits; page 0 is the first page, so it has no
            // prevKey.
            LoadResult.Page(
                data = data,
                prevKey = if (nextPage == 0) null else nextPage.minus(1),
                nextKey = if (data.size >= PAGE_SIZE) nextPage.plus(1) else null
            )
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
}
