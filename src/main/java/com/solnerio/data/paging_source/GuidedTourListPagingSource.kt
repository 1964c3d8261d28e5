/*
 * Fetches guided tours page by page for Android Paging, with page numbers from 0 as keys. Each
 * load builds a fresh PersonalUserVisitsRequest with the page number and PAGE_SIZE put into the
 * stored paging request. The booking filter and search token are kept. A short result marks the
 * last page, and exceptions are returned as LoadResult.Error.
 */
package com.solnerio.data.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solnerio.data.pojo.request_model.PersonalUserVisitsRequest
import com.solnerio.data.pojo.response_model.guided_tour.GuideTourDTO
import com.solnerio.data.usecases.booking.guided_tour.GetGuidedTourListUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE
import io.ktor.client.plugins.ClientRequestException

class GuidedTourListPagingSource(
    private val getGuidedTourListUseCase: GetGuidedTourListUseCase,
    private val personalUserVisitsRequest: PersonalUserVisitsRequest
)
    : PagingSource<Int, GuideTourDTO>() {

    override fun getRefreshKey(state: PagingState<Int, GuideTourDTO>): Int? {
        // This resolves to the anchored page's own number. For example, nextKey 1 with prevKey
        // null gives 0.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GuideTourDTO> {
        return try {
            // The initial load has a null key and reads page 0.
            val pageNumber = params.key ?: 0
            // Other fields of the stored paging request carry over through copy. Only pageNo and
            // pageSize are replaced.
            val pagingRequest = PersonalUserVisitsRequest(
                personalUserVisitsRequest.pagingRequest.copy(
                    pageNo = pageNumber.toString(),
                    pageSize = PAGE_SIZE.toString()
                ),
                personalUserVisitsRequest.bookingFilter,
                personalUserVisitsRequest.searchToken
            )

            val guidedTours = getGuidedTourListUseCase(pagingRequest)

            LoadResult.Page(
                data = guidedTours,
                prevKey = when (pageNumber) {
                    // The first page has no page before it.
                    0 -> null
                    else -> pageNumber - 1
                },
                nextKey = if (guidedTours.size >= PAGE_SIZE) pageNumber + 1 else null
            )
        } catch (e: ClientRequestException) {
            // Both catches return the same error result. The type arguments come from the return
            // type.
            LoadResult.Error(e)
        }
        catch (exception: Exception){
            LoadResult.Error(exception)
        }
    }
}
