package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.space.flex_ai.FlexAIViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

//FlexAIViewModel
val FlexAIViewModelCreator: (
    Scope.(ParametersHolder) -> ViewModel
) = { FlexAIViewModel(
    repository = get(),
    getSpacePromptUseCase = get(),
    getGeneratedTextUseCase = get()
) }
