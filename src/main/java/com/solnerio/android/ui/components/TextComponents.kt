/*
 * Compose building blocks that pair text with a decoration: an underline bar, a card fill and
 * border, a round bullet, a leading icon or remote image, a trailing value or image, or
 * tap-to-offset detection. ConstraintLayout is used where one element must be anchored to another
 * (bar under text, value after key, text after bullet), and Row where icon and text simply sit
 * side by side and are centred vertically. Most defaults come from MaterialTheme and the app's
 * space, font and elevation theme extensions, so callers often pass little beyond text and a
 * modifier. Only ClickableText remembers state here: it keeps the latest text layout so a tap
 * position can be turned into a character index.
 */
package com.solnerio.android.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R
import com.solnerio.android.ui.theme.elevationLevel
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space

/**
 * Renders a TextButton whose content is a string resource with a filled bar directly beneath it,
 * so the whole labelled area is one tap target; onClick defaults to a no-op and the text defaults
 * to a fixed resource.
 */
@Composable
fun TextWithBottomDivider(
    modifier: Modifier = Modifier,
    @StringRes text: Int = R.string.i_will_sign_up_later,
    textStyle: TextStyle = MaterialTheme.typography.bodySmall,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    dividerColor: Color = MaterialTheme.colorScheme.secondaryContainer,
    dividerHeight: Dp = MaterialTheme.space.space3,
    onClick: () -> Unit = {}
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        // Both children link start and end to the parent, which centres them horizontally on each
        // other; the bar links its top to the text's bottom, so it follows the text down whatever
        // the text height.
        ConstraintLayout(modifier = Modifier) {
            val (divider, txt) = createRefs()

            Text(
                text = stringResource(id = text),
                modifier = Modifier
                    .constrainAs(txt) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                color = textColor,
                style = textStyle
            )

            // The bar is an empty Spacer painted by background; background comes after height so
            // it fills exactly dividerHeight of vertical space.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dividerHeight)
                    .background(dividerColor)
                    .constrainAs(divider) {
                        top.linkTo(txt.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
        }
    }
}


/**
 * Wraps centred text from a string resource in a Card; the default border has the theme's default
 * width but a transparent colour, so no outline shows unless the caller passes one, and the
 * default elevation is level0.
 */
@Composable
fun TextWithBorderAndBackground(
    @StringRes text: Int,
    modifier: Modifier,
    fontWeight: FontWeight = FontWeight.Normal,
    shape: Shape = MaterialTheme.shapes.extraSmall,
    containerColor: Color,
    paddingHorizontal: Dp,
    paddingVertical: Dp,
    border: BorderStroke = BorderStroke(
        width = MaterialTheme.space.default,
        color = Color.Transparent
    ),
    elevation: Dp = MaterialTheme.elevationLevel.level0,
    style: TextStyle
) {
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = border
    ) {
        Text(
            text = stringResource(id = text),
            modifier = Modifier.padding(
                horizontal = paddingHorizontal,
                vertical = paddingVertical
            ),
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            style = style
        )
    }
}

/**
 * The String overload differs from the resource one: the text is cut to one line with an ellipsis,
 * it takes no fontWeight, and elevation goes through elevatedCardElevation rather than
 * cardElevation.
 */
@Composable
fun TextWithBorderAndBackground(
    text: String,
    modifier: Modifier,
    shape: Shape = MaterialTheme.shapes.extraSmall,
    backgroundColor: Color,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    border: BorderStroke = BorderStroke(
        width = MaterialTheme.space.default,
        color = Color.Transparent
    ),
    elevation: Dp = MaterialTheme.elevationLevel.level0,
    textStyle: TextStyle
) {
    // Card colours and elevation are built up front, then handed to the Card unchanged.
    val cardColor = CardDefaults.cardColors(containerColor = backgroundColor)
    val cardElevation = CardDefaults.elevatedCardElevation(defaultElevation = elevation)

    Card(
        modifier = modifier,
        shape = shape,
        colors = cardColor,
        elevation = cardElevation,
        border = border
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding
            ),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
    }
}

/**
 * This overload draws no card, border or fill of its own; it only pads the text inside a Box, so
 * any border or background must come from the caller's modifier.
 */
