/*
 * Holds every argument of a textComponentsContent call. When it is invoked with a Composer and a
 * changed-flags Int, it replays that call, matching the Function2<Composer, Int, Unit> shape. The
 * stored fields are passed in declaration order, followed by the composer and changedFlags.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

internal class TextComponentsLambda3(
    private val modifier: Modifier,
    private val imageVector: ImageVector,
    private val integer: Int?,
    private val color: Long,
    private val size1: Float,
    private val size2: Float,
    private val size3: Float,
    private val text: String,
    private val size4: Float,
    private val textStyle: TextStyle,
    private val color2: Long,
    private val intValue: Int,
    private val color3: Long,
    private val fontWeight: FontWeight,
    private val changed: Int,
    private val changed1: Int,
    private val default: Int
) :
    Function2<Composer, Int, Unit> {
    /**
     * changed, changed1 and default are fixed when this object is built, while composer and
     * changedFlags come from the caller on each invocation. integer may be null and is forwarded
     * unchanged.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        textComponentsContent(
            modifier,
            imageVector,
            integer,
            color,
            size1,
            size2,
            size3,
            text,
            size4,
            textStyle,
            color2,
            intValue,
            color3,
            fontWeight,
            changed,
            changed1,
            default,
            composer,
            changedFlags
        )
    }
}
