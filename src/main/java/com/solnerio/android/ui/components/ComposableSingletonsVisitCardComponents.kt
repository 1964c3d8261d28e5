/*
 * Keeps composable lambdas as single shared values that list items and row content can reuse
 * instead of building new lambdas at each call site. The first four wrap referenced blocks through
 * composableLambdaInstance, each with its own integer key and tracking off. The fifth is a plain
 * composable lambda that draws a bordered shimmer placeholder bar.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

/**
 * The fields are set up once, when the object is first accessed.
 */
object ComposableSingletonsVisitCardComponentsKt {

    /**
     * Per-index item content takes a lazy item scope plus an Int. The Composer and trailing Int
     * are passed in by the Compose runtime, and the cast narrows the returned lambda to this
     * function type.
     */
    internal val lambda_1: Function4<LazyItemScope, Int, Composer, Int, Unit> =
        composableLambdaInstance(139877447, false, `ComposableSingletons$VisitCardComponentsKt$1`.INSTANCE)
                as Function4<LazyItemScope, Int, Composer, Int, Unit>

    /**
     * Same wrapping without an index, which fits content for a single lazy item.
     */
    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(1228760076, false, `ComposableSingletons$VisitCardComponentsKt$2`.INSTANCE)
                as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * A second per-index item block with a different key, so its composition state is kept apart
     * from lambda_1.
     */
    internal val lambda_3: Function4<LazyItemScope, Int, Composer, Int, Unit> =
        composableLambdaInstance(-1011113616, false, `ComposableSingletons$VisitCardComponentsKt$3`.INSTANCE)
                as Function4<LazyItemScope, Int, Composer, Int, Unit>

    /**
     * Content for a Row, with RowScope in place of a lazy item scope.
     */
    internal val lambda_4: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1526781031, false, `ComposableSingletons$VisitCardComponentsKt$4`.INSTANCE)
                as Function3<RowScope, Composer, Int, Unit>

    /**
     * Shimmer placeholder list item: a bordered row holding a rounded shimmer bar.
     */
    internal val lambda_5: @androidx.compose.runtime.Composable (LazyItemScope.(Int) -> Unit) =
            {
                Row(
                    modifier = Modifier
                        .width(MaterialTheme.space.space91)
                        .height(MaterialTheme.space.space41)
                        .border(
                            MaterialTheme.space.space1,
                            secondaryBorderGradient,
                            MaterialTheme.shapes.extraSmall
                        )
                        , horizontalArrangement = Arrangement.Center
                        , verticalAlignment = Alignment.CenterVertically
                ) {
                    // The clip comes before shimmerEffect, so whatever that modifier draws is cut
                    // to the rounded corners.
                    Box(
                        modifier
                        = Modifier
                            .height(MaterialTheme.space.space14)
                            .width(MaterialTheme.space.space48)
                            .clip(
                                RoundedCornerShape(MaterialTheme.space.space2)
                            )
                            .shimmerEffect()
                    )
                }
            }
}
