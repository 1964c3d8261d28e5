/*
 * Serves wallet transaction pages, passing only the page key (0 when null) to the use case;
 * getRefreshKey restarts near the user's position.
 */
package com.solnerio.data.paging_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solnerio.data.pojo.response_model.wallet.WalletTransactionsCreditDebitResponse
import com.solnerio.data.usecases.wallet.GetWalletTransactionsCreditDebitUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

/**
 * Pages wallet transactions by page number from 0; the page size is fixed by the request.
 */
class WalletTransactionsPagingSource(
    private val getWalletTransactionsCreditDebitUseCase: GetWalletTransactionsCreditDebitUseCase
) : PagingSource<Int, WalletTransactionsCreditDebitResponse>() {

    /**
     * For example, an anchor on a page whose prevKey is 0 refreshes from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, WalletTransactionsCreditDebitResponse>): Int? =
        state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(position)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WalletTransactionsCreditDebitResponse> =
        try {
            val nextPage = params.key ?: 0
            val data = getWalletTransactionsCreditDebitUseCase.invoke(nextPage)
            // Appending stops when fewer than PAGE_SIZE transactions come back; a full page gives
            // key + 1.
            LoadResult.Page(
                data = data,
                prevKey = if (nextPage == 0) null else nextPage.minus(1),
                nextKey = if (data.size >= PAGE_SIZE) nextPage.plus(1) else null
            )
        } catch (ex: Exception) {
            // Any failure, including one from the use case, yields an Error page rather than an
            // exception.
            LoadResult.Error(ex)
        }
}
