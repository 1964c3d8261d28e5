/*
 * Base for use cases that return a Flow of Result. Calling the instance runs the subclass's
 * getResult inside withContext on the IO dispatcher.
 */
package com.solnerio.data.util

import com.solnerio.data.remote.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

abstract class BaseUseCase<in P, R> {
    /**
     * Only the creation of the Flow moves to IO. A cold Flow's body still runs wherever it is
     * collected.
     */
    private suspend fun getResponse(params: P): Flow<Result<R>> = withContext(Dispatchers.IO) {
        getResult(params)
    }

    suspend operator fun invoke(params: P) = getResponse(params)

    abstract suspend fun getResult(params: P): Flow<Result<R>>

}