@Composable
fun TextWithBorderAndBackground(
    @StringRes text: Int,
    modifier: Modifier,
    paddingHorizontal: Dp = MaterialTheme.space.space6,
    paddingVertical: Dp = MaterialTheme.space.space5
) {
    Box(
        modifier = modifier
    ) {
        // Kotlin's String.uppercase() is locale-invariant, so the resolved resource text is
        // upper-cased the same way on every device locale.
        Text(
            text = stringResource(id = text).uppercase(),
            modifier = Modifier.padding(
                horizontal = paddingHorizontal,
                vertical = paddingVertical
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Draws a filled circle followed by text; both are linked to the parent's top, so the bullet lines
 * up with the top of the first text line rather than being centred on a multi-line block.
 */
@Composable
fun TextWithBulletPoint(
    modifier : Modifier,
    text: String,
    bulletColor: Color = MaterialTheme.colorScheme.primary,
    bulletSize: Dp = MaterialTheme.space.space4,
    spaceBetween: Dp = MaterialTheme.space.space8,
    textStyle: TextStyle = MaterialTheme.typography.labelSmall,
    color: Color = MaterialTheme.colorScheme.onSurface
) {
    ConstraintLayout(modifier = modifier){
        val (bullet, txt) = createRefs()

        // clip comes before background so the fill is painted inside the circle; in the other
        // order a square would be drawn.
        Spacer(
            modifier = Modifier
                .size(bulletSize)
                .clip(CircleShape)
                .background(bulletColor)
                .constrainAs(bullet) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )
        Text(
            text = text,
            modifier = Modifier
                .constrainAs(txt) {
                    top.linkTo(parent.top)
                    // The text's start is linked to the bullet's end with spaceBetween as margin,
                    // so the gap is measured from the bullet's edge, not from the parent.
                    start.linkTo(bullet.end, spaceBetween)
                },
            color = color,
            style = textStyle
        )
    }
}


/**
 * A non-null imageRes wins and is drawn as an untinted Image with no start padding; vector is used
 * only when imageRes is null and is tinted with color and given iconStartPadding. Padding comes
 * after size, so it is taken from inside the box: iconSize 24.dp with iconStartPadding 4.dp leaves
 * a 24.dp box whose glyph gets 20.dp of width.
 */
@Composable
fun TextWithLeadingIcon(
    modifier: Modifier,
    vector: ImageVector = Icons.Rounded.Check,
    @DrawableRes imageRes: Int? = null,
    color: Color = MaterialTheme.colorScheme.secondaryContainer,
    iconSize: Dp,
    iconStartPadding: Dp = MaterialTheme.space.default,
    textStartPadding: Dp = MaterialTheme.space.space10,
    textPadding: Dp = MaterialTheme.space.default,
    text: String,
    style: TextStyle = MaterialTheme.typography.bodySmall,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    maxLines: Int = Int.MAX_VALUE,
    fontSize: TextUnit = MaterialTheme.font.font12,
    fontWeight: FontWeight = FontWeight.W500
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (imageRes != null) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = "",
                modifier = Modifier.size(iconSize)
            )
        } else {
            Icon(
                imageVector = vector,
                contentDescription = "check icon",
                modifier = Modifier
                    .size(iconSize)
                    .padding(start = iconStartPadding),
                tint = color
            )
        }

        // fontSize and fontWeight are passed as explicit arguments, so they override the matching
        // values in style; the start gap uses textStartPadding while top, end and bottom all share
        // textPadding.
        Text(
            text = text,
            modifier = Modifier.padding(
                start = textStartPadding,
                top = textPadding,
                end = textPadding,
                bottom = textPadding
            ),
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            maxLines = maxLines,
            style = style
        )
    }
}

/**
 * Same row layout as TextWithLeadingIcon, but the leading element is loaded from imageUrl by
 * ShowImageFromUrl; its start padding likewise comes out of the imageSize box rather than adding
 * to it.
 */
@Composable
fun TextWithLeadingImage(
    modifier: Modifier,
    imageUrl: String,
    imageSize: Dp,
    iconStartPadding: Dp = MaterialTheme.space.default,
    textStartPadding: Dp = MaterialTheme.space.space10,
    text: String,
    textPadding: Dp = MaterialTheme.space.default,
    style: TextStyle = MaterialTheme.typography.bodySmall,
    textColor: Color = MaterialTheme.colorScheme.onSurface
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ShowImageFromUrl(
            modifier = Modifier
                .size(imageSize)
                .padding(start = iconStartPadding),
            url = imageUrl
        )

        Text(
            text = text,
            modifier = Modifier.padding(
                start = textStartPadding,
                top = textPadding,
                end = textPadding,
                bottom = textPadding
            ),
            color = textColor,
            style = style
        )
    }
}


