/*
 * Drives a poll one question at a time. The question list is fetched once through the repository
 * and kept as a queue. Each loadNextQuestion call removes the head and sends it to the view method
 * that matches its type. Calls on the view are skipped while no view has been attached with
 * addView. A load error, an empty queue or an unmatched type all end the poll.
 */
package cat.bcn.tibidabo.poll.presentation.presenter

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.poll.data.repository.PollRepository
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse
import cat.bcn.tibidabo.poll.domain.model.QuestionType
import cat.bcn.tibidabo.poll.domain.usecases.LoadQuestions
import cat.bcn.tibidabo.poll.domain.usecases.SendResponse
import cat.bcn.tibidabo.poll.presentation.views.PollView

class PollPresenter(private val repository: PollRepository) {

    private var view: PollView? = null
    private var questions: MutableList<Question> = arrayListOf()

    fun addView(view: PollView) {
        this.view = view
    }

    fun loadQuestions() {
        // A non-empty queue means the questions are already loaded, so repeat calls do not fetch
        // again. Once the queue is drained, though, a call fetches again.
        if(questions.isNotEmpty()) return
        LoadQuestions(repository).execute(Unit) { response ->
            when (response) {
                is Response.Success -> {
                    questions = response.data.toMutableList()
                    loadNextQuestion()
                }
                is Response.Error -> view?.endPoll()
            }
        }
    }

    fun loadNextQuestion() {
        try {
            // On an empty list removeAt(0) throws IndexOutOfBoundsException, which the catch turns
            // into endPoll; with three questions loaded, the fourth call ends the poll.
            val question = questions.removeAt(0)
            showNextQuestion(question)
        } catch (e: Exception) {
            view?.endPoll()
        }
    }

    private fun showNextQuestion(question: Question?) {
        if (question == null) {
            view?.endPoll()
            return
        }

        when (question.type) {
            QuestionType.RATING -> view?.showRatingQuestion(question)
            QuestionType.TEXT -> view?.showTextQuestion(question)
            QuestionType.FEELING -> view?.showFeelingQuestion(question)
            QuestionType.BOOLEAN -> view?.showBooleanQuestion(question)
            else -> view?.endPoll()
        }
    }

    fun sendResponse(response: QuestionResponse) {
        // No result callback is passed, so the presenter does not react to how sending turns out.
        SendResponse(repository).execute(response)
    }
}
