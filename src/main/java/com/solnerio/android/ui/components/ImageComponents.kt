/*
 * Compose helpers that draw images: a remote image loaded with Coil, with SVG support and a
 * drawable shown on error, a column that puts such an image above a centered title, and a circular
 * elevated card holding a local drawable. The titled column calls the remote-image helper, so
 * decoding and fallback rules live in one place. None of them hold state, and each reads its sizes
 * and colors from MaterialTheme during composition.
 */
package com.solnerio.android.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.solnerio.android.R
import com.solnerio.android.ui.theme.elevationLevel
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space

/**
 * Builds one Coil request from a nullable URL, with crossfade on. The placeholder is passed only
 * as the error painter, so nothing is drawn while the image is still loading.
 */
@Composable
fun ShowImageFromUrl(
    modifier: Modifier = Modifier,
    url: String?,
    contentScale: ContentScale = ContentScale.Crop,
    @DrawableRes placeholder: Int = R.drawable.objects,
) {
    val mContext = LocalContext.current
    val imageRequest = ImageRequest.Builder(mContext)
        .data(url)
        .apply {
            // SVG sources need a dedicated decoder
            if (url?.endsWith(".svg") == true) {
                decoderFactory(SvgDecoder.Factory())
            }
        }
        .crossfade(true)
        .build()

    AsyncImage(
        model = imageRequest,
        contentDescription = stringResource(R.string.empty_string),
        modifier = modifier,
        error = painterResource(id = placeholder),
        contentScale = contentScale
    )
}

@Composable
fun ImageWithBottomTitle(
    modifier: Modifier = Modifier,
    imageTitle: String,
    imageUrl: String?,
    imageSize : Dp = MaterialTheme.space.space40,
    fontSize : TextUnit=MaterialTheme.font.font11
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the image gets a fixed size. The title may wrap to at most two lines inside
        // whatever width the column's modifier allows.
        ShowImageFromUrl(
            modifier= Modifier
                .size(imageSize)
                .background(Color.Transparent),
            url = imageUrl
        )
        Text(
            modifier = Modifier
                .padding(top = MaterialTheme.space.space2),
            text = imageTitle,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Draws a local drawable in a circular card. The card's size comes from modifier, and the image
 * fills the area left after the space5 inset on each side.
 */
@Composable
fun CircleBackgroundImage(
    modifier: Modifier = Modifier,
    @DrawableRes image: Int = com.google.android.gms.base.R.drawable.googleg_standard_color_18,
    stroke: BorderStroke = BorderStroke(MaterialTheme.space.space2, color = MaterialTheme.colorScheme.surfaceVariant)
) {
    Card(
        shape = CircleShape,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = MaterialTheme.elevationLevel.level3
        ),
        border = stroke
    ) {

        Image(
            painter = painterResource(id = image),
            contentDescription = "upi platform icon",
            modifier = Modifier
                .fillMaxSize()
                .padding(MaterialTheme.space.space5),
            alignment = Alignment.Center
        )
    }
}
