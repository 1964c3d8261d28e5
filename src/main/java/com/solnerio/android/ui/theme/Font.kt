/*
 * Holds a fixed scale of text sizes in sp for Compose styling; every size is a constructor
 * default, so Font() yields the whole standard scale.
 */
package com.solnerio.android.ui.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

data class Font(
    val defaultFontSize: TextUnit = 0.sp,
    val font8: TextUnit = 8.sp,
    val font10: TextUnit = 10.sp,
    val font11: TextUnit = 11.sp,
    val font12: TextUnit = 12.sp,
    val font14: TextUnit = 14.sp,
    val font16: TextUnit = 16.sp,
    val font18: TextUnit = 18.sp,
    val font20: TextUnit = 20.sp,
    val font22: TextUnit = 22.sp,
    val font26: TextUnit = 26.sp,
    val font28: TextUnit = 28.sp,
)
