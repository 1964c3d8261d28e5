package com.solnerio.android.ui.screens.shared

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R

/**
 * Holds the heading content as one shared lambda, created once when the object is first used and
 * reused on every recomposition. Its LazyItemScope receiver means it can only be invoked from
 * inside a lazy list item.
 */
object FAQScreenSingletons {
    /**
     * List item content for the FAQ screen heading.
     *
     * Renders a two-line heading stack:
     * - Line 1: "Frequently Asked Questions" in bodyLarge with the onPrimary colour.
     * - Line 2: "Everything you need to know about product and billing" in bodySmall.
     *
     * Both texts fill the available width.
     */
    internal val heading: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.frequently_asked_questions),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodyLarge,
        )

        Text(
            text =
                stringResource(R.string.everything_you_need_to_know_about_product_and_billing),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
