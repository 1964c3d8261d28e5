/*
 * A key function that returns null for every item it is given.
 */
package com.solnerio.android.ui.screens.home.home

class BrandOffersDefaultKey : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
