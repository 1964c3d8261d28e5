/*
 * Reusable Compose input controls for the app's forms: text fields, two dropdown menus, a numeric
 * stepper, read-only display boxes, a tappable search-style row and an OTP entry row. The value
 * shown is owned by the caller. Composables that take a value or selected item report edits or
 * picks through callbacks, so a change appears only after the caller passes the new value back in.
 * The only local state is the expanded flag of each dropdown and the "filled" flag in
 * OtpTextField, all held with remember. OtpTextField draws its boxes through the private CharView,
 * which derives each box's character and border colour from the shared OTP text.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenu
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

/**
 * Flag image followed by the given code text, filling the parent's height on the background
 * colour; the flag is always the same drawable resource, so only the text varies with countryCode.
 */
@Composable
fun CountryCodeLabel(
    modifier: Modifier,
    color: Color = Color.White,
    countryCode: String,
) {
    Row(
        modifier = modifier
            .fillMaxHeight()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = MaterialTheme.space.space10),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(id = R.drawable.india_flag_icon),
            contentDescription = "drop-down icon",
            modifier = Modifier.width(MaterialTheme.space.space20)
        )
        Text(
            text = countryCode,
            style = MaterialTheme.typography.bodyMedium,
            color = color,
            modifier = Modifier.padding(horizontal = MaterialTheme.space.space5)
        )
    }
}

/**
 * Read-only outlined field that anchors a menu of strings. A pick is reported as an index into
 * dropDownMenuItem, not as text, so the caller must map it back and pass the new selectedItem. For
 * example, with items ["A", "B"], tapping "B" calls onItemSelected(1). Because indexes are
 * reported, duplicate strings stay distinguishable.
 */
@Composable
fun ExposedDropDownMenu(
    modifier: Modifier,
    isError : Boolean = false,
    leadingIcon : (@Composable () -> Unit)? = null,
    selectedItem: String,
    dropDownMenuItem: List<String>,
    onItemSelected: (Int) -> Unit = {}
) {

    // The open or closed flag lives only here; remember keeps it across recompositions, and it
    // starts closed again if the menu leaves composition.
    val expanded = remember { mutableStateOf(false) }
    // The lambda ignores the requested value and flips the flag, so each tap on the anchor
    // alternates between opening and closing.
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = {
            expanded.value = !expanded.value
        }
    ) {

        // The caller's modifier goes on this field rather than on the box and is extended with
        // menuAnchor so the menu positions itself under it; the empty onValueChange plus readOnly
        // means the text changes only through selectedItem.
        OutlinedTextField(
            value = selectedItem,
            onValueChange = {},
            modifier = modifier.menuAnchor(type = ExposedDropdownMenuAnchorType.PrimaryEditable, enabled = true),
            readOnly = true,
            leadingIcon = leadingIcon,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            isError = isError,
        )

        // Dismissal only comes from the menu while it is shown, so toggling here sets the flag
        // back to false.
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = !expanded.value
            },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .clip(MaterialTheme.shapes.extraSmall)
                .border(
                    MaterialTheme.space.space1,
                    secondaryBorderGradient,
                    shape = MaterialTheme.shapes.extraSmall
                )
        ) {

            // Choosing an item reports its position and then closes the menu, so the next tap on
            // the anchor reopens it.
            dropDownMenuItem.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(text = item) },
                    onClick = {
                        onItemSelected(index)
                        expanded.value = false
                    }
                )
            }

        }
    }
}

/**
 * Outlined text field whose defaults suit a phone number: numeric keyboard and a mobile-number
 * placeholder. Which of onDone, onNext or onSearch fires depends on imeAction. For example,
 * passing ImeAction.Next makes the keyboard's action key call onNext.
 */
@Composable
fun OutlinedInputField(
    modifier: Modifier = Modifier,
    isError : Boolean = false,
    readOnly: Boolean = false,
    placeholder : Int = R.string.enter_mobile_number,
    maxLines: Int = 1,
    imeAction: ImeAction = ImeAction.Default,
    keyboardType: KeyboardType = KeyboardType.Number,
    onDone: () -> Unit = {},
    onNext: () -> Unit = {},
    onSearch: () -> Unit = {},
    value: String = "",
    onValueChange: (String) -> Unit = {},
) {
    // The same source is handed to the field below so its focus can be observed; without sharing
    // it, the focus state would never change.
    val interactionSource = remember { MutableInteractionSource() }
    // The positional argument of TextStyle.copy is the colour, so this sets the input text to
    // onSurface.
    val style = MaterialTheme.typography.bodySmall.copy(MaterialTheme.colorScheme.onSurface)
    val keyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = keyboardType,
        imeAction = imeAction
    )
    val keyboardActions = KeyboardActions(
        onDone = { onDone.invoke() },
        onNext = { onNext.invoke() },
        onSearch = { onSearch.invoke() }
    )
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        textStyle = style,
        placeholder = {
            Text(
                text = stringResource(id = placeholder),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onBackground
            )
        },
        // The error state is hidden while the field has focus
        isError = !interactionSource.collectIsFocusedAsState().value && isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = MaterialTheme.shapes.extraSmall,
    )
}

