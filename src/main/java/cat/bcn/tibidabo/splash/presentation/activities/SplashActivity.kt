/*
 * Splash screen that waits for the application's version-control result, then continues the same
 * way whether the check succeeded, failed or its dialog was dismissed. When offline it opens the
 * main activity after two seconds. When online it waits two seconds, shows the rating prompt, and
 * then synchronizes data. During the sync a loading view counts callbacks until requiredUpdates is
 * reached, and the application's loading flag stays set until then.
 */
package cat.bcn.tibidabo.splash.presentation.activities

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler

import cat.bcn.commonmodule.platform.PlatformUtilAndroid
import cat.bcn.commonmodule.ui.versioncontrol.Language
import cat.bcn.commonmodule.ui.versioncontrol.OSAMCommons
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.AnalyticsWrapperAndroid
import cat.bcn.tibidabo.base.presentation.CrashlyticsWrapperAndroid
import cat.bcn.tibidabo.base.presentation.activities.BaseActivity
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.base.presentation.application.PerformanceWrapperAndroid
import cat.bcn.tibidabo.base.presentation.application.TibidaboApplication
import cat.bcn.tibidabo.base.presentation.application.VersionControlListener
import cat.bcn.tibidabo.base.presentation.isNetworkAvailable
import cat.bcn.tibidabo.base.presentation.navigator.ExtrasActivityFactory
import cat.bcn.tibidabo.base.presentation.views.LoadingView
import cat.bcn.tibidabo.synchronization.presentation.presenter.SynchroPresenter

import java.util.Locale

import org.kodein.di.generic.instance

class SplashActivity : BaseActivity(), VersionControlListener {

    private var loadingView: LoadingView? = null
    private val presenter: SynchroPresenter by instance()
    /**
     * Last progress text, kept so it can be shown again after the layout is rebuilt on a
     * configuration change.
     */
    private var updateString: String = ""

    override fun getMainView(): Int = R.layout.activity_splash

    override fun initializeViewComponents() {
        super.initializeViewComponents()
        // Built over the content view; it is built again in onConfigurationChanged because
        // setContentView replaces the layout.
        loadingView = LoadingView(this, findViewById(R.id.content))

        (application as TibidaboApplication).setVersionControlListener(this)
    }

    // Version Control Listener Callbacks

    override fun onSuccess() {
        // All three listener callbacks call initializeApp, so startup goes on whatever the version
        // check returned.
        initializeApp()
    }

    override fun onFailure() {
        initializeApp()
    }

    override fun onDialogDismissed() {
        initializeApp()
    }

    // Version Control Methods

    private fun initializeApp() {
        if (isNetworkAvailable(this)) {
            waitTwoSecondsAndAskForRating()
        } else {
            launchActivity()
        }
    }

    private fun waitTwoSecondsAndAskForRating() {
        Handler().postDelayed({ askForRating() }, 2000)
    }

    private fun askForRating() {
        // Upper-cases the default locale's language code to name a Language constant, e.g. "ca"
        // becomes CA; valueOf throws IllegalArgumentException when no constant has that name. Sync
        // starts only when the rating callback runs.
        osamCommons.rating(Language.valueOf(Locale.getDefault().language.toUpperCase(Locale.ROOT))) {
            synchronizeData()
        }
    }

    private fun synchronizeData() {
        (application as TibidaboApplication).setLoadingWebServiceData(true)
        // Incremented once per synchroData callback and compared against requiredUpdates.
        var updates = 0
        loadingView?.show()
        loadingView?.showText(getString(R.string.updated_date, updates, requiredUpdates))
        presenter.synchroData {
            updates++
            updateString = getString(R.string.updated_date, updates, requiredUpdates)
            this.loadingView?.showText(updateString)
            // With requiredUpdates at 10, the tenth callback shows "10 of 10" progress, clears the
            // loading flag and opens the main activity; the equality test matches only once, so
            // later callbacks do not reopen it.
            if (updates == requiredUpdates) {
                (application as TibidaboApplication).setLoadingWebServiceData(false)
                openMainActivity()
            }
        }
    }

    private fun launchActivity() {
        Handler().postDelayed({ openMainActivity() }, 2000)
    }

    fun openMainActivity() {
        // Passes this activity's incoming intent to the factory used to open MainActivity.
        getNavigator().openActivity(ExtrasActivityFactory(MainActivity::class.java, intent))
        // Closes the splash so it is not left in the back stack.
        getNavigator().closeCurrentActivity()
    }

    override fun loadInitialData(savedInstanceState: Bundle?) {
    }

    // Configuration change handling

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Visibility is read before the layout is replaced, because the new LoadingView below
        // starts hidden; the !! requires loadingView to have been created in
        // initializeViewComponents.
        val isLoadingVisible = loadingView?.isVisible()
        setContentView(getMainView())
        loadingView = LoadingView(this, findViewById(R.id.content))
        if (isLoadingVisible!!) {
            loadingView?.show()
            loadingView?.showText(updateString)
        }
    }

    companion object {
        /**
         * Count of sync callbacks needed before leaving the splash; also the total shown in the
         * progress text.
         */
        const val requiredUpdates = 10
    }

    /**
     * Lazy, so it is first built in askForRating, once the activity is running.
     */
    private val osamCommons by lazy {
        OSAMCommons(
                this,
                this,
                getString(R.string.common_module_endpoint),
                CrashlyticsWrapperAndroid(),
                PerformanceWrapperAndroid(),
                AnalyticsWrapperAndroid(this),
                PlatformUtilAndroid(this)
        )
    }
}
