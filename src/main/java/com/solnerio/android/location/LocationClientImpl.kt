/*
 * Gets one high-accuracy location fix from the fused location provider as a suspend call. It
 * throws if either location permission is missing. If location services are off, it opens the
 * system settings and returns null. Otherwise it waits on the task's callbacks and turns every
 * failure into null.
 */
package com.solnerio.android.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.solnerio.android.ui.utils.helper.hasPermission
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocationClientImpl(
    private val context: Context
    , private val client: FusedLocationProviderClient
) : LocationClient {

    override suspend fun getCurrentLocation(): Location? {
        val hasAccessFineLocationPermission = context.hasPermission(ACCESS_FINE_LOCATION)
        val hasAccessCoarseLocationPermission = context.hasPermission(ACCESS_COARSE_LOCATION)
        if (!hasAccessFineLocationPermission || !hasAccessCoarseLocationPermission) {
            throw LocationClient.LocationException()
        }
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // From API 28 the single system location switch decides; older versions count location as
        // on when either the network or the GPS provider is enabled.
        val isGPSEnabled =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) locationManager.isLocationEnabled
            else locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(
                LocationManager.GPS_PROVIDER
            )
        if (!isGPSEnabled)  {
            // Location services are off: send the user to the system settings instead
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                // The context need not be an activity, and starting an activity from any other
                // kind of context fails without this flag.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            return null
        }
        // The token is passed to the request and is cancelled in the finally block once the wait
        // ends, however it ends.
        val source = CancellationTokenSource()
        return try {
            suspendCoroutine<Location?> { cont ->
                try {
                    client.getCurrentLocation(
                        Priority.PRIORITY_HIGH_ACCURACY
                        , source.token
                    ).addOnSuccessListener { location: Location? ->
                        cont.resume(location)
                    }.addOnFailureListener {
                        // A failed task resumes with null, just as a success that carries no
                        // location does.
                        cont.resume(null)
                    }
                } catch (unlikely: SecurityException) {
                    cont.resume(null)
                }
            }
        } catch (e: Exception) {
            // Any exception raised around the suspension is printed and becomes null, so only the
            // permission check above throws to callers.
            e.printStackTrace()
            null
        } finally {
            source.cancel()
        }
    }
}
