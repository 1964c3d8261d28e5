/*
 * Composes a coupon card row into a ConstraintLayout scope: a 50 dp image on the left, a title of
 * up to two lines beside it and a description of up to two lines under the title. Each composition
 * first updates the shared contentTracker and compositionSource states. It then resets the scope,
 * creates the three references and attaches a constraint object to each child. A SideEffect runs
 * CouponCardConstraintSetSync after composition to copy the scope's constraints.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.ui.components.ShowImageFromUrl
import kotlinx.coroutines.channels.Channel

internal class CouponCardConstraintLayoutContent(
    private val contentTracker: androidx.compose.runtime.MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: androidx.compose.runtime.MutableState<RawConstraintSet?>,
    private val end: androidx.compose.runtime.MutableState<RawConstraintSet?>,
    private val imageUrl: String,
    private val couponTitle: String,
    private val couponDescription: String,

    ) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Written on every composition of the content, so anything reading contentTracker sees
        // each run.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value set earlier is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.apply {
            // Clears what the scope built on the previous pass, so the three references below are
            // created again each time.
            reset()
            val (couponCardImage, textTitle, textDescription) = createRefs()
            ShowImageFromUrl(
                modifier = Modifier.constrainAs(couponCardImage, CouponCardImageConstraints),
                url = imageUrl
            )
            // remember keyed on the image reference keeps one constraint object while that
            // reference stays the same and builds a new one when it changes.
            Text(
                modifier = Modifier.constrainAs(
                    textTitle,
                    remember(couponCardImage) { CouponCardTitleConstraints(couponCardImage) }),
                text = couponTitle,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 2
            )
            Text(
                modifier = Modifier.constrainAs(textDescription,
                    remember(textTitle, couponCardImage) {
                        CouponCardDescriptionConstraints(textTitle, couponCardImage)
                    }),
                text = couponDescription,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 2
            )
            // Inside apply, this is the scope, so one sync object is kept while both the scope and
            // the channel stay the same.
            val updateConstraintsLambda = remember(this, channel) {
                CouponCardConstraintSetSync(this@apply, start, end, channel)
            }
            // SideEffect runs the sync after each successful composition, once the constraints
            // above are recorded in the scope.
            SideEffect(updateConstraintsLambda)
        }
    }
}
