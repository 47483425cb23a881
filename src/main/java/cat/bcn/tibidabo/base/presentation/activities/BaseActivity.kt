package cat.bcn.tibidabo.base.presentation.activities

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cat.bcn.tibidabo.accessibility.presentation.presenter.AccessibilityPresenter
import cat.bcn.tibidabo.activity.presentation.presenter.ActivitiesPresenter
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.configuration.data.datasources.LocalConfigurationDataSource
import cat.bcn.tibidabo.configuration.data.repository.ConfigurationRepository
import cat.bcn.tibidabo.configuration.presentation.presenter.ConfigurationPresenter
import cat.bcn.tibidabo.favourites.presentation.presenter.FavouritesPresenter
import cat.bcn.tibidabo.help.presentation.presenter.HelpPresenter
import cat.bcn.tibidabo.home.presentation.presenter.HomePresenter
import cat.bcn.tibidabo.message.presentation.presenter.MessagePresenter
import cat.bcn.tibidabo.pois.presentation.presenter.FilterPresenter
import cat.bcn.tibidabo.pois.presentation.presenter.MapPresenter
import cat.bcn.tibidabo.pois.presentation.presenter.PoiPresenter
import cat.bcn.tibidabo.poll.presentation.presenter.PollPresenter
import cat.bcn.tibidabo.tibiclub.presentation.presenter.TibiclubPresenter
import cat.bcn.tibidabo.timetable.presentation.presenter.TimeTablePresenter
import cat.bcn.tibidabo.transport.presentation.presenter.TransportPresenter
import com.melbebex.navigator.Navigator
import com.melbebex.navigator.NavigatorFactory
import java.util.Locale
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.kcontext
import org.kodein.di.generic.instance

abstract class BaseActivity : AppCompatActivity(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    // Lookups run in the container's own context, where the bindings are declared, not in this class's.
    override val kodeinContext = kcontext<Any>(this)

    private val lazyNavigator: Navigator by lazy {
        val navigatorFactory = NavigatorFactory()
        navigatorFactory.create(this@BaseActivity)
    }

    fun getNavigator(): Navigator = lazyNavigator

    val poiPresenter: PoiPresenter by instance()
    val mapPresenter: MapPresenter by instance()
    val accessibilityPresenter: AccessibilityPresenter by instance()
    /**
     * Tagged lookups resolve only against bindings declared with the same tag.
     */
    val activitiesPresenter: ActivitiesPresenter by instance(tag = "presenter")
    val favouritesPresenter: FavouritesPresenter by instance()
    val configurationPresenter: ConfigurationPresenter by instance(tag = "presenter")
    val helpPresenter: HelpPresenter by instance()
    val homePresenter: HomePresenter by instance(tag = "presenter")
    val messagePresenter: MessagePresenter by instance()
    val filterPresenter: FilterPresenter by instance(tag = "presenter")
    val pollPresenter: PollPresenter by instance()
    val tibiclubPresenter: TibiclubPresenter by instance()
    val timeTablePresenter: TimeTablePresenter by instance(tag = "presenter")
    val transportPresenter: TransportPresenter by instance()

    /**
     * Layout resource passed to setContentView.
     */
    abstract fun getMainView(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView, so configuration is in place before the layout is inflated.
        configurationPresenter.initialize()

        setContentView(getMainView())

        // Subclasses can rely on the layout already being set here.
        initializeViewComponents()

        // Called after views are set up; savedInstanceState is null on a fresh start.
        loadInitialData(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    // Applies the stored default language (or the system one) to the base context
    override fun attachBaseContext(base: Context) {
        // Falls back to the system language when nothing is stored or loading fails.
        var defaultLanguage = Locale.getDefault().language

        // Built by hand because this runs before onCreate, ahead of the injected presenters.
        val configurationRepository = ConfigurationRepository(LocalConfigurationDataSource(base))

        // The stored language only takes effect if this callback runs before loadDefaultLanguage
        // returns, since the locale is built right after.
        configurationRepository.loadDefaultLanguage(
            { response ->
                when(response) {
                    is Response.Success -> if (response.data.isNotEmpty()) defaultLanguage = response.data
                    is Response.Error -> {}
                }
            })

        val locale = Locale(defaultLanguage)
        // Changes the default for the whole process, not just this activity.
        Locale.setDefault(locale)

        val configuration: Configuration?
        val context: Context?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This mutates the base resources' own Configuration object before a new context is
            // derived from it.
            configuration = base.resources.configuration
            configuration.setLocale(locale)
            context = base.createConfigurationContext(configuration)
        } else {
            configuration = base.resources.configuration
            context = base
            configuration.locale = locale
            // Before API 24 the base resources are updated in place and base itself is attached.
            context.resources.updateConfiguration(configuration, base.resources.displayMetrics)
        }
        super.attachBaseContext(context)
    }

    open fun initializeViewComponents() {

    }

    open fun loadInitialData(savedInstanceState: Bundle?) {

    }
}
