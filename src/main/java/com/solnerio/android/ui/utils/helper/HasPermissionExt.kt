/*
 * Adds a check on any Context that returns true only when the named permission is currently
 * granted, and false otherwise.
 */
package com.solnerio.android.ui.utils.helper

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}
