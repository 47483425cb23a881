/*
 * With the app offline, sends a poll answer and checks that it is refused and kept as one row in
 * the responses table. Then it brings the network back and waits for that row to go, and for a
 * request whose uri holds both /encuesta/ and send-respuesta. SendResponse is built here on the
 * container's PollRepository tagged "repository". keptAnswers counts the rows directly in the
 * database the app opened.
 */
package cat.bcn.tibidabo.synchronization

import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.idleUntil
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
import org.robolectric.RobolectricTestRunner

/**
 * The background synchronization that MainActivity starts: what could not be sent offline goes to
 * the server once the network is back.
 */
@RunWith(RobolectricTestRunner::class)
class ReplayTest {

    private val app = RunningApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun aPollAnswerKeptOfflineIsSentWhenTheNetworkComesBack() {
        app.offline()
        val kodein = app.open().kodein.direct
        val database = kodein.instance<AppDatabase>()
        // A raw SQL count, so the check doesn't go through the DAO.
        fun keptAnswers() = database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM responses")
            .use { it.moveToFirst(); it.getInt(0) }

        var sent: Response<Unit>? = null
        SendResponse(kodein.instance<PollRepository>("repository")).execute(QuestionResponse("7", "2", "5")) { sent = it }
        idleUntil { sent != null }
        assertTrue(sent is Response.Error)
        assertEquals(1, keptAnswers())

        app.online()
        // Nothing in the test asks for a sync, so the row can only go through the app's own
        // background work. If it never goes, idleUntil returns and the next assertion reports the
        // count.
        idleUntil { keptAnswers() == 0 }

        assertEquals(0, keptAnswers())
        assertTrue(app.requests().toString(), app.requests().any { it.contains("/encuesta/") && it.contains("send-respuesta") })
    }
}
