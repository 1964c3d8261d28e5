/*
 * Holds every argument of one ListCardComponent call so that the same call can be repeated later
 * with a new composer and change mask.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

class ListCardComponentRestart(
  private val modifier: Modifier,
  private val icon: ImageVector?,
  private val iconTint: Color,
  private val iconSize: Float,
  private val showIcon: Boolean,
  private val paddingStart: Float,
  private val paddingEnd: Float,
  private val level: Int,
  private val title: String,
  private val style: TextStyle?,
  private val titleColor: Color,
  private val fontWeight: FontWeight?,
  private val position: Int,
  private val total: Int,
  private val extra: Int,
) : Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, changed: Int) {
    // Replays the call with the captured values in their declared order and passes composer and
    // changed straight through. Any change to ListCardComponent's parameter list must be mirrored
    // here.
    ListCardComponent(modifier, icon, iconTint, iconSize, showIcon, paddingStart, paddingEnd,
        level, title, style, titleColor, fontWeight, position, total, extra, composer, changed)
  }
}
