package com.solnerio.android.ui.components

// Default content type for the category row: none
internal object CorporateMLMembershipCardNoKey : Function1<Any, Nothing?> {

    /**
     * Ignores the item, so every category shares the same null content type.
     */
    override fun invoke(it: Any): Nothing? {
        return null
    }
}
