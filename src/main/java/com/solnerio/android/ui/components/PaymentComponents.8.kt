package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

// Places a circular bank image, the bank name with its account number and a
// clickable drop-down icon in one row using constraint references.
@Composable
private fun NetBankingContent(
    dropDownIcon: ImageVector,
    modifier: Modifier,
    bankName: String,
    bankAccount: Long,
    onDropDownClicked: () -> Unit
) {
    ConstraintLayout(modifier = modifier) {
        // Each later ref is placed after the end of the one before: image, text, icon.
        val (ref0, ref1, ref2) = createRefs()
        CircleBackgroundImage(
            modifier = Modifier
                .clip(CircleShape)
                .size(MaterialTheme.space.space32)
                .constrainAs(ref0) {
                    start.linkTo(parent.start)
                }
        )
        // The string's placeholders must take the bank name first and the account number second.
        Text(
            text = stringResource(
                R.string.bank_name_and_account_no,
                bankName,
                bankAccount
            ),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.constrainAs(ref1) {
                // With no margin, the text sits flush against the image.
                start.linkTo(ref0.end)
            }
        )
        Icon(
            imageVector = dropDownIcon,
            contentDescription = "drop-down icon",
            tint = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
                .constrainAs(ref2) {
                    // Constrained on both sides, so the icon is centred between the text's end and
                    // the parent's end, not pinned to the right edge.
                    start.linkTo(ref1.end)
                    end.linkTo(parent.end)
                }
                .clickable {
                    onDropDownClicked.invoke()
                }
        )
    }
}
