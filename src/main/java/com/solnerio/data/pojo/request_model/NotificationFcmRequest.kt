/*
 * Request body carrying a device FCM token, which may be null.
 */
package com.solnerio.data.pojo.request_model

data class NotificationFcmRequest(
    val fcmToken: String?,
)
