/*
 * Fulfils FlexAIRepository by passing the space id or prompt straight to KtorApiInterface and
 * returning its Flow unchanged, with no trimming, length check or caching of generated text.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.response_model.flex_ai.FlexAIKeywordDTO
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

class FlexAIRepositoryImpl(private val network: KtorApiInterface) : FlexAIRepository {
    override suspend fun getPrompt(spaceId: String): Flow<Result<List<FlexAIKeywordDTO>>> {
        return network.getPrompt(spaceId)
    }

    override suspend fun getGeneratedText(prompt : String): Flow<Result<String>> {
        return network.getGeneratedText(prompt)
    }
}
