/*
 * Wraps the paging items' refresh() as a () -> Unit callback object.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.paging.compose.LazyPagingItems

internal class PagingRefreshAction(private val items: LazyPagingItems<*>) : () -> Unit {
    override fun invoke() {
        items.refresh()
    }
}
