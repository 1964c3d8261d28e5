/*
 * Serves team employee pages to Paging. The request takes the page number and page size as
 * strings, so load converts the integer key and params.loadSize before calling the use case.
 */
package com.solnerio.data.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solnerio.data.pojo.request_model.PagingDataRequest
import com.solnerio.data.pojo.response_model.corporate.EmployeeInfoResponse
import com.solnerio.data.usecases.corporate.GetCorporateTeamEmployeesUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

/**
 * Pages the employees of a team by page number from 0; pagingDataRequest.id is the employee id.
 */
class CorporateTeamEmployeesPagingSource(
    private val getCorporateTeamEmployeesUseCase: GetCorporateTeamEmployeesUseCase,
    private val pagingDataRequest: PagingDataRequest
) : PagingSource<Int, EmployeeInfoResponse>() {

    /**
     * After invalidation, refresh resumes beside the anchor: a page with prevKey 4 gives key 5,
     * and a first page with nextKey 1 gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, EmployeeInfoResponse>): Int? =
        state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(position)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EmployeeInfoResponse> =
        try {
            val nextPage = params.key ?: 0
            val data = getCorporateTeamEmployeesUseCase.invoke(
                pagingDataRequest.copy(
                    pageNo = nextPage.toString(),
                    pageSize = params.loadSize.toString()
                )
            )
            // Page 0 has no previous key; a list shorter than PAGE_SIZE is the end, so only a full
            // list gives nextPage + 1.
            LoadResult.Page(
                data = data,
                prevKey = if (nextPage == 0) null else nextPage.minus(1),
                nextKey = if (data.size >= PAGE_SIZE) nextPage.plus(1) else null
            )
        } catch (ex: Exception) {
            // Failures of the use case surface as an Error page.
            LoadResult.Error(ex)
        }
}
