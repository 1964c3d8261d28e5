/*
 * Stands in for androidx.room:room-paging 2.6.x, which the registry does not serve (its 2.8.4 needs room-runtime 2.7+):
 * pages a Room query with LIMIT/OFFSET and invalidates itself when one of its tables changes.
 */
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addObserver(observer)
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    /**
     * Each load here runs its own COUNT and page query outside a transaction and never returns
     * LoadResult.Invalid; Room's own class counts once, in a transaction, on the first load and
     * returns Invalid when its tables have changed since.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            val args = sourceQuery.argCount
            val count = db.query(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", args)
                .apply { copyArgumentsFrom(sourceQuery) }).use { if (it.moveToFirst()) it.getInt(0) else 0 }
            val offset = params.key ?: 0
            val page = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", args + 2).apply {
                copyArgumentsFrom(sourceQuery)
                bindLong(args + 1, params.loadSize.toLong())
                bindLong(args + 2, offset.toLong())
            }
            val data = db.query(page).use { convertRows(it) }
            LoadResult.Page(
                data = data,
                prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
                nextKey = if (offset + data.size >= count) null else offset + data.size,
                itemsBefore = offset,
                itemsAfter = maxOf(0, count - offset - data.size),
            )
        }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
