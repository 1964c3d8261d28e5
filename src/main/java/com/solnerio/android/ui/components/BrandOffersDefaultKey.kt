/*
 * Key function that returns null for every item, which leaves lazy-list keys to item position.
 */
package com.solnerio.android.ui.components

object BrandOffersDefaultKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?) = null
}
