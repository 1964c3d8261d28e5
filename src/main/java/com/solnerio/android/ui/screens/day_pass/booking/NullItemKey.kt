/*
 * A key factory that returns null for every slot, whatever the slot holds.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import com.solnerio.data.pojo.response_model.day_pass.Slot

internal object NullItemKey : Function1<Slot, Nothing?> {
    override fun invoke(item: Slot): Nothing? {
        return null
    }
}
