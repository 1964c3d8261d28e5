/*
 * Composes one constraint-layout content pass that shows a string-resource key next to an image
 * loaded from a URL. Each call marks contentTracker, moves compositionSource from Unknown to
 * Content, and resets the scope. It then lays out the text and the image with their constraint
 * blocks. Finally it registers a KeyImageTextConstraintSetUpdater as a SideEffect, so the
 * resulting constraints reach start, end or the channel after composition is applied.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

internal class TextComponentsKt1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val key: Int,
    private val keyColor: Long,
    private val keyTextStyle: TextStyle,
    private val imageHeight: Dp,
    private val imageWidth: Dp?,
    private val imageUrl: String
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced; any other value set earlier is left untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.apply {
            // reset runs before createRefs on every pass, so the two references are created anew
            // each time this content composes.
            reset()
            val constraintyRefs = createRefs()
            val keyRef = constraintyRefs.component1()
            val valueRef = constraintyRefs.component2()
            // keyColor holds the packed bits of a Compose Color; toULong keeps those bits and
            // Color rebuilds the value from them. key must be a string resource id.
            Text(
                modifier = Modifier
                    .constrainAs(keyRef, KeyImageTextConstraint1),
                color = Color(keyColor.toULong()),
                text = stringResource(id = key),
                style = keyTextStyle
            )

            // When imageWidth is null, the theme's space60 is used as the width; imageHeight has
            // no fallback and is applied as given.
            ShowImageFromUrl(
                modifier = Modifier
                    .constrainAs(valueRef, KeyImageTextConstraint2)
                    .height(imageHeight)
                    .width(imageWidth ?: MaterialTheme.space.space60),
                url = imageUrl
            )
            SideEffect(
                remember(this, channel) {
                    KeyImageTextConstraintSetUpdater(
                        this,
                        start,
                        end,
                        channel
                    )
                }
            )
        }
    }
}
