/*
 * Serves corporate membership pages: load requests page key, or 0 when the key is null, with
 * params.loadSize as the count, and getRefreshKey chooses where a refresh restarts.
 */
package com.solnerio.data.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solnerio.data.pojo.request_model.CorporateMembershipRequest
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse
import com.solnerio.data.usecases.corporate.GetCorporateFixedMembershipUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

/**
 * Pages the employee's corporate memberships by page number from 0, keeping the filter of
 * corporateMembershipRequest.
 */
class CorporateFixedMembershipPagingSource(
    private val getCorporateFixedMembershipUseCase: GetCorporateFixedMembershipUseCase,
    private val corporateMembershipRequest: CorporateMembershipRequest
) : PagingSource<Int, CorporateMembershipResponse>() {

    /**
     * Takes the page nearest the anchor and returns its prevKey + 1, or nextKey - 1 for the first
     * page; for example, prevKey 2 gives 3. With no anchor the key is null, and loading restarts
     * at 0.
     */
    override fun getRefreshKey(state: PagingState<Int, CorporateMembershipResponse>): Int? =
        state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(position)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CorporateMembershipResponse> =
        try {
            val nextPage = params.key ?: 0
            val data = getCorporateFixedMembershipUseCase.invoke(
                corporateMembershipRequest.copy(page = nextPage, count = params.loadSize)
            )
            // prevKey is null only on page 0. A result with fewer than PAGE_SIZE items ends
            // appending, while a full page gives key + 1; for example, page 3 gives 4.
            LoadResult.Page(
                data = data,
                prevKey = if (nextPage == 0) null else nextPage.minus(1),
                nextKey = if (data.size >= PAGE_SIZE) nextPage.plus(1) else null
            )
        } catch (ex: Exception) {
            // Any exception becomes an Error page, which Paging reports as a load failure instead
            // of crashing.
            LoadResult.Error(ex)
        }
}
