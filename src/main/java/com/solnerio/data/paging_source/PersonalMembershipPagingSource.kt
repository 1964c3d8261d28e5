/*
 * Loads purchased memberships for Android Paging, one page at a time, with page numbers from 0 as
 * keys. Each load rebuilds the PersonalMembershipRequest from the stored paging request and
 * membership filter, setting the page number and Paging's requested load size. It then calls
 * GetPurchasedMembershipsUseCase. The page ends the list when fewer than PAGE_SIZE items come
 * back. Exceptions become LoadResult.Error.
 */
package com.solnerio.data.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solnerio.data.pojo.request_model.PersonalMembershipRequest
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse
import com.solnerio.data.usecases.membership.ml_memberships.purchased_memberships.GetPurchasedMembershipsUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE
import io.ktor.client.plugins.ClientRequestException
import java.io.IOException

class PersonalMembershipPagingSource(
    private val getPurchasedMembershipsUseCase: GetPurchasedMembershipsUseCase,
    private val personalMembershipRequest: PersonalMembershipRequest
)
    : PagingSource<Int, PurchasedMembershipsResponse>() {

    override fun getRefreshKey(state: PagingState<Int, PurchasedMembershipsResponse>): Int? {
        // The anchored page's number is recovered from a neighbour key. For example, prevKey 0
        // gives 1, and nextKey 3 with no prevKey gives 2.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1) ?: state
                .closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PurchasedMembershipsResponse> {
        return try {
            // A null key means the first load, which starts at page 0.
            val pageNumber = params.key ?: 0
            // The page size sent here is params.loadSize, which Paging may set differently on the
            // first load than on later ones. The end of the list is still judged against
            // PAGE_SIZE.
            val pagingRequest = PersonalMembershipRequest(
                pagingRequest = personalMembershipRequest.pagingRequest.copy(
                    pageNo = pageNumber.toString(),
                    pageSize = params.loadSize.toString()
                ),
                membershipFilter = personalMembershipRequest.membershipFilter
            )

            val memberships = getPurchasedMembershipsUseCase(pagingRequest)

            LoadResult.Page(
                data = memberships,
                prevKey = when (pageNumber) {
                    // Page 0 opens the list, so nothing can be loaded before it.
                    0 -> null
                    else -> pageNumber - 1
                },
                nextKey = if (memberships.size >= PAGE_SIZE) pageNumber + 1 else null
            )
        } catch (e: ClientRequestException) {
            // Client, I/O and any other exceptions all map to the same error result.
            LoadResult.Error<Int, PurchasedMembershipsResponse>(e)
        }  catch (exception: IOException){
            LoadResult.Error<Int, PurchasedMembershipsResponse>(exception)
        } catch (exception: Exception){
            LoadResult.Error<Int, PurchasedMembershipsResponse>(exception)
        }
    }
}
