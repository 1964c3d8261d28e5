package com.solnerio.android.ui.screens.space.flex_ai

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserMessageChangedReference(  viewModel: Any?) : FunctionReferenceImpl(
        1,
        viewModel,
        FlexAIViewModel::class.java,
        "onUserMessageChanged",
        "onUserMessageChanged(Ljava/lang/String;)V",
        0
    ), (String) -> Unit {
    /**
     * The receiver given at construction must be a FlexAIViewModel, or this cast throws.
     */
    override fun invoke(text: String) {
        (this.receiver as FlexAIViewModel).onUserMessageChanged(text)
    }
}
