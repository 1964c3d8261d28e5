/*
 * Runs a chat screen that saves each user prompt to the local database, asks for generated text
 * for it, and stores the reply against the saved row. Typed input lives in userMessage, and
 * onUserMessageSend uses it when no explicit message is passed before handing off to
 * getGeneratedText. Prompt suggestions and generation results are exposed as read-only StateFlows
 * that start in Loading and take each value the use cases emit. Message history is read per space
 * through flexAIMessages.
 */
package com.solnerio.android.ui.screens.space.flex_ai

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solnerio.data.local.room.entity.FlexAIMessageEntity
import com.solnerio.data.pojo.response_model.flex_ai.FlexAIKeywordDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.flex_ai.GetGeneratedTextUseCase
import com.solnerio.data.usecases.flex_ai.GetSpacePromptUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FlexAIViewModel(
    private val repository: AppDataBaseRepository,
    private val getSpacePromptUseCase: GetSpacePromptUseCase,
    private val getGeneratedTextUseCase: GetGeneratedTextUseCase,
) : ViewModel() {

    val userMessage = mutableStateOf("")

    private val _prompts = MutableStateFlow<Result<List<FlexAIKeywordDTO>>>(Result.Loading())
    val prompts = _prompts.asStateFlow()

    private val _generatedText = MutableStateFlow<Result<String>>(Result.Loading())
    val generatedText = _generatedText.asStateFlow()

    /**
     * A lambda rather than a property, so each call runs a new repository query for the given
     * space id.
     */
    val flexAIMessages = { spaceId : String-> repository.getFlexAIMessages(spaceId) }

    val lastPromptMsg =  repository.getLastFlexAIMsg()

    fun onUserMessageChanged(msg: String) {
        userMessage.value = msg
    }

    fun onUserMessageSend(
        spaceId: String,
        msg: String? = null,
        suggestion : String?,
        isSuggestion: Boolean,
        onTextGenerated: () -> Unit = {}
    ) {
        // A null msg falls back to the current text field value.
        getGeneratedText(
            spaceId,
            msg ?: userMessage.value,
            suggestion = suggestion,
            isSuggestion  = isSuggestion,
            onTextGenerated = onTextGenerated
        )
    }

    fun getPrompts(spaceId: String) {
        viewModelScope.launch {
            // Each call to getPrompts launches another collector, and each one keeps writing to
            // _prompts while its flow emits.
            getSpacePromptUseCase(spaceId).collect { result ->
                _prompts.value = result
            }
        }
    }

    fun getGeneratedText(
        spaceId: String,
        prompt: String,
        suggestion: String?,
        isSuggestion: Boolean,
        onTextGenerated: () -> Unit = {},
    ) {
        // Runs on IO because both the prompt insert and the reply write go to the database.
        viewModelScope.launch(Dispatchers.IO) {
            val msgNo = repository.insertFlexAIMessage(
                FlexAIMessageEntity(
                    spaceId = spaceId,
                    prompt = prompt,
                    suggestion = suggestion,
                    isSuggestion = isSuggestion,
                )
            )
            // A non-positive row id from the insert stops the work here, so no generation request
            // is made.
            if (msgNo <= 0) {
                return@launch
            }
            getGeneratedTextUseCase(prompt).collect { result ->
                _generatedText.value = result
                // Error and Loading only update generatedText, so the saved prompt keeps no reply.
                when (result) {
                    is Result.Success -> {
                        // Input is cleared only on Success, so typed text stays in place after an
                        // error.
                        userMessage.value = ""
                        // Suspends until the last-message flow emits once; the value it returns is
                        // discarded.
                        lastPromptMsg.first()
                        // The reply is attached to the msgNo returned above for this prompt.
                        repository.insertFlexAIMessageByPrompt(
                            msgNo.toInt(),
                            result.body
                        )
                        // Invoked inside the IO coroutine, so the callback runs off the main
                        // thread.
                        onTextGenerated()
                    }

                    is Result.Error -> {

                    }

                    is Result.Loading -> {}
                }
            }
        }
    }
}
