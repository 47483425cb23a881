package cat.bcn.tibidabo.synchronization

import android.net.ConnectivityManager
import cat.bcn.tibidabo.AppProcess
import cat.bcn.tibidabo.StandInServer
import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.idleMainLooperUntil
import cat.bcn.tibidabo.poll.data.repository.PollRepository
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse
import cat.bcn.tibidabo.poll.domain.usecases.SendResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * The background synchronization that MainActivity starts: what could not be sent offline goes to
 * the server once the network is back.
 */
@RunWith(RobolectricTestRunner::class)
class ReplayTest {

    private val server = StandInServer()
    private val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    private val process = AppProcess()

    @After
    fun tearDown() {
        server.close()
        process.close()
    }

    @Test
    fun aPollAnswerKeptOfflineIsSentWhenTheNetworkComesBack() {
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val kodein = Robolectric.buildActivity(MainActivity::class.java).setup().get().kodein.direct
        val database = kodein.instance<AppDatabase>()
        fun keptAnswers() = database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM responses")
            .use { it.moveToFirst(); it.getInt(0) }

        var sent: Response<Unit>? = null
        SendResponse(kodein.instance<PollRepository>("repository")).execute(QuestionResponse("7", "2", "5")) { sent = it }
        idleMainLooperUntil { sent != null }
        assertTrue(sent is Response.Error)
        assertEquals(1, keptAnswers())

        shadowOf(connectivity).setActiveNetworkInfo(online)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idleMainLooperUntil { keptAnswers() == 0 }

        assertEquals(0, keptAnswers())
        assertTrue(server.requests().toString(), server.requests().any { it.contains("/encuesta/") && it.contains("send-respuesta") })
    }
}
