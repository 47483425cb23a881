package cat.bcn.tibidabo.poll.presentation.fragments

import android.widget.RatingBar
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse

class RatingQuestionFragment : QuestionFragment(), PollFragment.OnQuestionLoadedListener {

    override fun getMainView(): Int = R.layout.fragment_rating_question

    /**
     * Registers on every resume. The parent keeps one listener, so the last page to resume
     * receives questions.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as? PollFragment)?.addOnQuestionLoadedListener(this)
    }

    override fun onLoaded(question: Question) {
        showQuestion(question)
    }

    override fun showQuestion(question: Question) {
        view!!.findViewById<TextView>(R.id.title)?.text = question.description.toDefaultLanguage()
        // The pager reuses this page, so the bar is cleared for each question. byUser filters out
        // programmatic changes, so only a touch sends an answer. The rating goes out as float
        // text: 4 stars gives "4.0".
        view!!.findViewById<RatingBar>(R.id.rating)?.apply { rating = 0f }?.setOnRatingBarChangeListener { _, rating, byUser ->
            if (byUser) sendResponse(QuestionResponse(question.pollId, question.id, rating.toString()))
        }
    }
}
