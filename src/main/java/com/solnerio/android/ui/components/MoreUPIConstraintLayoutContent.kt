/*
 * Builds one UPI row inside a ConstraintLayoutScope: a circular image at the top-start corner, the
 * UPI id text to its right, and a clickable drop-down icon at the far end. Each child gets its
 * links from a small constraint function object that takes the references created here. After
 * every successful composition, a SideEffect copies the scope's constraints into the start and end
 * states or sends them through the channel. The tracker, composition source, states and channel
 * all come from the caller.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

@Composable
internal fun MoreUPIConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    upiId: String,
    dropDownIcon: ImageVector,
    onDropDownClicked: () -> Unit
) {
    // This assigns the tracker state on every composition; whether readers are invalidated depends
    // on that state's equality policy.
    contentTracker.value = Unit
    // The source changes only from Unknown to Content; any other value already set is kept.
    if (compositionSource.value === CompositionSource.Unknown) compositionSource.value =
        CompositionSource.Content
    with(scope) {
        // Reset clears the references and constraints left from the last pass, so each
        // recomposition declares its children from scratch.
        reset()
        // There is one reference per child: the text links to the image and the icon links to the
        // text.
        val (upiCircleImage, textUPIId, nonEditDropDownIcon) = createRefs()
        CircleBackgroundImage(
            modifier = Modifier
                .clip(CircleShape)
                .size(MaterialTheme.space.space32)
                .constrainAs(upiCircleImage, MoreUPICircleImageConstraints),
        )

        Text(
            text = upiId,
            modifier = Modifier.constrainAs(textUPIId, MoreUPIUpiIdConstraints(upiCircleImage)),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )

        Icon(
            imageVector = dropDownIcon,
            contentDescription = "drop-down icon",
            modifier = Modifier.constrainAs(
                nonEditDropDownIcon,
                MoreUPIDropDownIconConstraints(textUPIId)
            ).clickable(onClick = remember(onDropDownClicked) { MoreUPIDropDownClick(onDropDownClicked) }),
            tint = MaterialTheme.colorScheme.onSurface
        )

        // The setter is rebuilt only when scope or channel changes, and it keeps the start and end
        // states from when it was built.
        SideEffect(remember(scope, channel) { MoreUPIConstraintSetter(scope, start, end, channel) })
    }
}
