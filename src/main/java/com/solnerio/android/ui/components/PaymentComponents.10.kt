package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

// Wallet row: circular wallet image, wallet name and a link-wallet text button.
@Composable
fun OthersWalletCard(
    modifier: Modifier,
    walletName: String,
    onLinkWalletClicked: () -> Unit
) {
    ConstraintLayout(modifier = modifier) {
        val (imgRef, walletNameRef, linkWalletRef) = createRefs()

        CircleBackgroundImage(
            modifier = Modifier
                .clip(CircleShape)
                .size(MaterialTheme.space.space32)
                .constrainAs(imgRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // Linking both top and bottom centres the image vertically within the row's
                    // height.
                    bottom.linkTo(parent.bottom)
                }
        )
        // The wallet name is passed as a format argument to the wallet_name resource pattern.
        Text(
            text = stringResource(id = R.string.wallet_name, walletName),
            modifier =
            Modifier.constrainAs(walletNameRef) {
                // Only the start edge is linked, so the name has no vertical constraint and sits
                // at the top of the row rather than centred like the image.
                start.linkTo(imgRef.end)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        TextButton(
            onClick = onLinkWalletClicked,
            modifier =
            Modifier.constrainAs(linkWalletRef) {
                // Pinned to the parent's end with no link to the name, so their horizontal spacing
                // is left unconstrained.
                end.linkTo(parent.end)
            }
        ) {
            Text(
                text = stringResource(id = R.string.link_wallet),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}
