/*
 * Shows a yes/no question on a reused pager page and reports the choice to the parent poll. On
 * each resume it registers itself as the poll's question listener, so every loaded question
 * arrives through onLoaded and is drawn by showQuestion.
 */
package cat.bcn.tibidabo.poll.presentation.fragments

import android.widget.RadioGroup
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse

class BooleanQuestionFragment : QuestionFragment(), PollFragment.OnQuestionLoadedListener {

    override fun getMainView(): Int = R.layout.fragment_boolean_question

    override fun onResume() {
        super.onResume()
        (parentFragment as? PollFragment)?.addOnQuestionLoadedListener(this)
    }

    override fun onLoaded(question: Question) {
        showQuestion(question)
    }

    override fun showQuestion(question: Question) {
        view!!.findViewById<TextView>(R.id.title)?.text = question.description.toDefaultLanguage()
        // Checking the yes button answers "Sí"; any other checked id answers "No".
        view!!.findViewById<RadioGroup>(R.id.responses)?.setOnCheckedChangeListener { _, checkedId ->
            sendResponse(QuestionResponse(question.pollId, question.id, if (checkedId == R.id.yes) "Sí" else "No"))
        }
    }
}
