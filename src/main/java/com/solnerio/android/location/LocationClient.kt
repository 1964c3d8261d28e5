/*
 * Declares a suspending lookup of the current device location, plus its own exception type.
 */
package com.solnerio.android.location

import android.location.Location

interface LocationClient {
    suspend fun getCurrentLocation(): Location?
    class LocationException : Exception()
}