/**
 * Generic dropdown that shows any item through toString and reports the chosen item itself rather
 * than its index. Unlike ExposedDropDownMenu, the caller's modifier is applied to the whole box,
 * and the anchor is a non-editable row instead of a text field.
 */
@Composable
fun <T> NeuExposedDropDownMenu(
    selectedItem: T,
    modifier: Modifier = Modifier,
    menuItems : List<T>,
    onItemSelected: (T) -> Unit = {}
) {
    // Expanded state is local and remembered, as in ExposedDropDownMenu.
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = {
            expanded.value = !expanded.value
        },
        modifier = modifier,
    ) {
        // clip runs before background so the fill follows the rounded shape; the row is marked as
        // the non-editable anchor so tapping it toggles the menu.
        Row(
            modifier = Modifier
                .menuAnchor(type = ExposedDropdownMenuAnchorType.PrimaryNotEditable, enabled = true)
                .clip(MaterialTheme.shapes.extraSmall)
                .background(MaterialTheme.colorScheme.onSurfaceVariant),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = selectedItem.toString(),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(
                    top = MaterialTheme.space.space14,
                    bottom = MaterialTheme.space.space14,
                    start = MaterialTheme.space.space20
                )
            )

            // The arrow points up while the menu is open and down while it is closed, following
            // the same flag as the menu.
            Icon(
                imageVector = if (expanded.value) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                contentDescription = "drop-down icon",
                modifier = Modifier.width(MaterialTheme.space.space25),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }

        // Dismissing sets the flag to false directly instead of toggling it.
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = false
            },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background),
        ) {
            // Equal items each report an equal value, so the caller cannot tell duplicates apart.
            menuItems.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = item.toString()) },
                    onClick = {
                        onItemSelected(item)
                        expanded.value = false
                    }
                )
            }
        }
    }
}

/**
 * Numeric text field with plus and minus buttons overlaid at its top-right and bottom-right
 * corners. The buttons only call onIncrement and onDecrement; the caller must compute and pass the
 * new value string, parsing it first because it is text.
 */
@Composable
fun IncDecInputField(
    modifier: Modifier,
    value: String,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    onValueChange: (String) -> Unit = {}
) {
    Box(
        modifier = modifier
    ) {
        // The field fills the box width, so the two buttons are drawn on top of its right end
        // rather than beside it.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .background(
                    MaterialTheme.colorScheme.background,
                    shape = MaterialTheme.shapes.extraSmall
                ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
        )

        // Setting the minimum interactive size to zero removes the default touch-target padding,
        // which lets both buttons fit stacked inside the field's height.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            IconButton(
                onClick = onIncrement,
                modifier = Modifier.align(
                    alignment = Alignment.TopEnd
                ),
                content = {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = stringResource(id = R.string.add_icon_desc),
                        tint = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.width(MaterialTheme.space.space18)
                    )
                }
            )
        }
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            IconButton(
                onClick = onDecrement,
                modifier = Modifier.align(
                    alignment = Alignment.BottomEnd
                ),
                content = {
                    Icon(
                        imageVector = Icons.Default.Remove,
                        contentDescription = "remove icon",
                        tint = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.width(MaterialTheme.space.space18)
                    )
                }
            )
        }
    }
}

/**
 * Read-only field that shows text and a trailing button, for values picked elsewhere. Only the
 * button calls onChooseIconClicked; tapping the text area does nothing. If imageVector is set it
 * wins over the chooseIcon resource; if both are null the button is still clickable but shows no
 * icon.
 */
