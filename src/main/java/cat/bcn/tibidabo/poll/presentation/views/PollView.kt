/*
 * Contract the poll presenter calls into: one display method per question type, plus endPoll to
 * finish.
 */
package cat.bcn.tibidabo.poll.presentation.views

import cat.bcn.tibidabo.poll.domain.model.Question

interface PollView {

    fun showRatingQuestion(question: Question)
    fun showTextQuestion(question: Question)
    fun showFeelingQuestion(question: Question)
    fun showBooleanQuestion(question: Question)
    fun endPoll()
}
