package com.solnerio.android.ui.components

import androidx.compose.runtime.Composable

/**
 * Holds all eleven dialog arguments so they can be handed to ShowAlertDialog later; the two
 * numbers are the caller's change flags and are not passed on.
 */
class DialogComponentContentLambda(
    private val text1: String, private val text2: String, private val text3: String, private val text4: String,
    private val flag1: Boolean, private val flag2: Boolean,
    private val action1: () -> Unit, private val action2: () -> Unit, private val action3: () -> Unit,
    private val number1: Int, private val number2: Int
) {

    @Composable
    operator fun invoke() {
        ShowAlertDialog(
            text1, text2, text3, text4,
            flag1, flag2,
            action1, action2, action3
        )
    }
}