/**
 * Shows a key at the start and a value after it; both are linked to the parent's top, so they
 * share a top edge even when their styles differ in height.
 */
@Composable
fun KeyValueText(
    modifier : Modifier,
    key: String,
    value: String,
    keyTextStyle: TextStyle = MaterialTheme.typography.bodySmall,
    valueTextStyle: TextStyle = MaterialTheme.typography.bodySmall,
    keyColor: Color = MaterialTheme.colorScheme.onSurface,
    valueColor: Color = MaterialTheme.colorScheme.onBackground
) {
    ConstraintLayout( modifier = modifier ) {
        val (k, v) = createRefs()

        Text(
            text = key,
            modifier = Modifier.constrainAs(k) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color = keyColor,
            style = keyTextStyle
        )

        // The value is constrained between the key's end and the parent's end, so it can never
        // start to the left of the key; TextAlign.End aligns its lines to the right edge of its
        // own width.
        Text(
            text = value,
            modifier = Modifier.constrainAs(v) {
                top.linkTo(parent.top)
                start.linkTo(k.end)
                end.linkTo(parent.end)
            },
            color = valueColor,
            textAlign = TextAlign.End,
            style = valueTextStyle
        )
    }
}

/**
 * Same layout as the String overload, with the key resolved from a string resource.
 */
@Composable
fun KeyValueText(
    modifier : Modifier,
    @StringRes key: Int,
    value: String,
    keyTextStyle: TextStyle = MaterialTheme.typography.bodySmall,
    valueTextStyle: TextStyle = MaterialTheme.typography.bodySmall,
    keyColor: Color = MaterialTheme.colorScheme.onSurface,
    valueColor: Color = MaterialTheme.colorScheme.onBackground
) {
    ConstraintLayout( modifier = modifier ) {
        val (k, v) = createRefs()

        Text(
            text = stringResource(id = key),
            modifier = Modifier.constrainAs(k) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color = keyColor,
            style = keyTextStyle
        )

        Text(
            text = value,
            modifier = Modifier.constrainAs(v) {
                top.linkTo(parent.top)
                start.linkTo(k.end)
                end.linkTo(parent.end)
            },
            color = valueColor,
            textAlign = TextAlign.End,
            style = valueTextStyle
        )
    }
}

/**
 * Puts a key at the top start and a remote image at the top end of the same box; the image height
 * is fixed by imageHeight.
 */
@Composable
fun KeyImageText(
    modifier : Modifier,
    @StringRes key: Int,
    imageUrl: String,
    keyTextStyle: TextStyle = MaterialTheme.typography.bodySmall,
    keyColor: Color = MaterialTheme.colorScheme.onSurface,
    imageHeight : Dp = MaterialTheme.space.space22,
    imageWidth : Dp? = MaterialTheme.space.space60
) {
    ConstraintLayout( modifier = modifier ) {
        val (k, v) = createRefs()

        Text(
            text = stringResource(id = key),
            modifier = Modifier.constrainAs(k) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color = keyColor,
            style = keyTextStyle
        )

        // imageWidth is nullable, and the elvis operator maps null back to space60, so passing
        // null gives the same width as leaving the default in place.
        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(v) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .height(imageHeight)
                .width(imageWidth ?: MaterialTheme.space.space60),
            url = imageUrl
        )
    }
}

/**
 * Turns a tap on the text into a character index and hands it to onClick, so callers can look up
 * what lies at that position in the AnnotatedString.
 */
@Composable
fun ClickableText(
    modifier: Modifier,
    text: AnnotatedString,
    style: TextStyle,
    maxLines: Int = Int.MAX_VALUE,
    onClick: (Int) -> Unit
) {
    // The layout is kept in remembered state because it only exists after the text has been
    // measured; onTextLayout refreshes it on every layout, and a tap before the first layout finds
    // null and is ignored.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    Text(
        text = text,
        modifier = modifier.pointerInput(onClick) {
            // getOffsetForPosition returns the nearest character index for the tap point, so a tap
            // past the end of a line still yields an index close to that line's last character.
            detectTapGestures { offsetPosition ->
                layoutResult?.let { layoutResult ->
                    onClick(layoutResult.getOffsetForPosition(offsetPosition))
                }
            }
        },
        maxLines = maxLines,
        onTextLayout = { layoutResult = it },
        style = style
    )
}
