/*
 * Declares two AI text calls: fetching keyword prompts for a space and generating text from a
 * prompt string, each returned as a Flow of Result.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.response_model.flex_ai.FlexAIKeywordDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface FlexAIRepository {

    suspend fun getPrompt(spaceId: String) : Flow<Result<List<FlexAIKeywordDTO>>>

    suspend fun getGeneratedText(prompt : String) : Flow<Result<String>>
}
