/*
 * Shows a question answered by tapping one of three face images and forwards the answer to the
 * parent poll. Like the other question pages, it becomes the poll's listener on resume, and each
 * loaded question is drawn by showQuestion.
 */
package cat.bcn.tibidabo.poll.presentation.fragments

import android.widget.ImageView
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse

class FeelingQuestionFragment : QuestionFragment(), PollFragment.OnQuestionLoadedListener {

    override fun getMainView(): Int = R.layout.fragment_feeling_question

    override fun onResume() {
        super.onResume()
        (parentFragment as? PollFragment)?.addOnQuestionLoadedListener(this)
    }

    override fun onLoaded(question: Question) {
        showQuestion(question)
    }

    override fun showQuestion(question: Question) {
        view!!.findViewById<TextView>(R.id.title)?.text = question.description.toDefaultLanguage()
        // Each showQuestion call replaces all three click listeners, so a tap always answers the
        // latest question; the values sent are happy, indifferent and sad.
        view!!.findViewById<ImageView>(R.id.happy)?.setOnClickListener {
            sendResponse(QuestionResponse(question.pollId, question.id, "happy"))
        }
        view!!.findViewById<ImageView>(R.id.normal)?.setOnClickListener {
            sendResponse(QuestionResponse(question.pollId, question.id, "indifferent"))
        }
        view!!.findViewById<ImageView>(R.id.sad)?.setOnClickListener {
            sendResponse(QuestionResponse(question.pollId, question.id, "sad"))
        }
    }
}
