/*
 * Stores the arguments of a textComponentsLabel call and repeats that call with the given Composer
 * and flags whenever it is invoked.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

internal class TextComponentsLambda7(
    private val text: String,
    private val modifier: Modifier,
    private val shape: Shape,
    private val color: Long,
    private val size1: Float,
    private val size2: Float,
    private val stroke: BorderStroke?,
    private val size3: Float,
    private val textStyle: TextStyle,
    private val changed: Int,
    private val default: Int
) :
    Function2<Composer, Int, Unit> {
    /**
     * Arguments go through in constructor order. stroke may be null and is forwarded unchanged.
     * changed and default stay fixed from construction, while changedFlags comes from the caller
     * each time.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        textComponentsLabel(
            text,
            modifier,
            shape,
            color,
            size1,
            size2,
            stroke,
            size3,
            textStyle,
            changed,
            default,
            composer,
            changedFlags
        )
    }
}
