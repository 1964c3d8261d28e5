/*
 * Adapts a SearchCityViewModel into a no-argument function that calls its getCitiesResponse each
 * time it is invoked.
 */
package com.solnerio.android.ui.components

import com.solnerio.android.ui.screens.home.location.SearchCityViewModel

internal class CitiesResponseReference(val receiver: SearchCityViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.getCitiesResponse()
    }
}
