/*
 * Draws one image inside a lazy list item, picking the drawable resource from the badge string
 * through Helper.getBadgeIcon; calling the instance within a LazyItemScope composes it.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.solnerio.android.ui.utils.helper.Helper

class CategoryBadgeIcon(private val badge: String) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Image(
            painter = painterResource(id = Helper.getBadgeIcon(badge)),
            contentDescription = "space type icon"
        )
    }
}
