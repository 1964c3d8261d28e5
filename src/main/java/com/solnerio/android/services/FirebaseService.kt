/*
 * Receives Firebase Cloud Messaging callbacks and passes each new token and each message payload
 * to WebEngage. It stores the token and a notification count in DatastoreRepository. Messages
 * reach onMessageReceived, which reads title and body from the data map. When either is present,
 * it builds a one-shot intent to MainActivity, registers the channel, bumps the stored count in
 * the background and posts the notification. The repository, resolved through Koin, is the only
 * state the callbacks share.
 */
package com.solnerio.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.solnerio.android.R
import com.solnerio.android.ui.activity.MainActivity
import com.solnerio.data.repo.DatastoreRepository
import com.webengage.sdk.android.WebEngage
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Channel id used to publish notifications.
 *
 */
private const val CHANNEL_ID = "my_channel"

/**
 * Firebase service to handle incoming push notifications.
 *
 */
class FirebaseService : FirebaseMessagingService() {

    /**
     * Koin resolves this lazily on first access, which happens inside the background coroutines.
     */
    private val dataStore: DatastoreRepository by inject()

    /**
     * Handle token refresh.
     *
     * @param newToken Token firebase passes to application
     *
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        WebEngage.get().setRegistrationID(newToken)
        // The token write runs on the IO dispatcher, so the callback returns without waiting for
        // it. Clearing the sent flag after it makes Home patch the new token to the server.
        CoroutineScope(Dispatchers.IO).launch {
            dataStore.writeFcmToken(newToken)
            dataStore.deleteUpdateFCmToken()
        }
    }

    /**
     * Handle incoming push notification and display one.
     *
     * @param remoteMessage Message firebase passes to application
     *
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // WebEngage gets every payload before the title and body check, so messages with neither
        // still reach it.
        WebEngage.get().receive(remoteMessage.data)
        // Blank values count as absent: a title of " " with a body of "Hi" yields a notification
        // that shows only the text "Hi".
        val notificationTitle: String? = remoteMessage.data["title"]?.takeIf { it.isNotBlank() }
        val notificationContent: String? = remoteMessage.data["body"]?.takeIf { it.isNotBlank() }
        if (notificationTitle == null && notificationContent == null) {
            return
        }

        // The same random value serves as both the PendingIntent request code and the notification
        // id, so separate notifications normally get separate intents and do not replace each
        // other.
        val notificationId = Random.nextInt()
        val intent =
            Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE stops the receiver of the intent from filling in its extras, and
        // FLAG_ONE_SHOT lets the tap fire the intent only once.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // This runs on every message, and re-registering an existing channel id keeps the
        // importance the system first recorded for it.
        createNotificationChannel(notificationManager)

        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_solnerio_logo)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

        notificationTitle?.let {
            notificationBuilder.setContentTitle(it)
        }
        notificationContent?.let {
            notificationBuilder.setContentText(it)
        }
        val notification = notificationBuilder.build()
        // The count increment is not awaited, so the notification can be shown before the write
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {
            dataStore.writeNotificationCountIncrement()
        }

        notificationManager.notify(notificationId, notification)
    }

    private fun createNotificationChannel(notificationManager: NotificationManager) {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationChannel =
            NotificationChannel(CHANNEL_ID, "channelName", importance)
        notificationChannel.description = "My channel description"
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = getColor(R.color.colorPrimary)
        notificationManager.createNotificationChannel(notificationChannel)
    }
}
