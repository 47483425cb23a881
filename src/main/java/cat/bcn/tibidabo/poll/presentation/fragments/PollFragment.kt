/*
 * Hosts the poll as a pager of question pages and acts as the view that the poll presenter drives.
 * After setup it registers with the presenter and asks it for questions. Each show method flips
 * the pager to the matching page and hands the question to the single registered listener. A
 * child's answer comes back through sendResponse, which forwards it and requests the next
 * question, until endPoll shows the closing page. While resumed it also takes back presses so it
 * can close the suggestions overlay.
 */
package cat.bcn.tibidabo.poll.presentation.fragments

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.base.presentation.fragments.FragmentContainer
import cat.bcn.tibidabo.base.presentation.hideKeyboard
import cat.bcn.tibidabo.base.presentation.navigator.OpenLinkActivityFactory
import cat.bcn.tibidabo.base.presentation.views.InfoView
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
import cat.bcn.tibidabo.poll.domain.model.Question
import cat.bcn.tibidabo.poll.domain.model.QuestionResponse
import cat.bcn.tibidabo.poll.presentation.views.PollView

class PollFragment : FragmentContainer(), MainActivity.OnBackPressedListener, PollView {

    private var infoView: InfoView? = null

    /**
     * Page order must match the index constants below: TEXT 0 is the text page, RATING 1 the
     * rating page, FEELING 2, BOOLEAN 3 and END 4.
     */
    override fun getFragments(): List<Fragment> =
        listOf(
            TextQuestionFragment(),
            RatingQuestionFragment(),
            FeelingQuestionFragment(),
            BooleanQuestionFragment(),
            EndPollFragment()
        )

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        infoView = InfoView(activity?.findViewById(R.id.info_overlay))
        upperActionBar?.showTitle(R.string.poll)
        upperActionBar?.setRightIcon(R.drawable.ic_suggestions)
        activity?.findViewById<AppCompatImageView>(R.id.right)?.contentDescription = getString(R.string.online_assistance)
        upperActionBar?.setLeftIcon(R.drawable.ic_left)
        // Only clicks on an overlay tagged with the suggestions key open the external form, with
        // the language letter added as a query parameter.
        infoView?.setOnClickListener { clicked ->
            if ((clicked.tag as? String) == SUGGESTIONS) {
                navigator.openActivity(OpenLinkActivityFactory(
                    "https://w10.city.example/StpQueixesWEB/prepararFormularioBtoB.do?ambit=tescolta&i=${getSuggestionsLanguage()}")
                )
            }
        }
        // The view is registered with the presenter before loading, so the results have a view to
        // go to.
        pollPresenter.addView(this)
        loadData()
    }

    override fun loadData(shouldRefresh: Boolean) {
        super.loadData(shouldRefresh)
        pollPresenter.loadQuestions()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.addOnBackPressedListener(this)
    }

    override fun onPause() {
        (activity as? MainActivity)?.removeOnBackPressedListener()
        super.onPause()
    }

    /**
     * Maps the default language code to the one-letter code that the form takes: es gives e, ca
     * gives c, and anything else gives i.
     */
    private fun getSuggestionsLanguage(): String = when (Language.DEFAULT) {
        "es"  -> "e"
        "ca"  -> "c"
        else  -> "i"
    }

    /**
     * The question listener is dropped along with the view, so no child page is held or called
     * after release.
     */
    override fun releaseViewComponents() {
        (activity as? MainActivity)?.removeOnBackPressedListener()
        infoView?.release()
        infoView = null
        onQuestionLoadedListener = null
        super.releaseViewComponents()
    }

    /**
     * Returns true to consume the back press only when the overlay was open and has just been
     * hidden.
     */
    override fun onBackPressed(): Boolean {
        if (infoView?.isVisible() == true) {
            infoView?.hide()
            return true
        }
        return false
    }

    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick =
        object: UpperActionBarView.OnActionBarElementClick {
            override fun onClick(element: Int) {
                when (element) {
                    UpperActionBarView.LEFT -> { view?.hideKeyboard(); navigator.closeCurrentFragment() }
                    UpperActionBarView.RIGHT -> infoView?.show(SUGGESTIONS)
                }
            }
        }

    /**
     * The answer is handed to the presenter first, and only then is the next question requested.
     */
    fun sendResponse(response: QuestionResponse) {
        pollPresenter.sendResponse(response)
        pollPresenter.loadNextQuestion()
    }

    override fun showBooleanQuestion(question: Question) {
        // Pages switch without animation (false) before the listener is told, so the question goes
        // to whichever page registered last.
        container?.setCurrentItem(BOOLEAN, false)
        onQuestionLoadedListener?.onLoaded(question)
    }

    override fun showFeelingQuestion(question: Question) {
        container?.setCurrentItem(FEELING, false)
        onQuestionLoadedListener?.onLoaded(question)
    }

    override fun showRatingQuestion(question: Question) {
        container?.setCurrentItem(RATING, false)
        onQuestionLoadedListener?.onLoaded(question)
    }

    override fun showTextQuestion(question: Question) {
        container?.setCurrentItem(TEXT, false)
        onQuestionLoadedListener?.onLoaded(question)
    }

    override fun endPoll() {
        container?.setCurrentItem(END, false)
    }

    /**
     * Holds only one listener; each add replaces the previous one rather than adding to a list.
     */
    private var onQuestionLoadedListener: OnQuestionLoadedListener? = null
    fun addOnQuestionLoadedListener(listener: OnQuestionLoadedListener) {
        onQuestionLoadedListener = listener
    }

    interface OnQuestionLoadedListener {
        fun onLoaded(question: Question)
    }

    override fun getScreenInfo(): String = OPINA

    companion object {
        const val OPINA = "Opina"
        const val SUGGESTIONS = "suggestions"
        const val TEXT = 0
        const val RATING = 1
        const val FEELING = 2
        const val BOOLEAN = 3
        const val END = 4
    }
}
