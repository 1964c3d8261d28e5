/*
 * Looks up keyword entries for a given string through the AI repository's prompt call and returns
 * its flow of keyword lists.
 */
package com.solnerio.data.usecases.flex_ai

import com.solnerio.data.pojo.response_model.flex_ai.FlexAIKeywordDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.FlexAIRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetSpacePromptUseCase(private val repository: FlexAIRepository) :
    BaseUseCase<String, List<FlexAIKeywordDTO>>() {

    /**
     * The string is forwarded as is, with no trimming or checks.
     */
    override suspend fun getResult(params: String): Flow<Result<List<FlexAIKeywordDTO>>> {
        return repository.getPrompt(params)
    }
}
