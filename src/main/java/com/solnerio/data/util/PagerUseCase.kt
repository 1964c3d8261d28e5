/*
 * Base for use cases that return a Flow of PagingData. Unlike BaseUseCase, it makes no dispatcher
 * switch, and params must be non-null.
 */
package com.solnerio.data.util

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

abstract class PagerUseCase<in P: Any, R : Any> {

    private suspend fun getResponse(params: P): Flow<PagingData<R>> =
        getResult(params)

    suspend operator fun invoke(params: P) = getResponse(params)

    abstract suspend fun getResult(params: P): Flow<PagingData<R>>

}
