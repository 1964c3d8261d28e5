/*
 * Builds a fixed promotional card with an image, a one-line heading, a body paragraph and a
 * bordered button, stacked top to bottom inside a SimpleCard. The card frame and the image each
 * get the same thin onSurface outline at 12% alpha, so the image reads as a framed panel inside
 * the framed card. All texts and the image resource are constants, so only the outer modifier
 * comes from the caller.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * The caller's modifier reaches SimpleCard only. The inner column always fills the card's width.
 */
@Composable fun OffersAndPromoCard(modifier: Modifier = Modifier) {
  SimpleCard(
    modifier = modifier,
    elevation = MaterialTheme.space.white0,
    shape = MaterialTheme.shapes.small,
    border = BorderStroke(
      MaterialTheme.space.space1,
      MaterialTheme.colorScheme.onSurface.copy(
        alpha = 0.12f
      )
    )
  ) {
    // The surface color is painted on the column itself, so the content area uses it whatever
    // SimpleCard draws behind.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.surface),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // clip runs before border, so the outline follows the small rounded shape. Crop fills the
      // fixed-height slot and trims whatever overflows the image's aspect ratio.
      Image(
        modifier = Modifier
          .fillMaxWidth()
          .height(MaterialTheme.space.space91)
          .clip(
            shape = MaterialTheme.shapes.small
          )
          .border(
            BorderStroke(
              MaterialTheme.space.space1, MaterialTheme.colorScheme.onSurface.copy(
                alpha = 0.12f
              )
            )
          ),
        painter = painterResource(R.drawable.img_offers_and_rewards),
        contentDescription = "space image",
        contentScale = ContentScale.Crop
      )
      // The heading is held to one line and has start and top padding but no end padding, unlike
      // the body text below.
      Text(
        text = "Offer By Solnerio",
        modifier = Modifier.padding(
          start = MaterialTheme.space.space12,
          top = MaterialTheme.space.space12,
        ),
        color = MaterialTheme.colorScheme.onSurface,
        maxLines = 1,
        style = MaterialTheme.typography.bodyMedium
      )
      Text(
        text = "Get 2000 Solnerio coins on second automatic top up of wallet through UPI each month!",
        modifier = Modifier
          .fillMaxWidth()
          .padding(
            start = MaterialTheme.space.space12,
            top = MaterialTheme.space.space12,
            end = MaterialTheme.space.space12
          ),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.bodySmall
      )
      // The button fills the width less 12 units of space padding on each side, and no click
      // handler is passed to it.
      SimpleButtonWithBorder(
        modifier = Modifier
          .fillMaxWidth()
          .padding(MaterialTheme.space.space12),
        caption = R.string.avail_now
      )
    }
  }
}
