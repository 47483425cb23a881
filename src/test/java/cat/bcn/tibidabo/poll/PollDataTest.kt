/*
 * Checks that PollRepository reports failure and keeps the answer when the poll service refuses
 * it. The LocalServer answers a KO status to any uri containing send-respuesta and null to
 * anything else. The repository is built on a Room database held in memory and a remote source on
 * an HttpClient. The server and the database are both closed after each test.
 */
package cat.bcn.tibidabo.poll

import cat.bcn.tibidabo.LocalServer
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.memoryDatabase
import cat.bcn.tibidabo.poll.data.datasources.LocalPollDataSource
import cat.bcn.tibidabo.poll.data.datasources.RemotePollDataSource
import cat.bcn.tibidabo.poll.data.repository.PollRepository
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PollDataTest {

    // The poll service refuses every answer
    private val server = LocalServer { uri -> if (uri.contains("send-respuesta")) """{"status": "KO"}""" else null }
    private val database = memoryDatabase()
    private val repository = PollRepository(LocalPollDataSource(context, database),
        RemotePollDataSource(context, HttpClient("https://app.example/")))

    @After
    fun tearDown() {
        server.close()
        database.close()
    }

    @Test
    fun anAnswerTheServerRefusesIsReportedAsAnErrorAndKeptForTheNextSync() {
        val answer = QuestionResponse("p1", "q1", "Sí")
        var sent: Response<Unit>? = null
        // The callbacks are read right after these calls, with no waiting in between, so the test
        // expects sendResponse and synchronizePolls to call back before they return.
        repository.sendResponse(answer) { sent = it }
        var synchronized: Response<String>? = null
        repository.synchronizePolls { synchronized = it }

        assertTrue(sent is Response.Error)
        assertTrue(synchronized is Response.Error)
        // Comparing whole lists also requires that the answer is the only row: a copy stored again
        // by the failed sync would make the list longer.
        assertEquals(listOf(answer), database.responseDao().loadResponses())
    }
}
