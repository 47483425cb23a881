/*
 * Handles a geofence transition delivered as background work. On exit it drops the stored location
 * topic subscription and enqueues a poll notification; on enter or dwell it subscribes to the
 * in-park topic. The transition type comes from the input data under GEOFENCE_TYPE, and every
 * branch reports success, so no branch asks for a retry.
 */
package cat.bcn.tibidabo.geofencing.service

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.message.domain.model.Message
import cat.bcn.tibidabo.notifications.data.datasources.LocalNotificationDataSource
import cat.bcn.tibidabo.notifications.data.datasources.RemoteNotificationDataSource
import cat.bcn.tibidabo.notifications.data.repository.NotificationsRepository
import cat.bcn.tibidabo.notifications.domain.model.Topic
import cat.bcn.tibidabo.notifications.service.NotificationBuilder

import com.google.android.gms.location.Geofence

import kotlin.random.Random

class GeofenceWorker(val context: Context,
                     workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        const val EXTRA_POLL = "pollRequest"
        const val GEOFENCE_TYPE = "geofenceType"
    }

    private var notificationsRepository = NotificationsRepository(
        LocalNotificationDataSource(context),
        RemoteNotificationDataSource(context))

    override fun doWork(): Result {
        // A missing key yields -1, which matches no transition constant and falls to the else
        // branch.
        when (inputData.getInt(GEOFENCE_TYPE, -1)) {
            Geofence.GEOFENCE_TRANSITION_EXIT -> {
                unsubscribeFrom()
                sendNotification()
            }
            // Enter and dwell are handled the same way: both subscribe to the in-park topic.
            Geofence.GEOFENCE_TRANSITION_ENTER, Geofence.GEOFENCE_TRANSITION_DWELL -> {
                notificationsRepository.subscribeTo(Topic(insidePark = true))
            }
            else -> return Result.success()
        }

        return Result.success()
    }

    private fun unsubscribeFrom() {
        val topic = notificationsRepository.getCurrentLocationTopic()
        // Topic.EMPTY means no location topic is stored, so there is nothing to unsubscribe.
        if (topic != Topic.EMPTY) {
            notificationsRepository.unsubscribeFrom(topic)
        }
    }

    private fun sendNotification() {
        // The message id is the first random int from a generator seeded with the current time, so
        // two notifications built in the same millisecond share an id.
        NotificationBuilder(context).enqueue(
            NotificationBuilder.AppNotificationsChannel.POLL_CHANNEL,
            Message(Random(System.currentTimeMillis()).nextInt().toString(),
                title = context.getString(R.string.poll),
                description = context.getString(R.string.poll_messages))
        )
    }
}
