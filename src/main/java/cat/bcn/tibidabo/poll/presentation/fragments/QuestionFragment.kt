/*
 * Base for poll question pages: subclasses draw a question, and answers go to the enclosing poll
 * or are silently dropped when the parent isn't one.
 */
package cat.bcn.tibidabo.poll.presentation.fragments

import cat.bcn.tibidabo.base.presentation.fragments.BaseFragment
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse

abstract class QuestionFragment : BaseFragment() {
    abstract fun showQuestion(question: Question)

    fun sendResponse(response: QuestionResponse) {
        (parentFragment as? PollFragment)?.sendResponse(response)
    }
}
