package com.solnerio.android.ui.screens.profile.setting

class ItemsIndexedNoKey(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item still throws for an out-of-range index.
        items[index]
        // Every item shares the same (null) content type.
        return null
    }
}
