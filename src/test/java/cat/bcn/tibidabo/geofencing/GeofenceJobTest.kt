/*
 * Sends geofence enter and exit broadcasts straight to GeofenceBroadcastReceiver and follows their
 * effects in the topic preferences and the notification manager. Enter should store a subscription
 * to the location topic. Exit should store the matching unsubscription and post a notification
 * whose intent opens the poll. The preferences are seeded by hand before each step, so each step
 * starts from the topic state it expects.
 */
package cat.bcn.tibidabo.geofencing

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.idleUntil
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.geofencing.service.GeofenceBroadcastReceiver
import cat.bcn.tibidabo.notifications.data.datasources.LocalNotificationDataSource
import cat.bcn.tibidabo.poll.presentation.fragments.PollFragment
import com.google.android.gms.location.Geofence
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class GeofenceJobTest {

    /**
     * These are the same preferences the app uses for topics, read and written here directly.
     */
    private val topics = context.getSharedPreferences(LocalNotificationDataSource.TOPIC_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Builds the intent that the receiver reads for a geofencing event. The transition type goes
     * in the extra key used by Play services' GeofencingEvent.
     */
    private fun transition(type: Int) = GeofenceBroadcastReceiver().onReceive(context,
        Intent(GeofenceBroadcastReceiver.ACTION_GEOFENCING_EVENTS)
            .putExtra("com.google.android.location.intent.extra.transition", type))

    /** Offline, so Firebase answers at once with a failure that the app keeps for its replay. */
    @Test
    fun enterSubscribesTheParkTopicAndExitLeavesItAndPostsThePoll() = RunningApp().use { app ->
        app.offline()
        // The language topic is seeded as "en" and outside the park, so entering is expected to
        // produce the location topic "IN_en".
        topics.edit().putString(LocalNotificationDataSource.LANGUAGE_TOPIC, """{"topic":"en","insidePark":false}""").commit()

        transition(Geofence.GEOFENCE_TRANSITION_ENTER)
        assertTrue(idleUntil { topics.getString("subscribeTo-location", "")!!.contains("IN_en") })

        // The location topic is seeded as inside the park, so the exit has a subscription to
        // leave.
        topics.edit().putString(LocalNotificationDataSource.LOCATION_TOPIC, """{"topic":"IN_en","insidePark":true}""").commit()
        transition(Geofence.GEOFENCE_TRANSITION_EXIT)
        assertTrue(idleUntil { topics.getString("unsubscribeFrom-location", "")!!.contains("IN_en") })

        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(idleUntil { notifications.allNotifications.isNotEmpty() })
        // Exactly one notification is expected. Opening its saved content intent must lead to
        // PollFragment.
        val main = app.open(shadowOf(notifications.allNotifications.single().contentIntent).savedIntent)
        assertTrue(idleUntil { main.supportFragmentManager.fragments.any { it is PollFragment } })
    }
}
