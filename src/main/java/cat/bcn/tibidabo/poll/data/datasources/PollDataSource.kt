package cat.bcn.tibidabo.poll.data.datasources

import cat.bcn.tibidabo.base.data.datasources.ItemDataSource
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse

/**
 * Every operation has a default body that reports failure, so a data source overrides only the
 * operations it supports; any it does not override answer with Response.Error instead of silently
 * doing nothing.
 */
interface PollDataSource : ItemDataSource<Poi> {
    companion object {
        /**
         * These strings are the messages carried by the Response.Error values that the default
         * bodies pass back, so callers matching on them depend on this exact text.
         */
        const val ERROR_LOADING_QUESTIONS = "Unable to load questions from DataSource"
        const val ERROR_SAVING_QUESTIONS = "Unable to save questions to DataSource"
        const val ERROR_SENDING_RESPONSE = "Unable to send response to DataSource"
        const val ERROR_DELETING_QUESTIONS = "Unable to delete questions from DataSource"
        const val ERROR_SAVING_RESPONSE = "Unable to save response to DataSource"
        const val ERROR_UPDATING_QUESTION = "Unable to update question to DataSource"
        const val ERROR_LOADING_RESPONSE = "Unable to load responses from DataSource"
        const val ERROR_DELETING_RESPONSE = "Unable to delete response from DataSource"
    }

    /**
     * Load the questions for an specific language
     *
     * @param language language of the questions
     * @param onResult list of questions result
     */
    fun loadQuestions(
        language: String = "", onResult: (result: Response<List<Question>>) -> Unit = {}
    ) {
        // The default bodies call onResult exactly once, before returning; with the default empty
        // onResult the error is dropped unseen.
        onResult(Response.Error(ERROR_LOADING_QUESTIONS))
    }

    /**
     * Save the received questions
     *
     * @param questions List of questions
     * @param onResult List of questions result
     */
    fun saveQuestions(
        questions: List<Question>, onResult: (result: Response<List<Question>>) -> Unit = {}
    ) {
        onResult(Response.Error(ERROR_SAVING_QUESTIONS))
    }

    /**
     * Send the response
     *
     * @param response Response of the question
     * @param onResult void result
     */
    fun sendResponse(
        response: QuestionResponse,
        onResult: (result: Response<Unit>) -> Unit = {}
    ) {
        // A caller that omits onResult gets no sign that the response was not sent.
        onResult(Response.Error(ERROR_SENDING_RESPONSE))
    }

    /**
     * Delete all questions
     *
     * @param onResult void result
     */
    fun deleteAllQuestions(
        onResult: (result: Response<Unit>) -> Unit = {}
    ) {
        onResult(Response.Error(ERROR_DELETING_QUESTIONS))
    }

    /**
     * Save the response
     *
     * @param response Response of the question
     * @param onResult void result
     */
    fun saveResponse(
        response: QuestionResponse,
        onResult: (result: Response<Unit>) -> Unit = {}
    ) {
        onResult(Response.Error(ERROR_SAVING_RESPONSE))
    }

    /**
     * Update the answered state of the question.
     *
     * @param questionId Id of the question saved as answered
     * @param onResult void result
     */
    fun updateQuestionState(
        questionId: String,
        onResult: (result: Response<Unit>) -> Unit = {}
    ) {
        onResult(Response.Error(ERROR_UPDATING_QUESTION))
    }

    /**
     * Load the responses
     *
     * @param onResult list response result
     */
    fun loadResponses(
        onResult: (result: Response<List<QuestionResponse>>) -> Unit = {}
    ) {
        onResult(Response.Error(ERROR_LOADING_RESPONSE))
    }

    /**
     * Delete the response with the question id
     *
     * @param pollId Id of the poll
     * @param questionId Id of the question
     * @param onResult void result
     */
    fun deleteResponse(
        pollId: String,
        questionId: String,
        onResult: (result: Response<Unit>) -> Unit = {}
    ) {
        onResult(Response.Error(ERROR_DELETING_RESPONSE))
    }
}
