/*
 * Click action that reports its stored index and item to onFilterClicked; item must be set when
 * this is invoked.
 */
package com.solnerio.android.ui.components

internal class FilterSectionFilterAction(
    private val onFilterClicked: (Int, String) -> Unit,
    private val index: Int,
    private val item: String?
) : Function0<Unit> {
    override fun invoke() {
        onFilterClicked(index, item!!)
    }
}
