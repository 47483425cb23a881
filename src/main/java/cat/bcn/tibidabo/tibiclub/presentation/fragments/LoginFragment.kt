/*
 * Shows the club login form, sends the typed email and password to the presenter and reacts to the
 * reply. On success it clears the form and asks the parent container to switch to the menu; on
 * failure it marks the empty field or shows a generic message. An info view laid over the
 * activity's main content offers the signup and password-reset pages, and tapping it opens the
 * chosen page through the navigator. The info view lives from initializeViewComponents until
 * releaseViewComponents.
 */
package cat.bcn.tibidabo.tibiclub.presentation.fragments

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.base.presentation.fragments.BaseFragment
import cat.bcn.tibidabo.base.presentation.navigator.OpenLinkActivityFactory
import cat.bcn.tibidabo.base.presentation.views.InfoView

class LoginFragment : BaseFragment() {

    private var infoView: InfoView? = null

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        // The info view is built on the activity's main content, not on this fragment's view. It
        // must exist before initializeViewListeners runs, because that method registers the info
        // view's click listener directly.
        infoView = InfoView(activity?.findViewById(R.id.main_content))
        initializeViewListeners()
    }

    private fun initializeViewListeners() {
        requireView().findViewById<Button>(R.id.login)?.setOnClickListener {
            login()
        }

        // Swaps the language segment of the URL for the default language
        val resetPasswordURL = "https://www.park.example/es/club/password".replace("es", Language.DEFAULT.toString())

        requireView().findViewById<TextView>(R.id.signup)?.setOnClickListener {
            infoView?.show("https://tickets.example/club/amics/altaAmics.jsp?nom_cache=PARC&property=PARC&lang=" + Language.languageCode)
        }

        requireView().findViewById<TextView>(R.id.password_forgotten)?.setOnClickListener {
            infoView?.show(resetPasswordURL)
        }

        // Taps on the info view open the external page. A tag holding the password url selects the
        // password page; any other tag, or none, selects signup.
        infoView?.setOnClickListener { view ->

            val url = if (view.tag as? String ?: "" == resetPasswordURL) resetPasswordURL
            else "https://tickets.example/club/amics/altaAmics.jsp?nom_cache=PARC&property=PARC&lang=" + Language.languageCode

            navigator.openActivity(OpenLinkActivityFactory(url))
        }
    }

    override fun getMainView(): Int = R.layout.fragment_login

    override fun releaseViewComponents() {
        infoView?.release()
        infoView = null
        super.releaseViewComponents()
    }

    private fun login() {

        // Errors from the previous attempt are removed first, so only the current reply's error is
        // shown.
        clearErrors()

        loadingView?.apply {
            startTextAnimation()
            show()
        }

        val email = requireView().findViewById<EditText>(R.id.email)?.text?.toString()
        val password = requireView().findViewById<EditText>(R.id.password)?.text?.toString()

        // The reply may arrive after the view is gone. clearLogin and checkError call requireView,
        // which throws when there is no view, so the whole reply is ignored unless the view exists
        // and the lifecycle is at least CREATED.
        val callback = { response: Response<Unit> ->
            if (view != null && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {

                loadingView?.hide()

                if (response is Response.Success) {
                    clearLogin()
                    messageView?.showFadeMessage(R.string.successfully_logged)
                    (parentFragment as? TibiclubContainer)?.showMenu()
                } else if (response is Response.Error) {
                    checkError(response.error)
                }
            }
        }

        tibiclubPresenter.login(email, password, callback)
    }

    private fun clearLogin() {
        requireView().findViewById<EditText>(R.id.email)?.text?.clear()
        requireView().findViewById<EditText>(R.id.password)?.text?.clear()
    }

    private fun clearErrors() {
        requireView().findViewById<EditText>(R.id.email)?.error = null
        requireView().findViewById<EditText>(R.id.password)?.error = null
    }

    /**
     * Only the exact codes empty_email and empty_password mark a field; any other code, including
     * null, shows the generic failure message.
     */
    private fun checkError(error: String?) {

        if (error == "empty_email") {
            requireView().findViewById<EditText>(R.id.email)?.error = getString(R.string.error_empty_value)
        } else if (error == "empty_password") {
            requireView().findViewById<EditText>(R.id.password)?.error = getString(R.string.error_empty_value)
        } else {
            messageView?.showFadeMessage(R.string.unable_to_loggin)
        }
    }
}
