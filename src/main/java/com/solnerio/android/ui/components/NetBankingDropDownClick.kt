/*
 * Forwards each invocation to the wrapped onDropDownClicked callback unchanged.
 */
package com.solnerio.android.ui.components

internal class NetBankingDropDownClick(
    private val onDropDownClicked:()->Unit
):()->Unit {
    override fun invoke() {
        onDropDownClicked()
    }
}
