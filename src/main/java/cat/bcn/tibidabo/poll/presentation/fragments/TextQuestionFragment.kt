/*
 * Shows a free-text question with a send button that stays disabled until the field has text, then
 * passes the typed text to the parent poll. It registers as the poll's listener on resume, and
 * each loaded question resets the field, the button and the text watcher.
 */
package cat.bcn.tibidabo.poll.presentation.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.hideKeyboard
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse

class TextQuestionFragment : QuestionFragment(), PollFragment.OnQuestionLoadedListener {

    /**
     * Kept so that the previous question's watcher can be removed before a new one is added.
     */
    private var descriptionWatcher: TextWatcher? = null

    override fun getMainView(): Int = R.layout.fragment_text_question

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        this.view!!.findViewById<Button>(R.id.action)?.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? PollFragment)?.addOnQuestionLoadedListener(this)
    }

    override fun onLoaded(question: Question) {
        showQuestion(question)
    }

    override fun showQuestion(question: Question) {
        view!!.findViewById<TextView>(R.id.title)?.text = question.description.toDefaultLanguage()
        val description = view!!.findViewById<EditText>(R.id.description)!!
        // The page is reused for every text question, so the old watcher is removed before the
        // field is cleared and a new one is attached; otherwise the watchers would pile up.
        descriptionWatcher?.let { description.removeTextChangedListener(it) }
        description.setText("")
        view!!.findViewById<Button>(R.id.action)?.isEnabled = false
        view!!.findViewById<Button>(R.id.action)?.setOnClickListener {
            view!!.findViewById<EditText>(R.id.description)!!.hideKeyboard()
            sendResponse(QuestionResponse(question.pollId, question.id, view!!.findViewById<EditText>(R.id.description)?.text.toString()))
        }
        description.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Any non-empty text enables the button: typing "a" enables it, deleting it
                // disables it again, and spaces alone count as text.
                view!!.findViewById<Button>(R.id.action)?.isEnabled = editable.toString().length > 0
            }
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { descriptionWatcher = it })
    }
}
