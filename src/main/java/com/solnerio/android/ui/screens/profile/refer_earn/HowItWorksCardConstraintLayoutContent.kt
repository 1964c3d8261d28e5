/*
 * Composes one how-it-works entry into a ConstraintLayout scope: a circular image sized by the
 * theme's space36 and a text loaded from a string resource. Each child is tied to a reference by
 * its own constraint object. The steps run in the same order as in the coupon card: mark the
 * shared tracker and source states, reset the scope, build the children, then copy the resulting
 * constraints after composition through HowItWorksCardConstraintSetSync.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.ui.components.CircleBackgroundImage
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

internal class HowItWorksCardConstraintLayoutContent(
    private val contentTracker: androidx.compose.runtime.MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: androidx.compose.runtime.MutableState<RawConstraintSet?>,
    private val end: androidx.compose.runtime.MutableState<RawConstraintSet?>,
    private val image: Int,
    private val description: Int,

    ) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Written on every composition, so readers of contentTracker see each run of this content.
        contentTracker.value = Unit
        // Only an Unknown source becomes Content; any other value is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.apply {
            // Reset runs before createRefs, so the two references are rebuilt from a cleared
            // scope.
            reset()
            val (textTitle, textDescription) = createRefs()
            // The size modifier fixes the image at the theme's space36 spacing value.
            CircleBackgroundImage(
                modifier = Modifier.size(MaterialTheme.space.space36).constrainAs(
                    textTitle,
                    HowItWorksCardParentConstraints
                ), image = image
            )
            // The text has no maxLines, so a long description wraps over as many lines as it
            // needs.
            Text(
                modifier = Modifier.constrainAs(
                    textDescription,
                    remember(textTitle) {
                        HowItWorksCardIconConstraints(textTitle)
                    }),
                text = stringResource(id = description),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            val updateConstraintsLambda = remember(this, channel) {
                HowItWorksCardConstraintSetSync(this@apply, start, end, channel)
            }
            // Runs after each successful composition and copies the constraints built above.
            SideEffect(updateConstraintsLambda)
        }
    }
}
