/*
 * This key function ignores its input and always returns null.
 */
package com.solnerio.android.ui.components

object DeskOfferSectionNoKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
