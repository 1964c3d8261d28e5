/*
 * Parameterless callback that asks the held paging items to retry failed loads.
 */
package com.solnerio.android.ui.screens.profile.wallet

import androidx.paging.compose.LazyPagingItems

class LazyPagingRetryAction(
    private val pagingItems: LazyPagingItems<*>,
) : () -> Unit {

    override fun invoke() {
        pagingItems.retry()
    }
}
