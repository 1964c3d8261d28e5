/*
 * Pages through corporate visits for Android Paging, using integer page numbers from 0 as keys. On
 * each load, the stored CorporateVisitRequest is copied with a PagingRequest holding that page's
 * number and PAGE_SIZE, and the copy goes to GetCorporateVisitUseCase. The returned list becomes a
 * page whose previous and next keys are one step away. A list that does not fill PAGE_SIZE stops
 * further loading, and thrown exceptions become LoadResult.Error.
 */
package com.solnerio.data.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solnerio.data.pojo.request_model.CorporateVisitRequest
import com.solnerio.data.pojo.request_model.PagingRequest
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse
import com.solnerio.data.usecases.booking.corporate.GetCorporateVisitUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE
import io.ktor.client.plugins.ClientRequestException
import java.io.IOException

class CorporateVisitPagingSource(
    private val getCorporateVisitUseCase: GetCorporateVisitUseCase,
    private val corporateVisitRequest: CorporateVisitRequest
)
    : PagingSource<Int, CorporateVisitResponse>() {

    override fun getRefreshKey(state: PagingState<Int, CorporateVisitResponse>): Int? {
        // The key is the page at the anchor: prevKey plus one, or, when that is null, nextKey
        // minus one. For example, prevKey 4 gives 5.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1) ?: state
                .closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CorporateVisitResponse> {
        return try {
            // With no key, as on the first load, page 0 is fetched.
            val pageNumber = params.key ?: 0
            val pagingRequest = PagingRequest(
                pageNo = pageNumber.toString(),
                pageSize = PAGE_SIZE.toString()
            )

            // The stored request is never changed. Each load works on its own copy.
            val updatedCorporateVisitRequest = corporateVisitRequest.copy(pagingRequest = pagingRequest)

            val corporateVisits = getCorporateVisitUseCase(updatedCorporateVisitRequest)

            LoadResult.Page(
                data = corporateVisits,
                prevKey = when (pageNumber) {
                    // Page 0 is the start of the list, so there is no page to prepend.
                    0 -> null
                    else -> pageNumber - 1
                },
                nextKey = if (corporateVisits.size >= PAGE_SIZE) pageNumber + 1 else null
            )
        } catch (e: ClientRequestException) {
            // Client errors, I/O errors and all other exceptions are turned into the same error
            // result.
            LoadResult.Error<Int, CorporateVisitResponse>(e)
        }  catch (exception: IOException){
            LoadResult.Error<Int, CorporateVisitResponse>(exception)
        } catch (exception: Exception){
            LoadResult.Error<Int, CorporateVisitResponse>(exception)
        }
    }
}
