/*
 * Thin Compose wrappers around the Material3 Button, OutlinedButton, TextButton,
 * FloatingActionButton and Card, each fixing the theme's elevation, border, colors and typography
 * while letting callers set the caption, enabled state, shape and click callback. Captions come
 * either as string resource ids, resolved inside composition with stringResource, or as ready
 * strings. The filled buttons tie their border to the enabled flag, switching between
 * primaryBorderGradient and secondaryBorderGradient. None of them holds state: the caller owns
 * enabled, selected and isLoading and reacts in onClick. Defaults read MaterialTheme and the app's
 * space and elevationLevel extensions, so these must be called inside a composition under the app
 * theme.
 */
package com.solnerio.android.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp

import com.solnerio.android.R
import com.solnerio.android.ui.theme.elevationLevel
import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

/**
 * Filled button with a resource caption followed by an optional trailing icon slot. It takes
 * filled-tonal elevation at level3 and a caller-supplied contentPadding, which the border-variant
 * buttons below do not expose.
 */
@Composable
fun SimpleButton(
    modifier: Modifier = Modifier, @StringRes caption: Int = R.string.submit,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    shape: androidx.compose.ui.graphics.Shape = MaterialTheme.shapes.extraSmall,
    icon: @Composable () -> Unit = {},
    onClick: () -> Unit = {}
) {
    // onClick is passed positionally as the Material Button's first parameter. Only the default
    // elevation is overridden, so the pressed and disabled elevations stay at the library values.
    Button(
        onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        elevation = ButtonDefaults.filledTonalButtonElevation(
            defaultElevation = MaterialTheme.elevationLevel.level3
        ),
        border = BorderStroke(
            MaterialTheme.space.space1,
            if (enabled) primaryBorderGradient else secondaryBorderGradient
        ),
        contentPadding = contentPadding
    ) {
        // The caption color is onPrimary, while the other filled variants use onSurface, so it
        // assumes the container is drawn in a primary-style color.
        Text(
            stringResource(caption), color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodyMedium
        )
        // The icon follows the text in the button's Row. The default empty lambda emits nothing,
        // so a caption-only button needs no icon argument.
        icon.invoke()
    }
}

/**
 * Resource-id overload. Kotlin picks between the two SimpleButtonWithBorder overloads by the type
 * of caption: an Int id lands here, a String lands in the next one. This one fixes the shape to
 * extraSmall and raises the default elevation to level4.
 */
