/*
 * Drives PollPresenter against an in-memory database and a LocalServer that answers OK to
 * send-respuesta and records each such uri in received. An anonymous PollView turns every call
 * into a type-and-id string in shown, so one list comparison checks both the kind and the order of
 * the screens. waitFor polls a condition and lets the main looper run between checks, because the
 * presenter's results come back asynchronously.
 */
package cat.bcn.tibidabo.poll

import android.os.Looper
import cat.bcn.tibidabo.LocalServer
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.memoryDatabase
import cat.bcn.tibidabo.poll.data.datasources.LocalPollDataSource
import cat.bcn.tibidabo.poll.data.datasources.RemotePollDataSource
import cat.bcn.tibidabo.poll.data.repository.PollRepository
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse
import cat.bcn.tibidabo.poll.domain.model.QuestionType
import cat.bcn.tibidabo.poll.presentation.presenter.PollPresenter
import cat.bcn.tibidabo.poll.presentation.views.PollView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PollPresenterTest {

    /**
     * Holds each send-respuesta uri the server got; the test expects exactly one entry.
     */
    private val received = mutableListOf<String>()
    private val server = LocalServer { uri ->
        if (uri.contains("send-respuesta")) """{"status": "OK"}""".also { received += uri } else null
    }
    private val database = memoryDatabase()
    private val repository = PollRepository(LocalPollDataSource(context, database),
        RemotePollDataSource(context, HttpClient("https://app.example/")))

    // What the poll screen was asked to show, in order
    private val shown = mutableListOf<String>()
    private val view = object : PollView {
        override fun showRatingQuestion(question: Question) { shown += "RATING ${question.id}" }
        override fun showTextQuestion(question: Question) { shown += "TEXT ${question.id}" }
        override fun showFeelingQuestion(question: Question) { shown += "FEELING ${question.id}" }
        override fun showBooleanQuestion(question: Question) { shown += "BOOLEAN ${question.id}" }
        override fun endPoll() { shown += "END" }
    }

    @After
    fun tearDown() {
        server.close()
        database.close()
    }

    /**
     * Gives up after about five seconds without failing, so a timeout only shows up in the later
     * assertions. Each round sleeps 10 ms and then runs whatever is queued on the main looper,
     * where Robolectric holds posted callbacks until it is idled.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun questionsComeInTheirOrderAndEachAnswerBringsTheNextUntilTheEnd() {
        // The questions are saved out of order (a, at order 1, comes last), so the expected a-b-c
        // sequence shows that the presenter sorts by order and not by insertion. All three share
        // the second argument "7", which the answer below carries first.
        database.questionDao().saveItems(listOf(
            Question("b", "7", QuestionType.RATING, order = 2),
            Question("c", "7", QuestionType.BOOLEAN, order = 3),
            Question("a", "7", QuestionType.TEXT, order = 1)))
        val presenter = PollPresenter(repository).apply { addView(view) }

        presenter.loadQuestions()
        waitFor { shown.isNotEmpty() }
        // As the poll screen does on an answer: send it, then ask for the next question
        presenter.sendResponse(QuestionResponse("7", "a", "Més ombra"))
        presenter.loadNextQuestion()
        // Only the send is waited on. The two calls below have no wait after them, so the
        // assertion expects their screens to be recorded by the time they return.
        waitFor { received.isNotEmpty() }
        presenter.loadNextQuestion()
        presenter.loadNextQuestion()

        // After c, one more loadNextQuestion gives END. Only a was answered, so received has one
        // entry although four screens were recorded.
        assertEquals(listOf("TEXT a", "RATING b", "BOOLEAN c", "END"), shown)
        assertEquals(1, received.size)
    }
}
