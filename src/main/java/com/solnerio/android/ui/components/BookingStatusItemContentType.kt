package com.solnerio.android.ui.components

class BookingStatusItemContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    // Items carry no content type; the item is still looked up.
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, matching the key lookup.
        items[index]
        return null
    }
}
