package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each val is built once with this object, and every reader shares that one lambda instance.
 */
internal object ComposableSingletonsSharedComponentsKt {
    /**
     * The number is the key given to composableLambdaInstance, and false marks the lambda
     * untracked. The cast exposes it as a plain function whose trailing Composer and Int are the
     * composer and the change flags.
     */
    internal val lambda1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1910916720,
        false,
        `ComposableSingletons$SharedComponentsKt$1`.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * The extra Int after LazyItemScope is the item index, for item content that takes an index.
     */
    internal val lambda2: Function4<LazyItemScope, Int, Composer, Int, Unit> =
        composableLambdaInstance(
            -240389134,
            false,
            `ComposableSingletons$SharedComponentsKt$3`.INSTANCE
        ) as Function4<LazyItemScope, Int, Composer, Int, Unit>

    internal val lambda3: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            387590199,
            false,
            `ComposableSingletons$SharedComponentsKt$4`.INSTANCE
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda4: Function4<LazyItemScope, Int, Composer, Int, Unit> =
        composableLambdaInstance(
            29155227,
            false,
            `ComposableSingletons$SharedComponentsKt$5`.INSTANCE
        ) as Function4<LazyItemScope, Int, Composer, Int, Unit>

    internal val lambda5: Function3<LazyGridItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1557151699,
            false,
            `ComposableSingletons$SharedComponentsKt$6`.INSTANCE
        ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda6: Function3<LazyGridItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -939860246,
            false,
            `ComposableSingletons$SharedComponentsKt$7`.INSTANCE
        ) as Function3<LazyGridItemScope, Composer, Int, Unit>

    internal val lambda7: Function4<LazyGridItemScope, Int, Composer, Int, Unit> =
        composableLambdaInstance(
            -1751425309,
            false,
            `ComposableSingletons$SharedComponentsKt$8`.INSTANCE
        ) as Function4<LazyGridItemScope, Int, Composer, Int, Unit>

    internal val lambda8: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -604908554,
        false,
        `ComposableSingletons$SharedComponentsKt$9`.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda9: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -2125947497,
        false,
        `ComposableSingletons$SharedComponentsKt$10`.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * The class suffix does not follow the val number; this one wraps the $2 class, so match them
     * by name.
     */
    internal val lambda10: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -78817244,
            false,
            `ComposableSingletons$SharedComponentsKt$2`.INSTANCE
        ) as Function3<RowScope, Composer, Int, Unit>
}
