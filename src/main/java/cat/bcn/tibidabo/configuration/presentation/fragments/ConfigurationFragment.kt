/*
 * Settings screen that shows the saved default language as a checked radio button and lets the
 * user switch between English, Catalan and Spanish. During view setup it records the device
 * locale, asks the configuration presenter for the saved language, checks the matching option, and
 * only then attaches the change listener. Picking an option shows the loading view and saves the
 * choice through the presenter. On success it logs an analytics event and restarts MainActivity,
 * and it skips every presenter call when getConfigurationPresenter() returns null.
 */
package cat.bcn.tibidabo.configuration.presentation.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatRadioButton

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.base.presentation.fragments.BaseFragment
import cat.bcn.tibidabo.base.presentation.navigator.ExtrasActivityFactory
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Locale

class ConfigurationFragment : BaseFragment() {

    /**
     * Holds the device locale captured at setup in Locale.toString() form, which includes the
     * country (for example "ca_ES"), and is later logged as the previous language.
     */
    var currentLang = ""

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        upperActionBar?.showTitle(R.string.settings)
        upperActionBar?.setLeftIcon(R.drawable.ic_left)
        currentLang = Locale.getDefault().toString()
        loadDefaultLanguage()
    }
    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick? =
        object : UpperActionBarView.OnActionBarElementClick {

            override fun onClick(element: Int) {
                when (element) {
                    UpperActionBarView.LEFT -> navigator.closeCurrentFragment()
                }
            }
        }

    private fun loadDefaultLanguage() {
        getConfigurationPresenter()?.loadDefaultLanguage { response ->
            if (response is Response.Success) {
                // Compares bare language codes: "en" checks English, "ca" checks Catalan, and any
                // other value, including "es" or an unknown code, falls back to checking Spanish.
                when (response.data) {
                    Locale.ENGLISH.language -> requireView().findViewById<AppCompatRadioButton>(R.id.english)?.isChecked =
                        true
                    Locale("ca", "ES").language -> requireView().findViewById<AppCompatRadioButton>(
                        R.id.catalan
                    )?.isChecked = true
                    else -> requireView().findViewById<AppCompatRadioButton>(R.id.spanish)?.isChecked =
                        true
                }
            }
            // The listener is attached after the saved option is checked, so restoring that option
            // does not fire changeDefaultLanguage and restart the app; it is also attached when
            // loading fails.
            initializeOnLanguageChangeListener()
        }
    }

    private fun initializeOnLanguageChangeListener() {
        requireView().findViewById<RadioGroup>(R.id.language_options)?.setOnCheckedChangeListener { _, option ->
            val language = when (option) {
                R.id.english -> Locale.ENGLISH.language
                R.id.catalan -> Locale("ca", "ES").language
                else -> Locale("es", "ES").language
            }
            changeDefaultLanguage(language)
        }
    }

    private fun changeDefaultLanguage(language: String) {
        loadingView?.run {
            show()
            startTextAnimation()
        }
        // The loading view is hidden for every result, but analytics and the restart happen only
        // on Response.Success; after a failure the newly picked option stays checked.
        getConfigurationPresenter()?.setDefaultLanguage(language) {
            loadingView?.hide()
            if (it is Response.Success) {
                updateFirebaseAnalytics()
                reloadMainActivity()
            }
        }
    }

    private fun updateFirebaseAnalytics() {

        // Runs only while the fragment is attached to an activity, and logs currentLang and
        // Language.DEFAULT under the companion-object keys.
        activity?.run {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            val bundle = Bundle().apply {
                putString(PREVIOUS_LANG, currentLang)
                putString(SELECTED_LANG, Language.DEFAULT)
            }
            firebaseAnalytics.logEvent(LANGUAGE_EVENT_KEY, bundle)
        }
    }

    private fun reloadMainActivity() {
        navigator.openActivity(ExtrasActivityFactory(MainActivity::class.java, Intent().apply {
            // Restart the main activity in a fresh task so the new language is applied
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra(EXTRA_SETTINGS, true)
        }))
    }

    override fun getMainView() = R.layout.fragment_configuration

    override fun getScreenInfo() = "Configuració"

    companion object {
        const val LANGUAGE_EVENT_KEY = "language_change"
        const val PREVIOUS_LANG = "previous_language"
        const val SELECTED_LANG = "selected_language"
        const val EXTRA_SETTINGS = "settings"
    }
}
