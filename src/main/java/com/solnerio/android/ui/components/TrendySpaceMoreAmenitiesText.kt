/*
 * Renders a small orange-yellow text badge that counts trendySpace's amenities beyond five. The
 * text sits on a 10%-alpha tint of the same colour, clipped to the theme's extraSmall shape.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.orangeYellow
import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse

class TrendySpaceMoreAmenitiesText(
    private val trendySpace: TrendySpaceResponse,
){
    /**
     * For example, 8 entries in amenitiesdetails give the text " +3 more ". The font uses the
     * theme's font8 size with a font12 line height.
     */
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) = Text(
        // Number of amenities beyond the first five
        text = " +${trendySpace.amenitiesdetails.size - 5} more ",
        modifier = Modifier.background(
            orangeYellow.copy(alpha = 0.1f),
            MaterialTheme.shapes.extraSmall,
        ), color = orangeYellow,
        fontSize = MaterialTheme.font.font8,
        lineHeight = MaterialTheme.font.font12,
    )
}