@Composable
fun OutlinedChooseInput(
    modifier: Modifier = Modifier,
    chooseIcon:Int? = null,
    imageVector: ImageVector? = null,
    placeholder:Int? = null,
    isError: Boolean = false,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    text: String,
    onChooseIconClicked: () -> Unit = {}
) {
    OutlinedTextField(
        value = text,
        onValueChange = { },
        modifier = modifier,
        readOnly = true,
        textStyle = style,
        placeholder = {
            if (placeholder != null) {
                // With a null placeholder id the placeholder slot stays empty.
                Text(
                    text = stringResource(id = placeholder),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        },
        trailingIcon = {
            IconButton(onClick = onChooseIconClicked) {
                if (imageVector != null) {
                    Icon(imageVector = imageVector, contentDescription = null)
                } else if (chooseIcon != null) {
                    Icon(painter = painterResource(id = chooseIcon), contentDescription = null)
                }
            }
        },
        isError = isError,
    )
}

/**
 * Non-editable box styled like an outlined field, at least space36 high. clip, background and
 * border are applied in that order so both the fill and the outline follow the same rounded shape.
 */
@Composable
fun OutlinedFixedInput(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = MaterialTheme.space.space16,
    verticalPadding: Dp = MaterialTheme.space.space16,
    text: String
) {
    Box(
        modifier = modifier
            .heightIn(min = MaterialTheme.space.space36)
            .clip(shape = MaterialTheme.shapes.extraSmall)
            .background(MaterialTheme.colorScheme.background)
            .border(
                MaterialTheme.space.space1,
                MaterialTheme.colorScheme.outline,
                MaterialTheme.shapes.extraSmall
            )
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}


/**
 * Card that looks like a search field but takes no input. The whole row calls onClick and shows a
 * leading icon plus a hint, both given as resource ids.
 */
@Composable
fun OutlinedFieldIconAtStart(
    modifier : Modifier =  Modifier,
    hint:Int = R.string.search_for_workspaces,
    iconRes:Int,
    onClick: () -> Unit = {}

){
    // minHeight 0 lets the card shrink to its content plus padding.
    Card(
        modifier = modifier.defaultMinSize(minHeight = 0.dp),
        shape = MaterialTheme.shapes.extraSmall,
        colors = CardDefaults.cardColors(
            containerColor  = MaterialTheme.colorScheme.surface,
        ),
        border = BorderStroke(0.3.dp,MaterialTheme.colorScheme.outline)

    ) {
        // clickable comes before padding, so the padded area also responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(MaterialTheme.space.space16),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(MaterialTheme.space.space8))
            Text(
                text = stringResource(id = hint),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

/**
 * Hidden single-line field whose decoration draws otpCount boxes instead of the text. The
 * decoration never places the inner text field, so the typed digits appear only through CharView.
 * onOtpTextChange receives the new text and whether it has reached otpCount characters.
 */
@Composable
fun OtpTextField(
    modifier: Modifier = Modifier,
    otpText: String,
    otpCount: Int = 4,
    isError: Boolean,
    isLoading : Boolean,
    onOtpTextChange: (String, Boolean) -> Unit
){
    // Tracks whether the last accepted edit filled every box; it switches the keyboard action to
    // Done.
    val enteredOtpLengthFull = remember { mutableStateOf(false) }
    // Keyed on Unit, so the length check runs once, on the first composition, against the initial
    // otpText only.
    LaunchedEffect(Unit) {
        if(otpText.length > otpCount) {
            throw IllegalArgumentException("Otp text value must not have" +
                    " more than otpCount: $otpCount characters")
        }
    }

    // Rebuilt on every composition with the cursor at the end. For "12" this gives TextRange(2),
    // so any selection or cursor move by the user is discarded.
    val textFieldValue = TextFieldValue(
        otpText,
        TextRange(otpText.length)
    )
    // NumberPassword asks for a digit keyboard; the action key becomes Done once all boxes are
    // filled.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.NumberPassword,
        imeAction = if(enteredOtpLengthFull.value) ImeAction.Done else ImeAction.Default
    )
    BasicTextField(
        value = textFieldValue,
        onValueChange = {
            if(it.text.length <= otpCount) {
                // Edits longer than otpCount are dropped with no callback. With otpCount 4, typing
                // a fifth digit onto "1234" is ignored and the text stays "1234".
                enteredOtpLengthFull.value = it.text.length == otpCount
                onOtpTextChange(it.text, it.text.length == otpCount)
            }
        },
        modifier = modifier,
        keyboardOptions = keyboardOptions,
        decorationBox = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A spacer follows every box including the last, so space8 more is added before
                // the spinner.
                repeat(otpCount) { index ->
                    CharView(
                        index = index,
                        text = otpText,
                        isError = isError
                    )
                    Spacer(modifier = Modifier.width(MaterialTheme.space.space16))
                }
                Spacer(modifier = Modifier.width(MaterialTheme.space.space8))
                // The spinner appears to the right of the boxes and does not block input.
                if(isLoading) {
                    CircularProgressIndicator()
                }
            }
        },
        keyboardActions = KeyboardActions(
            onDone = {
                onOtpTextChange(otpText, enteredOtpLengthFull.value)
            }
        )
    )
}

/**
 * One OTP box, whose content and border depend on where index sits relative to the entered text.
 */
@Composable
private fun CharView(
    index: Int,
    text: String,
    isError: Boolean
) {
    // The focused box is the next position to fill. With text "12" and four boxes, indexes 0 and 1
    // show "1" and "2", index 2 shows the cursor bar and is focused, and index 3 is empty. With
    // all boxes filled, no index equals the length, so no box is focused.
    val isFocused = text.length == index
    // The box at the current input position shows a cursor bar
    val char = when {
        index == text.length -> "|"
        index > text.length -> ""
        else -> text[index].toString()
    }

    Row(
        modifier = Modifier
            .height(MaterialTheme.space.space48)
            .width(MaterialTheme.space.space40)
            .border(
                width = MaterialTheme.space.space1,
                shape = MaterialTheme.shapes.small,
                color = when {
                    // The error colour takes precedence over focus, so every box turns red while
                    // isError is true.
                    isError -> Color.Red
                    isFocused -> MaterialTheme.colorScheme.primary
                    else -> MaterialTheme.colorScheme.outline
                }
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = char,
            fontSize = MaterialTheme.font.font26,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onPrimary
        )
    }
}
