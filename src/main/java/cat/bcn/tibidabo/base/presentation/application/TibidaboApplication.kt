/*
 * Sets up the app's dependency container, tracks whether any activity is visible, and runs a
 * version control check each time the app comes back to the foreground. The Kodein container is
 * built lazily from base bindings plus per-feature modules and builder lambdas declared further
 * down. Activity callbacks keep a started-activity counter and a configuration-change flag, and
 * rebuild an OSAMCommons instance from each newly created activity. When the counter goes from 0
 * to 1, and no check is running and no web service load is flagged, showControlVersionMessage runs
 * the check and tells the registered listener when it succeeds.
 */
package cat.bcn.tibidabo.base.presentation.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.work.Configuration

import cat.bcn.commonmodule.ui.versioncontrol.Language
import cat.bcn.commonmodule.ui.versioncontrol.OSAMCommons
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.accessibility.data.datasources.AccessibilityDataSource
import cat.bcn.tibidabo.accessibility.data.datasources.LocalAccessibilityDataSource
import cat.bcn.tibidabo.accessibility.data.datasources.RemoteAccessibilityDataSource
import cat.bcn.tibidabo.accessibility.data.repository.AccessibilityRepository
import cat.bcn.tibidabo.accessibility.presentation.presenter.AccessibilityPresenter
import cat.bcn.tibidabo.activity.data.datasources.ActivityDataSource
import cat.bcn.tibidabo.activity.data.datasources.LocalActivityDataSource
import cat.bcn.tibidabo.activity.data.datasources.RemoteActivityDataSource
import cat.bcn.tibidabo.activity.data.repository.ActivityRepository
import cat.bcn.tibidabo.activity.presentation.presenter.ActivitiesPresenter
import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.presentation.AnalyticsWrapperAndroid
import cat.bcn.tibidabo.base.presentation.CrashlyticsWrapperAndroid
import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource
import cat.bcn.tibidabo.configuration.data.datasources.LocalConfigurationDataSource
import cat.bcn.tibidabo.timetable.data.datasources.LocalTimetableDataSource
import cat.bcn.tibidabo.splash.presentation.activities.SplashActivity

import com.jakewharton.threetenabp.AndroidThreeTen

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.TT
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import org.kodein.di.generic.bind
import org.kodein.di.generic.eagerSingleton
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * TIBIDABO APPLICATION
 * Application lifecycle
 */
