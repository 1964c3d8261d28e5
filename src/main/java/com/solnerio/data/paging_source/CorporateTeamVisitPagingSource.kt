/*
 * Loads corporate team visits for Android Paging, one page at a time, keyed by page numbers that
 * start at 0. Each load copies the stored TeamVisitRequest with the page's number and the fixed
 * PAGE_SIZE, calls the use case, and returns the list with the keys of the pages on either side. A
 * page shorter than PAGE_SIZE ends the list. Any exception becomes a LoadResult.Error.
 */
package com.solnerio.data.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solnerio.data.pojo.request_model.PagingRequest
import com.solnerio.data.pojo.request_model.TeamVisitRequest
import com.solnerio.data.pojo.response_model.visit.TeamVisitResponse
import com.solnerio.data.usecases.GetCorporateTeamVisitUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE
import io.ktor.client.plugins.ClientRequestException
import java.io.IOException

class CorporateTeamVisitPagingSource(
    private val getCorporateTeamVisitUseCase: GetCorporateTeamVisitUseCase,
    private val teamVisitRequest: TeamVisitRequest
)
    : PagingSource<Int, TeamVisitResponse>() {

    override fun getRefreshKey(state: PagingState<Int, TeamVisitResponse>): Int? {
        // Both branches give the number of the page nearest the anchor. For example, prevKey 2
        // gives 3, and a first page with prevKey null and nextKey 1 gives 0. There is no key
        // without an anchor.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1) ?: state
                .closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TeamVisitResponse> {
        return try {
            // A null key marks the initial load, which starts at page 0.
            val pageNumber = params.key ?: 0
            val pagingRequest = PagingRequest(
                pageNo = pageNumber.toString(),
                pageSize = PAGE_SIZE.toString()
            )

            // Only the paging part changes from one load to the next. The rest of the stored
            // request is kept as it is.
            val updatedTeamVisitRequest = teamVisitRequest.copy(pagingRequest = pagingRequest)

            val teamVisits = getCorporateTeamVisitUseCase(updatedTeamVisitRequest)

            // For page 3 with a full list, prevKey is 2 and nextKey is 4. A list shorter than
            // PAGE_SIZE gives nextKey null, so no further page is requested.
            LoadResult.Page(
                data = teamVisits,
                prevKey = when (pageNumber) {
                    0 -> null
                    else -> pageNumber - 1
                },
                nextKey = if (teamVisits.size >= PAGE_SIZE) pageNumber + 1 else null
            )
        } catch (e: ClientRequestException) {
            // All three catches produce the same error result, which Paging shows as a load error.
            LoadResult.Error<Int, TeamVisitResponse>(e)
        } catch (exception: IOException){
            LoadResult.Error<Int, TeamVisitResponse>(exception)
        } catch (exception: Exception){
            LoadResult.Error<Int, TeamVisitResponse>(exception)
        }
    }
}
