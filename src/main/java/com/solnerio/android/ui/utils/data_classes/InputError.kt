/*
 * Validation state for an input field; the defaults describe no error with an empty message.
 */
package com.solnerio.android.ui.utils.data_classes

data class InputError (
    val isError : Boolean = false,
    val errorMsg : String = ""
)