class TibidaboApplication : Application(), Application.ActivityLifecycleCallbacks, KodeinAware,
    Configuration.Provider {

    /**
     * Kodein.lazy builds the container on first access, so the module properties declared below
     * are already set by then. Kotlin runs property initializers in declaration order, so reading
     * them here eagerly would find them still null.
     */
    override val kodein by Kodein.lazy {

        // Base
        // An eager singleton is created as soon as the container is built, not on first request.
        bind<EagerInitialization>() with eagerSingleton { EagerInitialization }

        // instance() here resolves the Context binding declared just below, and only when the
        // database is first requested, so the order of bindings inside the builder does not
        // matter.
        bind<AppDatabase>() with singleton {
            AppDatabase.getDatabase(instance())
        }
        // Bound as a provider, so ApplicationContextProvider is asked again on every Context
        // retrieval instead of caching one value.
        bind<Context>() with provider(ApplicationContextProvider(this@TibidaboApplication))
        // HttpClientFactory creates the client once, and every later request shares that instance.
        bind<HttpClient>() with singleton(creator = HttpClientFactory)

        // Module
        activities()
        import(filter)
        import(pois)
        import(timetable)
        import(configuration)
        import(synchronization)
        import(highlights)
        // activities and accessibility are builder lambdas applied straight to this builder, while
        // the others are imported as named Kodein modules.
        accessibility()
        import(transports)
        import(favourites)
        import(map)
        import(messages)
        import(tibiclub)
        import(notifications)
        import(geofences)
        import(polls)
        import(help)
    }

    /**
     * Counts activities that are started but not yet stopped, and is 0 while the app is in the
     * background.
     */
    private var activityReferences = AtomicInteger(0)
    /**
     * Holds the isChangingConfigurations value of the last stopped activity, so that recreating an
     * activity is not taken as a return to the foreground.
     */
    private var isActivityChangingConfigurations = AtomicBoolean(false)

    //region Dialog version control listener and isShowing
    private var isControlVersionDialogShowing = AtomicBoolean(false)
    /**
     * Replaced on every onActivityCreated, so it is built from the most recently created activity.
     */
    private var osamCommons: OSAMCommons? = null
    /**
     * Notified only when a version check completes, and cleared when a SplashActivity is
     * destroyed.
     */
    private var versionControlListener: VersionControlListener? = null
    //endregion

    //region Splash
    private var isLoadingWebServiceData = AtomicBoolean(false)
    //endregion

    /** LIFECYCLE **/

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The ThreeTen backport needs its time zone data set up before any date/time API from it
        // is used.
        AndroidThreeTen.init(this)
        // The application gets its own activity callbacks, and these drive the foreground check
        // below.
        this.registerActivityLifecycleCallbacks(this)
    }

    /**
     * WorkManager reads its configuration from here; workers run in the app's own process.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setDefaultProcessName(packageName).build()

    /**
     * Multidex support
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installed after super.attachBaseContext, because MultiDex needs the base context to be
        // attached.
        MultiDex.install(this)
    }

    /** ACTIVITY LIFECYCLE CALLBACKS **/

    override fun onActivityPaused(activity: Activity) {
        //No-Op
    }

    override fun onActivityStarted(activity: Activity) {
        // The increment always happens before the other tests. Example: after rotating the screen,
        // stop leaves the count at 0 with the flag true, so start brings it to 1 but the flag
        // blocks the check. After a real return from the background the flag is false, so the
        // check runs.
        if (activityReferences.incrementAndGet() == 1
            && !isActivityChangingConfigurations.get()) {
            // Skips the check while one is already in progress, or while the loading flag from
            // setLoadingWebServiceData is set.
            if (!isControlVersionDialogShowing.get()) {
                if (!isLoadingWebServiceData.get()) {
                    showControlVersionMessage(activity)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        //No-Op
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        //No-Op
    }

    override fun onActivityStopped(activity: Activity) {
        // Stores whether this stop is part of a configuration change, to be read by the next
        // onActivityStarted. The old value that getAndSet returns is not used.
        isActivityChangingConfigurations.getAndSet(activity.isChangingConfigurations)
        activityReferences.decrementAndGet()
    }

    /**
     * The same activity is passed in two argument positions, and the endpoint comes from string
     * resources.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        //Keeps the created activity for the version control check
        this.osamCommons = OSAMCommons(
            activity,
            activity,
            getString(R.string.common_module_endpoint),
            CrashlyticsWrapperAndroid(),
            PerformanceWrapperAndroid(),
            AnalyticsWrapperAndroid(this),
            SafePlatformUtil(this))
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the destruction of a SplashActivity drops the listener. Other activities leave it
        // set.
        if (activity is SplashActivity){
            this.versionControlListener = null
        }
    }

    /** VERSION CONTROL FUNCTIONS **/
    fun setVersionControlListener(listener: VersionControlListener){
        // Replaces any earlier listener, since only one is kept at a time.
        this.versionControlListener = listener
    }

    /** SPLASH UTILS **/
    fun setLoadingWebServiceData(isLoading: Boolean){
        // While this is true, onActivityStarted does not start a version check.
        isLoadingWebServiceData.getAndSet(isLoading)
    }

    /** VERSION CONTROL UTILS **/
    private fun showControlVersionMessage(activity: Activity){

        // Set before the check starts so that later starts do not trigger a second one, and
        // cleared only inside the completion callback.
        isControlVersionDialogShowing.getAndSet(true)

        // For example, a device language of "ca" becomes "CA" before parsing.
        val languageCodeUpperCase = Locale.getDefault().language.uppercase()
        val language = getLanguageFromLocale(languageCodeUpperCase)

        // The callback resets the in-progress flag and then notifies the listener, if one is set.
        this@TibidaboApplication.osamCommons?.versionControl(language){
            isControlVersionDialogShowing.getAndSet(false)
            versionControlListener?.onSuccess()
        }
    }

    /**
     * Returns whatever Language.parse gives for the upper-cased code. The result may be null and
     * is passed on unchanged to versionControl.
     */
    private fun getLanguageFromLocale(languageCode: String): Language? {
        return Language.parse(languageCode)
    }

    //region Modules
    // Local sources are shared singletons, everything else is created on demand
    val accessibility: Kodein.Builder.() -> Unit = {
        bind<AccessibilityDataSource>(tag = "local") with singleton { LocalAccessibilityDataSource(instance()) }
        // The remote source takes the configuration bound under "local", not the local source.
        bind<AccessibilityDataSource>(tag = "remote") with provider { RemoteAccessibilityDataSource(instance(), instance(tag = "local")) }
        bind<AccessibilityRepository>(tag = "repository") with provider {
            // Each repository gets the shared local singleton and a newly created remote source.
            AccessibilityRepository(instance("local"), instance("remote"))
        }
        bind<AccessibilityPresenter>() with provider { AccessibilityPresenter(instance("repository")) }
    }

    /**
     * Follows the same local-singleton and remote-provider pattern as accessibility, but the
     * presenter is bound under the tag "presenter".
     */
    val activities: Kodein.Builder.() -> Unit = {
        bind<ActivityDataSource>(tag = "local") with singleton { LocalActivityDataSource(instance()) }
        bind<ActivityDataSource>(tag = "remote") with provider { RemoteActivityDataSource(instance()) }
        bind<ActivityRepository>(tag = "repository") with provider {
            ActivityRepository(instance("local"), instance("remote"))
        }
        bind<ActivitiesPresenter>(tag = "presenter") with provider { ActivitiesPresenter(instance("repository")) }
    }
    /**
     * Most feature modules call a helper with the module builder, which adds that feature's
     * bindings.
     */
    val filter = Kodein.Module("filter") {
        FilterModule(this)
    }
    val pois = Kodein.Module("pois") {
        PoisKodeinModule()
    }
    val timetable = Kodein.Module("timetable") {
        // Built with the raw Bind, Singleton and Provider constructors and explicit type tokens.
        // Only the local source is a singleton, while the remote source, repository and presenter
        // are created on each request.
        Bind(TT(LocalTimetableDataSourceBindType()), "local") with Singleton(scope, contextType,
            TT(LocalTimetableDataSource::class.java), null, true, LocalTimetableDataSourceFactory)
        Bind(TT(RemoteTimetableDataSourceBindType()), "remote") with Provider(contextType,
            TT(RemoteTimetableDataSourceProviderType()), RemoteTimetableDataSourceFactory)
        Bind(TT(TimetableRepositoryBindType()), "repository") with Provider(contextType,
            TT(TimetableRepositoryProviderType()), TimetableRepositoryFactory)
        Bind(TT(TimeTablePresenterBindType()), "presenter") with Provider(contextType,
            TT(TimeTablePresenterProviderType()), TimeTablePresenterFactory)
    }
    val configuration = Kodein.Module("configuration") {
        ConfigurationModule(this)
        // Binds a tagged local ConfigurationDataSource as a provider, alongside whatever
        // ConfigurationModule binds, so each request creates a new instance.
        bind<ConfigurationDataSource>("local") with provider { LocalConfigurationDataSource(instance()) }
    }
    val synchronization = Kodein.Module("synchronization") {
        SynchronizationModule(this)
    }
    val highlights = Kodein.Module("highlights") {
        HighlightsBindings(this)
    }
    val transports = Kodein.Module("transports") {
        TransportsModule(this)
    }
    val favourites = Kodein.Module("favourites") {
        FavouritesModule(this)
    }
    /**
     * map, messages and tibiclub each wrap and import one module.
     */
    val map = Kodein.Module("map") {
        import(mapModule)
    }
    val messages = Kodein.Module("messages") {
        import(messagesModule)
    }
    val tibiclub = Kodein.Module("tibiclub") {
        import(TibiclubModule)
    }
    val notifications = Kodein.Module("notifications") {
        NotificationsModule()
    }
    val geofences = Kodein.Module("geofences") {
        GeofencesModule(this)
    }
    val polls = Kodein.Module("polls") {
        // Every poll binding is a provider, so each request creates a new instance. The presenter
        // binding has no tag, unlike the three bindings above it.
        Bind(TT(PollLocalBindType()), "local") with Provider(contextType,
            TT(LocalPollProviderType()), LocalPollDataSourceProvider)
        Bind(TT(PollRemoteBindType()), "remote") with Provider(contextType,
            TT(RemotePollProviderType()), RemotePollDataSourceProvider)
        Bind(TT(PollRepositoryBindType()), "repository") with Provider(contextType,
            TT(PollRepositoryProviderType()), PollRepositoryProvider)
        Bind(TT(PollPresenterBindType())) with Provider(contextType,
            TT(PollPresenterBindType()), PollPresenterProvider)
    }
    val help = Kodein.Module("help") {
        HelpModule(this)
    }
    //endregion
}
