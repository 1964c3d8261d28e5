/*
 * Supplies a reusable do-nothing callback; invoking it has no effect.
 */
package com.solnerio.android.ui.screens.day_pass.booking

internal object AddInviteeNoOp : () -> Unit {
    override fun invoke() {}
}
