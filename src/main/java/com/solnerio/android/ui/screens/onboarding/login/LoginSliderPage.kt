package com.solnerio.android.ui.screens.onboarding.login

import androidx.compose.runtime.Composable
import com.solnerio.data.pojo.ui_model.SliderData

@Suppress("FunctionName", "ObjectLiteralToLambda", "RedundantSuspendModifier")
@Composable
internal fun LoginSliderPage(
    page: Int,
    sliderList: List<SliderData>
): Unit {
    // page must be a valid index into sliderList, or indexing throws IndexOutOfBoundsException.
    SliderContent(sliderData = sliderList[page])
}
