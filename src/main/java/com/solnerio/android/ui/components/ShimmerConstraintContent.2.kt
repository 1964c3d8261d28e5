package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class ShimmerConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The tracker uses neverEqualPolicy, so this write invalidates the measure pass on every
        // recomposition.
        contentTracker.value = Unit
        // Captured before reset, because reset and createRefs rebuild the helpers this hash
        // reflects.
        val previousHelperHash = scope.helpersHashCode
        // Clearing the scope lets createRefs hand out refs in the same order each composition.
        scope.reset()
        val (image, title, subtitle) = scope.createRefs()
        val imageConstraints = remember { ShimmerImageConstraints }
        Box(
            modifier =
                with(scope) {
                    Modifier.constrainAs(
                        ref = image,
                        constrainBlock = imageConstraints,
                    )
                }.clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
        )
        val titleConstraints = remember { ShimmerTitleConstraints }
        Box(
            modifier =
                with(scope) {
                    Modifier.constrainAs(
                        ref = title,
                        constrainBlock = titleConstraints,
                    )
                }.clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
        )
        // Keyed on image because the subtitle is constrained against that ref; a stale ref would
        // anchor it to nothing.
        val subtitleConstraints = remember(image) { ShimmerSubtitleConstraints(image) }
        Box(
            modifier =
                with(scope) {
                    Modifier.constrainAs(
                        ref = subtitle,
                        constrainBlock = subtitleConstraints,
                    )
                }.clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
        )

        // Helpers changed this pass; the remeasure is deferred to SideEffect so it runs only after
        // the composition is applied.
        if (scope.helpersHashCode != previousHelperHash) {
            SideEffect(onHelpersChanged)
        }
    }
}
