/*
 * Drives the messages screens under Robolectric, from Home's message tile through to the database.
 * Each test starts the app with RunningApp and acts on views, then polls with idleUntil until the
 * screen or the stored message state matches. Small extension helpers pick the newest fragment of
 * a type, read a TextView, lay out the message RecyclerView so its rows are bound, and read a
 * message's state from AppDatabase off the test thread. The tests cover the synced list, opening
 * and reading, swipe-to-delete with undo, the empty view once every message is gone, and a pushed
 * message opened from its notification.
 */
package cat.bcn.tibidabo.message

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.idleUntil
import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.home.presentation.fragments.HomeFragment
import cat.bcn.tibidabo.message.domain.model.MessageState
import cat.bcn.tibidabo.message.presentation.fragments.MessageDetailFragment
import cat.bcn.tibidabo.message.presentation.fragments.MessagesFragment
import cat.bcn.tibidabo.notifications.service.MessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class MessagesTest {

    /**
     * Takes the last fragment of that type, so after navigation the newest instance is used;
     * last() throws when none is attached, and requireView() throws when its view does not exist.
     */
    private inline fun <reified T : Fragment> MainActivity.top(): View =
        supportFragmentManager.fragments.filterIsInstance<T>().last().requireView()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivity.rows(): List<String> {
        val list = top<MessagesFragment>().findViewById<RecyclerView>(R.id.poiList)
        // Under Robolectric a RecyclerView with no measured size binds no children; laying it out
        // in a 1080 by 1920 box makes childCount count the bound rows instead of zero.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Titles are read in child order, so the result can be compared against an expected
        // ordering.
        return (0 until list.childCount).map { list.getChildAt(it).text(R.id.title) }
    }

    private fun state(id: String, title: String): MessageState? {
        var state: MessageState? = null
        // The query runs on a separate thread that the caller joins, so it never runs on the
        // test's main thread, and the database is closed afterwards; state stays null when no row
        // matches the id and title.
        thread { AppDatabase.getDatabase(context).apply { state = messagesDao().loadMessageDetail(id, title)?.state }.close() }.join()
        return state
    }

    @Test
    fun syncedMessagesListedNewestFirstOpenedReadAndDeletedWithUndo() = RunningApp().use { app ->
        val main = app.start()
        main.top<HomeFragment>().findViewById<View>(R.id.message).performClick()
        // The two synced messages must appear newest first, "Longer hours" above "New season".
        assertTrue(idleUntil { main.rows() == listOf("Longer hours", "New season") })

        // Tapping child 0 opens "Longer hours", the first row checked above.
        main.top<MessagesFragment>().findViewById<RecyclerView>(R.id.poiList).getChildAt(0).performClick()
        assertTrue(idleUntil { main.top<MessageDetailFragment>().text(R.id.message_title) == "Longer hours" })
        assertEquals("Today we close at 21:00.", main.top<MessageDetailFragment>().text(R.id.description))
        // Opening the detail stores the message as READ, polled because the write is not awaited
        // by the screen.
        assertTrue(idleUntil { state("312", "Longer hours") == MessageState.READ })

        main.onBackPressed()
        assertTrue(idleUntil { main.rows().size == 2 })
        val list = main.supportFragmentManager.fragments.filterIsInstance<MessagesFragment>().last()
        val listView = main.top<MessagesFragment>().findViewById<RecyclerView>(R.id.poiList)
        // onSwiped is called directly with the view holder at adapter position 1, "New season",
        // instead of a touch gesture.
        list.onSwiped(listView.findViewHolderForAdapterPosition(1)!!, 0, 1)
        // A swipe both removes the row and stores the message as DELETED.
        assertTrue(idleUntil { main.rows() == listOf("Longer hours") && state("302", "New season") == MessageState.DELETED })
        // The snackbar's undo restores the row in its place and takes the stored state off
        // DELETED.
        main.findViewById<View>(R.id.snackbar_action).performClick()
        assertTrue(idleUntil { main.rows() == listOf("Longer hours", "New season") && state("302", "New season") != MessageState.DELETED })
        // Waits until the snackbar is gone, for the reason given in the empty-view test.
        assertTrue(idleUntil { main.findViewById<View>(R.id.snackbar_text) == null })
    }

    @Test
    fun withEveryMessageDeletedTheListShowsItsEmptyView() = RunningApp().use { app ->
        val main = app.start()
        main.top<HomeFragment>().findViewById<View>(R.id.message).performClick()
        assertTrue(idleUntil { main.rows().size == 2 })
        val list = main.supportFragmentManager.fragments.filterIsInstance<MessagesFragment>().last()
        // On each pass the swipe takes the row at position 0, so after pass it (0, then 1) the
        // list holds 1 - it rows: one, then none.
        repeat(2) {
            val listView = main.top<MessagesFragment>().findViewById<RecyclerView>(R.id.poiList)
            list.onSwiped(listView.findViewHolderForAdapterPosition(0)!!, 0, 0)
            assertTrue(idleUntil { main.rows().size == 1 - it })
        }
        assertTrue(idleUntil { state("302", "New season") == MessageState.DELETED && state("312", "Longer hours") == MessageState.DELETED })
        // Material's snackbar queue outlives the test: one left up would hold back the next test's undo.
        assertTrue(idleUntil { main.findViewById<View>(R.id.snackbar_text) == null })

        main.onBackPressed()
        // Back returns to Home before the list is opened again from its tile.
        assertTrue(idleUntil { main.supportFragmentManager.fragments.any { it is HomeFragment } })
        main.top<HomeFragment>().findViewById<View>(R.id.message).performClick()
        // The reopened list has no rows and shows no_content_message instead.
        assertTrue(idleUntil { main.supportFragmentManager.fragments.any { it is MessagesFragment &&
            it.view?.findViewById<View>(R.id.no_content_message)?.isShown == true } })
        assertEquals(main.getString(R.string.no_messages), main.top<MessagesFragment>().text(R.id.message_txt))
    }

    @Test
    fun pushedMessageStoredNotifiedAndOpenedFromTheNotification() = RunningApp().use { app ->
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").setMessageId("push-1")
            .addData("title", "Gates open").addData("body", "Come early today.").build())

        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The service posts a notification that Robolectric's shadow NotificationManager records.
        assertTrue(idleUntil { notifications.allNotifications.isNotEmpty() })
        // single() requires exactly one notification; the intent saved in its content
        // PendingIntent is what a tap would launch.
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent

        // Opening the app with that intent must land on the pushed message's detail with its title
        // and body.
        val main = app.open(tap)
        assertTrue(idleUntil { main.top<MessageDetailFragment>().text(R.id.message_title) == "Gates open" })
        assertEquals("Come early today.", main.top<MessageDetailFragment>().text(R.id.description))
    }
}
