/*
 * Fetches poll questions and posts answers over HTTP through the poll service, and reports each
 * outcome through a callback instead of a return value. Both methods run their call synchronously
 * with execute(), so they block the calling thread. When a send cannot be confirmed, the work goes
 * to the PollDataSource default sendResponse instead of reporting an error.
 */
package cat.bcn.tibidabo.poll.data.datasources

import android.content.Context

import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.base.presentation.isNetworkAvailable
import cat.bcn.tibidabo.poll.data.remote.QuestionResponseEntity
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse

class RemotePollDataSource(
        private val context: Context,
        private val client: HttpClient = HttpClient("https://app.example/")
): PollDataSource {

    override fun loadQuestions(language: String, onResult: (Response<List<Question>>) -> Unit) {
        try {
            val call = client.pollService().getQuestions(language)
            // Any failure in execute() is rethrown and lands in the outer catch, which gives the
            // same Error as an empty payload.
            val response = try { call.execute().body() } catch (e: Exception) { throw IllegalStateException(e.localizedMessage ?: "") }

            if (response?.questions.isNullOrEmpty()) {
                onResult(Response.Error("Unable to load questions from DataSource"))
                return
            }

            // The !! cannot fail here, because a null body made the check above return.
            val questions = QuestionResponseEntity.buildQuestionsFromEntities(response!!.questions, language)
            onResult(Response.Success(questions))
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to load questions from DataSource"))
        }
    }

    override fun sendResponse(response: QuestionResponse, onResult: (Response<Unit>) -> Unit) {
        // Offline, no request is tried.
        if (!isNetworkAvailable(context)) {
            super.sendResponse(response, onResult)
            return
        }

        try {
            val call = client.pollService().sendResponse(Language.DEFAULT, response.pollId, response.questionId, response.response)
            // A null body or a null status becomes an empty string, so only an exact "OK" counts
            // as sent and anything else falls back.
            val result = try { call.execute().body()?.result ?: "" } catch (e: Exception) { throw IllegalStateException(e.localizedMessage ?: "") }

            if (result == "OK")
                onResult(Response.Success(Unit))
            else
                super.sendResponse(response, onResult)
        } catch (e: Exception) {
            e.printStackTrace()
            super.sendResponse(response, onResult)
        }
    }
}