@Composable
fun SimpleButtonWithBorder(
    modifier: Modifier = Modifier, @StringRes caption: Int = R.string.submit,
    enabled: Boolean = true,
    iconPadding: Dp = MaterialTheme.space.default,
    icon: @Composable () -> Unit = {},
    onClick: () -> Unit = {}
) {
    Button(
        onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.extraSmall,
        elevation = ButtonDefaults.elevatedButtonElevation(
            defaultElevation = MaterialTheme.elevationLevel.level4
        ),
        border = BorderStroke(
            MaterialTheme.space.space1,
            if (enabled) primaryBorderGradient else secondaryBorderGradient
        )
    ) {
        // The end padding is applied even when no icon is given, so with the default iconPadding
        // the caption still keeps a trailing gap.
        Text(
            stringResource(caption),
            modifier = Modifier.padding(end = iconPadding),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        icon.invoke()
    }
}

/**
 * String overload. Unlike the resource version it accepts a shape and a text style, and it uses
 * level3 elevation.
 */
@Composable
fun SimpleButtonWithBorder(
    modifier: Modifier = Modifier, caption: String,
    enabled: Boolean = true,
    shape: androidx.compose.ui.graphics.Shape = MaterialTheme.shapes.extraSmall,
    iconPadding: Dp = MaterialTheme.space.default,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    icon: @Composable () -> Unit = {},
    onClick: () -> Unit = {}
) {
    Button(
        onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        elevation = ButtonDefaults.elevatedButtonElevation(
            defaultElevation = MaterialTheme.elevationLevel.level3
        ),
        border = BorderStroke(
            MaterialTheme.space.space1,
            if (enabled) primaryBorderGradient else secondaryBorderGradient
        )
    ) {
        Text(
            caption, modifier = Modifier.padding(end = iconPadding),
            color = MaterialTheme.colorScheme.onSurface,
            style = style
        )
        icon.invoke()
    }
}

/**
 * Outlined button with a drawable before the caption. The defaults show the Google "G" drawable
 * from the Play services base library and the continue_with_google string.
 */
@Composable
fun OutlinedButtonWithLeadingIcon(
    modifier: Modifier = Modifier, enabled: Boolean = true,
    @DrawableRes icon: Int = com.google.android.gms.base.R.drawable.googleg_standard_color_18,
    middleSpace: Dp = MaterialTheme.space.space8,
    @StringRes text: Int? = R.string.continue_with_google,
    shape: androidx.compose.ui.graphics.Shape = MaterialTheme.shapes.extraSmall,
    onClick: () -> Unit = {}
) {
    // The Material OutlinedButton content is a RowScope, so the image, the spacer and the text sit
    // side by side.
    OutlinedButton(onClick, modifier = modifier, enabled = enabled, shape = shape) {
        Image(painter = painterResource(id = icon), contentDescription = "")
        Spacer(Modifier.width(middleSpace))

        // A null text id falls back to not_available. For example, text = null shows the
        // not_available string rather than leaving the button blank.
        Text(
            text = text?.let { stringResource(id = it) }
                ?: stringResource(id = R.string.not_available),
            color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodySmall
        )

    }

}

/**
 * This shares its name with the Material composable. The inner call still reaches the Material
 * OutlinedButton, because only that signature accepts a click lambda first and a trailing content
 * lambda.
 */
@Composable
fun OutlinedButton(
    modifier: Modifier = Modifier, enabled: Boolean = true,
    @StringRes text: Int = R.string.cancel,
    shape: androidx.compose.ui.graphics.Shape = MaterialTheme.shapes.extraSmall,
    stroke: BorderStroke = BorderStroke(MaterialTheme.space.space1, Color.White),
    onClick: () -> Unit = {}
) {
    // The border is the caller's stroke as given. The default is a white line of width space1, and
    // it does not react to enabled.
    OutlinedButton(
        onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = stroke
    ) {
        Text(
            stringResource(text),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Same as the resource-based OutlinedButton but takes a ready string. The default text is empty
 * and the default shape is small.
 */
@Composable
fun OutlinedButtonText(
    modifier: Modifier = Modifier, enabled: Boolean = true,
    text: String = "",
    shape: androidx.compose.ui.graphics.Shape = MaterialTheme.shapes.small,
    stroke: BorderStroke = BorderStroke(MaterialTheme.space.space1, Color.White),
    onClick: () -> Unit = {}
) {
    OutlinedButton(
        onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = stroke
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Pill-shaped outlined button by default. Its default stroke is Material's outlined border built
 * for the disabled state, and the enabled parameter does not change it.
 */
@Composable
fun OutlinedButtonTextRoundedSides(
    modifier: Modifier = Modifier, enabled: Boolean = true,
    text: String = "",
    shape: androidx.compose.ui.graphics.Shape = MaterialTheme.shapes.extraLarge,
    stroke: BorderStroke = ButtonDefaults.outlinedButtonBorder(false),
    onClick: () -> Unit = {}
) {
    OutlinedButton(
        onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = stroke
    ) {
        // No color is set, so the text takes the button's content color. fillMaxWidth with Center
        // keeps the caption centered across the button, and maxLines = 1 cuts longer text to a
        // single line.
        Text(
            text = text, modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.ExtraBold,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * Floating action button on surfaceContainerLow with a circle shape and a notifications icon by
 * default. The caller supplies the action.
 */
@Composable
fun CircleFloatingButton(
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    icon: ImageVector = Icons.Filled.Notifications,
    onClick: () -> Unit = {}
) {
    FloatingActionButton(
        modifier = modifier,
        shape = shape, containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        onClick = onClick)
    {
        // The icon is sized by the theme's space24 token and tinted onSurface, so it stays legible
        // on the low surface container.
        Icon(
            imageVector = icon, contentDescription = "floating action action button",
            modifier = Modifier.size(MaterialTheme.space.space24),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * Text button used as an expand/collapse toggle. Both caption and icon are required, so the caller
 * swaps them as its own expanded state changes. Text and icon share secondaryContainer so they
 * read as one control.
 */
@Composable
fun BtnShowMoreLess(
    modifier: Modifier = Modifier,
    @StringRes caption: Int, icon: ImageVector,
    style: TextStyle = MaterialTheme.typography.labelSmall,
    onClick: () -> Unit
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(
            text = stringResource(caption),
            color = MaterialTheme.colorScheme.secondaryContainer, style = style
        )
        // A space4 gap separates the caption from the icon.
        Spacer(modifier = Modifier.width(MaterialTheme.space.space4))
        Icon(
            imageVector = icon,
            contentDescription = "up or down icon",
            modifier = Modifier.size(MaterialTheme.space.space18),
            tint = MaterialTheme.colorScheme.secondaryContainer
        )
    }
}

/**
 * Stateless round toggle. A click reports the opposite of the current selection: with selected =
 * true, a click calls onChange(false), and with false it calls onChange(true). The parent must
 * feed the new value back in for the look to change.
 */
@Composable
fun CustomRadioButton(selected: Boolean, onChange: (Boolean) -> Unit, modifier: Modifier) {
    // Keyed on onChange and selected so the lambda is rebuilt when either changes. Otherwise it
    // would keep negating an old selected value.
    val onclick = remember(onChange, selected) { { onChange.invoke(!selected) } }
    // The empty Card is the whole visual: its fill is primary when selected and onSurface
    // otherwise, inside a space20 circle. clip comes before clickable so the click ripple is drawn
    // inside the circle.
    Card(
        modifier = modifier
            .size(MaterialTheme.space.space20)
            .clip(CircleShape)
            .clickable(onClick = onclick),
        shape = CircleShape,
        colors = CardDefaults.cardColors(containerColor = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface),
        border = BorderStroke(
            MaterialTheme.space.space1,
            if (selected) primaryBorderGradient else secondaryBorderGradient
        )
    ) {}
}

/**
 * Filled button with a centered caption and a slot that reacts to isLoading. isLoading does not
 * touch enabled or onClick, so clicks still reach onClick while loading unless the caller also
 * passes enabled = false.
 */
@Composable
fun ButtonWithLoader(
    modifier: Modifier = Modifier, @StringRes caption: Int = R.string.submit,
    enabled: Boolean = true,
    shape: androidx.compose.ui.graphics.Shape = MaterialTheme.shapes.extraSmall,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    isLoading: Boolean = false,
    onClick: () -> Unit = {}
) {
    Button(
        onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        elevation = ButtonDefaults.elevatedButtonElevation(
            defaultElevation = MaterialTheme.elevationLevel.level3
        ),
        border = BorderStroke(
            MaterialTheme.space.space1,
            if (enabled) primaryBorderGradient else secondaryBorderGradient
        )
    ) {
        // The Row centers its children on both axes so the caption stays in the middle of the
        // button.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(caption),
                style = style
            )
            // AnimatedVisibility animates its block in and out as isLoading changes.
            AnimatedVisibility(visible = isLoading) {
            }
        }
    }
}
