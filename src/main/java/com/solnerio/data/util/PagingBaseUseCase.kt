/*
 * Base for use cases that return a plain List instead of a Flow; invoke just forwards to
 * getResult.
 */
package com.solnerio.data.util

abstract class PagingBaseUseCase<in P, R> {
    /**
     * Runs in the caller's context.
     */
    private suspend fun getResponse(params: P): List<R> = getResult(params)

    suspend operator fun invoke(params: P) = getResponse(params)

    abstract suspend fun getResult(params: P): List<R>

}
