/*
 * Captures a fixed set of phone-field arguments as a function of a Composer and an Int, so Compose
 * can store the call and run it later.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * The values held here are fixed when the object is built, so later changes reach the content only
 * through a new instance.
 */
internal class UtilComponentsLambda24(
    private val selectedCountryCode: String,
    private val tint: Color,
    private val phone: String,
    private val label: String,
    private val isError: Boolean,
    private val isReadOnly: Boolean,
    private val isFocused: Boolean,
    private val onPhoneChanged: (String) -> Unit,
    private val onDone: () -> Unit,
    private val onCountryCodeChanged: (String) -> Unit,
    private val onNext: () -> Unit,
    private val icon: Int,
    private val imeAction: Int,
    private val textLabel: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Every stored field is passed on in declaration order, together with the composer and the
        // changed flags received, without any transformation.
        UtilComponentsContent(
            selectedCountryCode = selectedCountryCode,
            tint = tint,
            phone = phone,
            label = label,
            isError = isError,
            isReadOnly = isReadOnly,
            isFocused = isFocused,
            onPhoneChanged = onPhoneChanged,
            onDone = onDone,
            onCountryCodeChanged = onCountryCodeChanged,
            onNext = onNext,
            icon = icon,
            imeAction = imeAction,
            textLabel = textLabel,
            composer,
            changed,
        )
    }
}
