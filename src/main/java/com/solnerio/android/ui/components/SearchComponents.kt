/*
 * Provides a single-line search field built on BasicTextField with its own decoration. The caller
 * owns the text: the field displays the text parameter and reports edits through onValueChange, so
 * typed characters appear only if the caller passes the new value back. Focus is read from the
 * interaction source handed to the field, and that one flag drives the border width and color, the
 * placeholder and the clear button. The keyboard's Done and Search actions forward to onDone and
 * onSearch.
 */
package com.solnerio.android.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * Slot content drawing the filled close icon tinted in the primary color.
 */
private val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "close icon",
        tint = MaterialTheme.colorScheme.primary,
    )
}

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    placeHolder: Int = R.string.search_for_workspaces,
    imeAction: ImeAction = ImeAction.Search,
    leadingIcon: Int? = null,
    text: String = "",
    isReadOnly: Boolean = false,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onSearchIconClicked: () -> Unit = {},
    onSearch: () -> Unit = {},
    onDone: () -> Unit = {},
    onClearButtonClicked: () -> Unit = {},
    onValueChange: (String) -> Unit = {},
) {
    // Remembered so the same requester object survives recomposition; it is attached to the
    // decoration row below.
    val focusRequester = remember {
        FocusRequester()
    }
    // Becomes true when the field emits a focus interaction on source. A caller can pass its own
    // source to observe the same focus state.
    val isFocused by source.collectIsFocusedAsState()

    // Keyed on onDone, so the wrapper is rebuilt only when a different callback arrives; the
    // KeyboardActionScope argument is ignored.
    val onDoneLambda = remember(onDone) {
        { _: KeyboardActionScope ->
            onDone()
        }
    }
    val onSearchLambda = remember(onSearch) {
        { _: KeyboardActionScope ->
            onSearch()
        }
    }

    // The keyboard fires the handler that matches imeAction; with the default Search action,
    // pressing the action key calls onSearch.
    val keyboardActions = KeyboardActions(
        onDone = onDoneLambda,
        onSearch = onSearchLambda,
    )
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = imeAction,
    )


    // isReadOnly both disables the field and makes it read-only, so a read-only bar cannot gain
    // focus and its clear button never shows.
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = !isReadOnly,
        readOnly = isReadOnly,
        textStyle = MaterialTheme.typography.bodyMedium.copy(color = Color.White),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = source,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = {
            val stateBorder = if (isFocused) MaterialTheme.space.space2 else MaterialTheme.space.space1
            val stateBorderColor = if (isFocused) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
            Row(
                modifier = Modifier
                    .defaultMinSize(minHeight = MaterialTheme.space.default)
                    .focusRequester(focusRequester)
                    .focusable()
                    .border(stateBorder, stateBorderColor, MaterialTheme.shapes.extraSmall)

                    .background(MaterialTheme.colorScheme.background, shape = MaterialTheme.shapes.extraSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null leadingIcon omits the icon button entirely; otherwise the drawable id is
                // drawn inside it and tapping calls onSearchIconClicked.
                if (leadingIcon != null) {
                    IconButton(onClick = onSearchIconClicked) {
                        Image(
                            painter = painterResource(leadingIcon),
                            contentDescription = "search Icon",
                        )
                    }
                }
                // weight(1f) gives the text area all the width left over after the optional
                // leading and trailing buttons.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    // The placeholder shows only when the field is empty and unfocused; focusing
                    // an empty bar hides it at once.
                    if (text.isEmpty() && !isFocused) {
                        Text(
                            text = stringResource(placeHolder),
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // it() is the inner text field. Composed after the placeholder in the same
                    // Box, it draws on top of it.
                    it()
                }
                // Shown only while focused and editable. Tapping it calls onClearButtonClicked;
                // clearing the text is left to the caller.
                if (isFocused && !isReadOnly) {
                    IconButton(onClick = onClearButtonClicked) {
                        Icon(
                            Icons.Default.Close,
                            contentDescription = null,
                        )
                    }
                }
            }
        },
    )
}
