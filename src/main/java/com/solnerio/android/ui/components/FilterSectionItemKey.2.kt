package com.solnerio.android.ui.components

@Suppress("KotlinExtension", "NAME_SHADOWING")
class FilterSectionItemKey(private val items: Array<out Any?>) : Function1<Int, Any?> {
    // Every filter item shares the same (null) content type.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index before null is returned.
        items[index]
        return null
    }
}
