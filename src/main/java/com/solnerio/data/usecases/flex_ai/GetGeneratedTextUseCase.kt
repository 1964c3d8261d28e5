/*
 * Turns an input string into a generated string by delegating to the AI repository and returning
 * its result flow without change.
 */
package com.solnerio.data.usecases.flex_ai

import com.solnerio.data.remote.Result
import com.solnerio.data.repo.FlexAIRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetGeneratedTextUseCase(private val repository: FlexAIRepository) :
    BaseUseCase<String, String>() {

    override suspend fun getResult(params: String): Flow<Result<String>> {
        return repository.getGeneratedText(params)
    }
}
