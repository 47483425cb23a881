/*
 * Shows a message as a system notification. enqueue first makes sure the channel exists, then
 * builds the notification with a launch intent for MainActivity that carries the message fields,
 * and finally posts it. The channel enum supplies the channel id and its name and description
 * resources. Through its ordinal, the enum also supplies the notification id.
 */
package cat.bcn.tibidabo.notifications.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.message.domain.model.Message

class NotificationBuilder(private val context: Context) {

    /**
     * Fetched once per builder from the context and used for both channel and notification calls.
     */
    private var notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun enqueue(channelData: AppNotificationsChannel, message: Message) {
        createChannelIfNeeded(channelData)
        val notification = createNotification(channelData.id, message)
        // The ordinal is the notification id, so a new notification on a channel replaces the one
        // already shown there.
        sendNotification(channelData.ordinal, notification)
    }

    private fun createChannelIfNeeded(channelData: AppNotificationsChannel) {
        if (shouldChannelBeCreated(channelData)) {
            val channel = createChannel(channelData)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Channels exist only from API 26. An existing channel is kept as is, so changed name or
     * description strings are not applied to it.
     */
    private fun shouldChannelBeCreated(channelData: AppNotificationsChannel): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                notificationManager.getNotificationChannel(channelData.id) == null
    }

    /**
     * High importance is applied only when the channel is first created.
     */
    private fun createChannel(channelData: AppNotificationsChannel): NotificationChannel {
        val channel = NotificationChannel(
            channelData.id,
            context.getString(channelData.nameRef),
            NotificationManager.IMPORTANCE_HIGH
        )

        channel.description = context.getString(channelData.descriptionRef)

        return channel
    }

    /**
     * The title is always the app name and the text is the description, shown in full when the
     * notification is expanded; tapping dismisses it.
     */
    private fun createNotification(
        channelId: String,
        message: Message?
    ): Notification = NotificationCompat.Builder(context, channelId)
        .setContentIntent(getPendingForNotification(channelId, message))
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(message?.description)
        .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_round))
        .setSmallIcon(R.drawable.ic_map_plane)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setStyle(NotificationCompat.BigTextStyle().bigText(message?.description))
        .setAutoCancel(true)
        .build()

    private fun getPendingForNotification(
        channelId: String,
        message: Message?
    ): PendingIntent? {
        // Without a message, the notification gets no content intent.
        if (message == null) {
            return null
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra(FIREBASE_MESSAGE_ID, message.id)
        intent.putExtra(FIREBASE_TITLE, message.title)
        intent.putExtra(FIREBASE_BODY, message.description)

        // Poll notifications also carry a pollRequest flag.
        if (channelId == AppNotificationsChannel.POLL_CHANNEL.id) {
            intent.putExtra("pollRequest", true)
        }

        intent.action = getAction(channelId)
        // Starting an activity from a non-Activity context, such as the worker's, needs a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Using the current time as request code keeps each PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT doesn't overwrite the extras of older notifications. The
        // milliseconds are truncated to Int. From Android 12 it must also declare its mutability.
        return PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        )
    }

    /**
     * Every channel other than MESSAGES_CHANNEL maps to ACTION_SHOW_POLL; for example,
     * POLL_CHANNEL's id gives showPoll.
     */
    private fun getAction(channelId: String) = if (channelId == AppNotificationsChannel.MESSAGES_CHANNEL.id) {
        ACTION_SHOW_MESSAGES
    } else {
        ACTION_SHOW_POLL
    }

    private fun sendNotification(id: Int, notification: Notification) {
        notificationManager.notify(id, notification)
    }

    /**
     * Reordering the entries changes the ordinals, and with them the notification id each channel
     * uses.
     */
    enum class AppNotificationsChannel(val id: String, val nameRef: Int, val descriptionRef: Int) {
        MESSAGES_CHANNEL(
            "cat.bcn.tibidabo.messages_channel",
            R.string.notifications,
            R.string.notifications_description
        ),
        POLL_CHANNEL("cat.bcn.tibidabo.poll_channel", R.string.poll, R.string.poll_description)
    }

    companion object {
        const val ACTION_SHOW_MESSAGES = "showMessages"
        const val ACTION_SHOW_POLL = "showPoll"
        /**
         * Extra keys under which the message id, title and body are put on the launch intent.
         */
        const val FIREBASE_MESSAGE_ID = "google.message_id"
        const val FIREBASE_TITLE = "title"
        const val FIREBASE_BODY = "body"
    }
}
