/*
 * Checks the notification repository while offline. Firebase is initialised and the shadow
 * ConnectivityManager reports no active default network, then a subscription to one topic and a
 * topic sync both answer Response.Error. The topic must still be listed among the local data
 * source's unsynced topics. Every callback is read right after its call, so the test depends on
 * each one having run before its call returns.
 */
package cat.bcn.tibidabo.notifications

import android.content.Context
import android.net.ConnectivityManager
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.notifications.data.datasources.LocalNotificationDataSource
import cat.bcn.tibidabo.notifications.data.datasources.RemoteNotificationDataSource
import cat.bcn.tibidabo.notifications.data.repository.NotificationsRepository
import cat.bcn.tibidabo.notifications.domain.model.Topic
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopicDataTest {

    @Test
    fun aTopicNotSubscribedOfflineIsKeptUntilTheSyncSucceeds() {
        FirebaseApp.initializeApp(context)
        // The repository sees an inactive default network and so does not reach Firebase for the
        // topic.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(false)
        val local = LocalNotificationDataSource(context)
        val repository = NotificationsRepository(local, RemoteNotificationDataSource(context))

        var subscribed: Response<Topic>? = null
        repository.subscribeTo(Topic("tibidabo_ca")) { subscribed = it }
        var synchronized: Response<String>? = null
        repository.synchronizeTopics { synchronized = it }

        assertTrue(subscribed is Response.Error)
        assertTrue(synchronized is Response.Error)
        var pending: Map<String, Topic>? = null
        local.getUnsyncTopics { pending = (it as Response.Success).data }
        // Only the topic names are checked, not the keys of the pending map: exactly one,
        // "tibidabo_ca".
        assertEquals(listOf("tibidabo_ca"), pending!!.values.map { it.topic })
    }
}
