/*
 * Gives the app's screens a shared lifecycle. It inflates the layout a subclass names, builds the
 * action bar, message and loading helpers from that view, and drops them when the view is
 * destroyed. Subclasses plug in through open hooks: an optional screen name for an analytics
 * screen-view event, and optional bar click listeners that are attached on resume and removed on
 * pause. Presenters and the navigator come from the hosting BaseActivity, so the fragment must run
 * inside one.
 */
package cat.bcn.tibidabo.base.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.accessibility.presentation.presenter.AccessibilityPresenter
import cat.bcn.tibidabo.activity.presentation.presenter.ActivitiesPresenter
import cat.bcn.tibidabo.base.presentation.activities.BaseActivity
import cat.bcn.tibidabo.base.presentation.views.BottomActionBarView
import cat.bcn.tibidabo.base.presentation.views.InfoMessageView
import cat.bcn.tibidabo.base.presentation.views.LoadingView
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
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

import com.google.firebase.analytics.FirebaseAnalytics
import com.melbebex.navigator.Navigator

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.kcontext

abstract class BaseFragment : Fragment(), KodeinAware {

    protected var upperActionBar: UpperActionBarView? = null
    var bottomActionBar: BottomActionBarView? = null

    protected var loadingView: LoadingView? = null
    var messageView: InfoMessageView? = null
        protected set

    /**
     * Each lazy presenter is read from the host activity on first access and then kept for this
     * fragment instance. That first access must happen while the fragment is attached, because a
     * null host, or a host that is not a BaseActivity, makes the cast throw.
     */
    protected val poiPresenter: PoiPresenter by lazy { (activity as BaseActivity).poiPresenter }
    protected val mapPresenter: MapPresenter by lazy { (activity as BaseActivity).mapPresenter }
    protected val accessibilityPresenter: AccessibilityPresenter by lazy { (activity as BaseActivity).accessibilityPresenter }
    protected val activitiesPresenter: ActivitiesPresenter by lazy { (activity as BaseActivity).activitiesPresenter }
    /**
     * Unlike the lazy properties, these getters read the activity's presenter on every call, so
     * they always return whatever instance the current host holds.
     */
    protected fun getConfigurationPresenter(): ConfigurationPresenter = (activity as BaseActivity).configurationPresenter
    protected fun getFavouritesPresenter(): FavouritesPresenter = (activity as BaseActivity).favouritesPresenter
    protected val helpPresenter: HelpPresenter by lazy { (activity as BaseActivity).helpPresenter }
    protected val homePresenter: HomePresenter by lazy { (activity as BaseActivity).homePresenter }
    protected val messagePresenter: MessagePresenter by lazy { (activity as BaseActivity).messagePresenter }
    protected fun getFilterPresenter(): FilterPresenter = (activity as BaseActivity).filterPresenter
    protected val pollPresenter: PollPresenter by lazy { (activity as BaseActivity).pollPresenter }
    protected val tibiclubPresenter: TibiclubPresenter by lazy { (activity as BaseActivity).tibiclubPresenter }
    protected val timeTablePresenter: TimeTablePresenter by lazy { (activity as BaseActivity).timeTablePresenter }
    protected val transportPresenter: TransportPresenter by lazy { (activity as BaseActivity).transportPresenter }
    val navigator: Navigator by lazy { (activity as BaseActivity).getNavigator() }

    @LayoutRes
    abstract fun getMainView(): Int

    override val kodein: Kodein by closestKodein()
    // Lookups run in the container's own context, where the bindings are declared, not in this class's.
    override val kodeinContext = kcontext<Any>(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Here container only supplies layout parameters.
        return inflater.inflate(getMainView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are built before checkArguments, so an override can already write argument values
        // into them. If getScreenInfo returns null, no analytics event is sent.
        initializeViewComponents(view)
        checkArguments()

        getScreenInfo()?.also { info -> updateFirebaseAnalytics(info) }
    }

    private fun updateFirebaseAnalytics(screenInfo: String) {
        // The event is logged only while the fragment is attached to an activity, which also keeps
        // requireContext from throwing.
        activity?.also {

            FirebaseAnalytics.getInstance(requireContext())
                .logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW,
                    Bundle().apply {
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, screenInfo)
                    })
        }
    }

    override fun onResume() {
        super.onResume()

        // Listeners are added on every resume and removed in onPause, so a screen reacts to bar
        // clicks only while it is in the foreground. A null listener leaves the bar untouched.
        getOnUpperActionBarElementClickListener()?.also { listener ->
            upperActionBar?.addOnActionBarElementClickListener(listener)
        }

        getOnBottomActionBarElementClickListener()?.also { listener ->
            bottomActionBar?.addOnActionBarElementClickListener(listener)
        }
    }

    override fun onPause() {
        // The listener getter is called again here, so the bar's listener is removed only if that
        // getter still returns non-null.
        getOnUpperActionBarElementClickListener()?.also {
            upperActionBar?.removeOnActionBarElementClickListener()
        }

        getOnBottomActionBarElementClickListener()?.also {
            bottomActionBar?.removeOnActionBarElementClickListener()
        }

        super.onPause()
    }

    override fun onDestroyView() {
        releaseViewComponents()
        super.onDestroyView()
    }

    @CallSuper
    open fun initializeViewComponents(view: View) {
        // Both bars and the message helper look inside this fragment's layout. The loading helper
        // instead uses a view from the activity layout, found through activity, which may be null.
        upperActionBar = UpperActionBarView(requireContext(), view.findViewById(R.id.upper_action_bar))
        bottomActionBar = BottomActionBarView(requireContext(), view.findViewById(R.id.bottom_action_bar))
        messageView = InfoMessageView(requireContext(), view)
        loadingView = LoadingView(requireContext(), activity?.findViewById(R.id.activity_loading))
    }

    @CallSuper
    open fun releaseViewComponents() {
        getOnUpperActionBarElementClickListener()?.also { upperActionBar?.removeOnActionBarElementClickListener() }
        getOnBottomActionBarElementClickListener()?.also { bottomActionBar?.removeOnActionBarElementClickListener() }

        upperActionBar = null
        bottomActionBar = null
        messageView = null
    }

    @CallSuper
    open fun checkArguments() {
    }

    @CallSuper
    open fun loadData(shouldRefresh: Boolean = false) {
    }

    /**
     * Returning null, the default, sends no screen-view event. Null from either listener getter
     * leaves that bar without a listener.
     */
    open fun getScreenInfo(): String? = null
    open fun getOnBottomActionBarElementClickListener(): BottomActionBarView.OnActionBarElementClick? = null
    open fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick? = null
}
