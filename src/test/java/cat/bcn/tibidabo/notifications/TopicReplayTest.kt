package cat.bcn.tibidabo.notifications

import android.content.Context
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.idleUntil
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.notifications.data.datasources.LocalNotificationDataSource
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class TopicReplayTest {

    private val topics = context.getSharedPreferences(LocalNotificationDataSource.TOPIC_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * The subscriptions Firebase Messaging was asked for, from its own queue of pending operations
     * (Play services never answer them here). Its context is the first test's in this process, so
     * the file is read again each time.
     */
    @Suppress("DEPRECATION")
    private fun askedOfFirebase() = FirebaseApp.getInstance().applicationContext
        .getSharedPreferences("com.google.android.gms.appid", Context.MODE_MULTI_PROCESS)
        .getString("topic_operation_queue", "")!!.split(",").filter { it.isNotEmpty() }

    /** Started offline, the language and version topics are kept; the network's return replays them. */
    @Test
    fun topicsNotSubscribedAtAnOfflineStartAreSubscribedWhenTheNetworkComesBack() = RunningApp().use { app ->
        app.offline()
        app.start()
        assertTrue(idleUntil { topics.contains("subscribeTo-language") && topics.contains("subscribeTo-version") })
        val before = askedOfFirebase()

        app.online()
        assertTrue(askedOfFirebase().toString(), idleUntil {
            askedOfFirebase().drop(before.size).containsAll(listOf("S!en", "S!EN", "S!tibidabo_android_2.1.2"))
        })
    }
}
