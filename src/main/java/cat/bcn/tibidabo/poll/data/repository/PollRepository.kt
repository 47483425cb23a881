/*
 * Keeps poll data in two stores: questions are fetched remotely in three languages and cached
 * locally, reads come only from the local store, and answers go to the remote side with a local
 * copy kept when sending fails. synchronizePolls later resends the stored answers and deletes each
 * one once it has been accepted.
 */
package cat.bcn.tibidabo.poll.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.poll.data.datasources.PollDataSource
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse
import java.util.concurrent.atomic.AtomicInteger

class PollRepository(
    private val localDataSource: PollDataSource,
    private val remoteDataSource: PollDataSource
) {
    /**
     * Counts language callbacks finished in the current round; onResult fires when it reaches
     * three.
     */
    private var languages: AtomicInteger = AtomicInteger(0)

    fun updateQuestions(onResult: (response: Response<Unit>) -> Unit = { }) {
        // Reset first, so the count covers only this round of three requests.
        languages.set(0)
        // Counts successful languages; e.g. es fails while en and ca succeed gives 2, so the round
        // reports Success.
        var loaded = 0
        listOf("es", "en", "ca").forEach { language ->
            remoteDataSource.loadQuestions(language) { response ->
                if (response is Response.Success) {
                    // The first language that arrives clears the stored questions, so a round in
                    // which none arrives keeps them.
                    if (loaded++ == 0) localDataSource.deleteAllQuestions()
                    localDataSource.saveQuestions(response.data)
                }
                // Each callback counts whether it succeeded or not, so the result is sent once,
                // after all three have returned, in any order.
                if (languages.incrementAndGet() == 3) { // This poll supports three languages
                    onResult(if (loaded > 0) Response.Success(Unit) else Response.Error(PollDataSource.ERROR_LOADING_QUESTIONS))
                }
            }
        }
    }

    fun loadQuestions(onResult: (response: Response<List<Question>>) -> Unit = { }) {
        localDataSource.loadQuestions(onResult = onResult)
    }

    fun sendResponse(questionResponse: QuestionResponse, onResult: (response: Response<Unit>) -> Unit = { }) {
        remoteDataSource.sendResponse(questionResponse) { result ->
            if (result is Response.Error) {
                // Keeps the unsent answer for a later synchronizePolls.
                localDataSource.saveResponse(questionResponse)
            }
            // The question's state is updated whether or not sending worked.
            localDataSource.updateQuestionState(questionResponse.questionId)
            onResult(result)
        }
    }

    fun synchronizePolls(onResult: (response: Response<String>) -> Unit) {
        localDataSource.loadResponses { result ->
            when (result) {
                is Response.Success -> result.data.forEach {
                    // Each stored answer reports on its own, so onResult may fire many times, or
                    // never for an empty list.
                    synchronizeQuestionResponse(it, onResult)
                }
                is Response.Error -> onResult(Response.Error(result.error))
            }
        }
    }

    private fun synchronizeQuestionResponse(questionResponse: QuestionResponse, onResult: (response: Response<String>) -> Unit = { }) {
        sendResponse(questionResponse) { result ->
            when (result) {
                is Response.Success -> {
                    onResult(Response.Success("Response successfully sent to webservice. QuestionId: ${questionResponse.questionId}"))
                    // Deleted only after remote success, so a failed answer stays for the next
                    // sync.
                    localDataSource.deleteResponse(questionResponse.pollId, questionResponse.questionId)
                }
                is Response.Error -> onResult(Response.Error("Unable to send response to webservice. QuestionId: ${questionResponse.questionId}"))
            }
        }
    }
}
