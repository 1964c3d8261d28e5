/*
 * Compose tab bars whose selected tab is owned by the caller. TitleAndIconTab draws a row of
 * icon-and-title tabs and marks the selected one only by its background color.
 * SimpleTabWithDivider pairs a text tab row with a HorizontalPager, and two effects keep the pager
 * page and selectedIndex in step in both directions. Neither function stores the selection itself,
 * so the caller must pass each reported index back as selectedIndex for the highlight or page to
 * move.
 */
package com.solnerio.android.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.theme.space

@Composable
fun TitleAndIconTab(
    modifier: Modifier,
    titles: List<Int>, icons: List<Int>, selectedIndex: Int, onTabClicked: (Int) -> Unit) {
    PrimaryTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = Color.Transparent,
        indicator = {},
        divider = {}
    ) {
        for (index in titles.indices) {
            val isSelected = index == selectedIndex
            // The indicator and divider are empty lambdas, so this surfaceVariant background is
            // the only visual cue for the selected tab.
            val tabBackground = when (isSelected) {
                true -> MaterialTheme.colorScheme.surfaceVariant
                else -> MaterialTheme.colorScheme.background
            }

            Tab(
                selected = isSelected,
                onClick = { onTabClicked(index) },
                modifier = Modifier
                    .height(MaterialTheme.space.space38)
                    .clip(RoundedCornerShape(MaterialTheme.space.space8))
                    .background(tabBackground)
            ) {
                val tabTextColor = when (isSelected) {
                    true -> MaterialTheme.colorScheme.onBackground
                    else -> MaterialTheme.colorScheme.onSurface
                }
                // Icons and titles are read by the same index, so icons needs at least as many
                // entries as titles or this lookup throws.
                TabItem(icons[index], titles[index], tabTextColor)
            }
        }
    }
}

@Composable
private fun TabItem(@DrawableRes iconRes: Int, @StringRes titleRes: Int, color: Color) {
    // The icon's end padding sets the gap before the label, and the pair is centered inside the
    // tab.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
        Image(
            modifier = Modifier.padding(end = MaterialTheme.space.space4),
            painter = painterResource(iconRes),
            contentDescription = "tab icon"
        )
        Text(
            text = stringResource(titleRes),
            color = color,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Composable
fun SimpleTabWithDivider(
    modifier: Modifier,
    titles: List<Int>, selectedIndex: Int,
    onReferAndEarn: @Composable() (() -> Unit),
    onReferAndHistory: @Composable() (() -> Unit),
    onTabClicked: (Int) -> Unit) {
    // pageCount is a lambda reading titles.size, so it follows the list, while initialPage applies
    // only when the state is first created. Later selection changes reach the pager through the
    // second effect.
    val pagerState = rememberPagerState(initialPage = selectedIndex, pageCount = { titles.size })
    // Report page swipes back to the caller as tab selections
    LaunchedEffect(pagerState.currentPage) {
        // This effect also runs on first composition, so onTabClicked fires once with the initial
        // page even before any swipe.
        onTabClicked(pagerState.currentPage)
    }
    // Keep the pager in sync with the selected tab
    LaunchedEffect(selectedIndex) {
        // The check skips a redundant scroll when the change came from a swipe. For example, a
        // swipe to page 1 reports 1, the caller passes back 1, and 1 already equals currentPage.
        if (selectedIndex != pagerState.currentPage) {
            // scrollToPage jumps straight to the page with no animation.
            pagerState.scrollToPage(selectedIndex)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SecondaryTabRow(
            modifier = Modifier.fillMaxWidth(),
            selectedTabIndex = selectedIndex,
            divider = {}
        ) {
            titles.forEachIndexed { index, tabTitle ->
                val isSelected = index == selectedIndex

                Tab(
                    selected = isSelected,
                    onClick = { onTabClicked(index) },
                    modifier = Modifier.padding(bottom = MaterialTheme.space.space10)
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(tabTitle),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.4.dp,
            color = MaterialTheme.colorScheme.outline
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { index ->
            when (index) {
                // Every index other than 0 shows onReferAndHistory, so with three titles, pages 1
                // and 2 both show the history content.
                0 -> onReferAndEarn.invoke()
                else -> onReferAndHistory.invoke()
            }
        }
    }
}
