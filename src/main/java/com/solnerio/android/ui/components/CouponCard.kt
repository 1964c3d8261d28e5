/*
 * Shows one coupon as a column: a row with the code and an apply button, then the tagline, then a
 * description that starts limited to two lines. Only the expanded flag is held here. Applying is
 * left to the caller through onApplyCouponBtnClicked. A null code or tagline falls back to
 * R.string.not_available, and a null description becomes an empty string.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.solnerio.android.R
import com.solnerio.data.pojo.response_model.coupon.CouponDTO

/**
 * A coupon offer: its code with an apply button, the tagline and the description, which a tap
 * opens to full length and closes again.
 */
@Composable
fun CouponCard(
    modifier: Modifier = Modifier,
    couponResponse: CouponDTO,
    onApplyCouponBtnClicked: () -> Unit
) {
    // It is remembered without keys, so it survives recomposition and resets only when the card
    // leaves composition.
    val isViewMore = remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the code all the width the button leaves, which pushes the button
            // to the row's end.
            Text(
                text = couponResponse.couponCode ?: stringResource(id = R.string.not_available),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            TextButton(onClick = onApplyCouponBtnClicked) {
                // The label is upper-cased at runtime, so the string resource can keep its normal
                // case.
                Text(text = stringResource(id = R.string.apply).uppercase())
            }
        }
        Text(
            text = couponResponse.tagline ?: stringResource(id = R.string.not_available),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.secondaryContainer
        )
        // A tap flips isViewMore, and maxLines switches between 2 and Int.MAX_VALUE (no limit).
        // The ellipsis shows only while the text is clipped.
        Text(
            text = couponResponse.description.orEmpty(),
            modifier = Modifier.clickable { isViewMore.value = !isViewMore.value },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall,
            maxLines = if (isViewMore.value) Int.MAX_VALUE else 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
