/*
 * Function object that returns null as the key for any item.
 */
package com.solnerio.android.ui.screens.space.flex_ai

object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
