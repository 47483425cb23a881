/*
 * Shows points of interest on a map page inside a parent container fragment, using an action bar
 * and level selector that the parent owns plus an info panel and map view built here. Views are
 * created in initializeViewComponents and onActivityCreated, listeners are attached in onResume
 * and detached in onPause, and every reference is nulled in releaseViewComponents. When the map is
 * ready, the location service starts first; then either an item ID from the parent's arguments is
 * loaded and shown, or the current level is selected. Filtered results arrive through showPois,
 * which sets the map level, the level selector's visibility and the info panel. Waiting times are
 * polled only while the user's location is within the park.
 */
package cat.bcn.tibidabo.pois.presentation.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.base.presentation.fragments.DetailFragment
import cat.bcn.tibidabo.base.presentation.navigator.DetailFragmentFactory
import cat.bcn.tibidabo.base.presentation.views.BottomActionBarView
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.presentation.components.OnPoisFilteredListener
import cat.bcn.tibidabo.pois.presentation.maps.PoiClusterItem
import cat.bcn.tibidabo.pois.presentation.views.InfoMapView
import cat.bcn.tibidabo.pois.presentation.views.LevelView
import cat.bcn.tibidabo.pois.presentation.views.PoisMapView
import cat.bcn.tibidabo.pois.presentation.views.isUserWithinThePark
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.atomic.AtomicBoolean

class PoisMapFragmentPage: DetailFragment(), InfoMapView.OnInfoWindowClickListener, PoisMapView.OnPoiSelectedListener,
        PoisMapView.OnMapChangedListener, OnPoisFilteredListener, BottomActionBarView.OnActionBarElementClick,
        LevelView.OnLevelSelectedListener, PoiFragmentContainer.OnSearchClickListener {

    private var mapView: PoisMapView? = null
    private var levelView: LevelView? = null
    private var infoMapView: InfoMapView? = null
    /**
     * Makes sure the updating-times snackbar appears at most once per fragment instance: getAndSet
     * returns the previous value, so only the first call sees false.
     */
    private val hasBeenShown = AtomicBoolean(false)

    /**
     * Uses the parent's layout under the "Map" key, and falls back to the default map layout when
     * the parent is not a PoiContainer or has no such entry.
     */
    override fun getMainView() =
        (parentFragment as? PoiContainer)?.getMainViews()?.get("Map") ?: R.layout.fragment_map

    override fun getScreenInfo() = "Pl\u00e0nol"
    /**
     * Nothing is loaded here; POIs reach this page through showPois as an OnPoisFilteredListener.
     */
    override fun loadData(shouldRefresh: Boolean) {}

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        val infoView = view.findViewById<View>(R.id.info_view)
        // infoMapView must exist before initializeViewListeners runs, because that method attaches
        // the click listener to it.
        infoMapView = InfoMapView(requireContext(), infoView)

        (parentFragment as? PoiFragmentContainer)?.also {  container ->
            bottomActionBar = container.bottomActionBar
            // These views belong to the parent; this page only holds references and drops them in
            // releaseViewComponents.
            levelView = container.levelView
        }

        bottomActionBar?.show()
        initializeViewListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registering the map as a lifecycle observer lets PoisMapView receive this fragment's
        // lifecycle events; the map later reports readiness through onMapReady.
        mapView = PoisMapView(requireActivity(), this, view).also { map ->
            lifecycle.addObserver(map)
            map.onMapChangedListener = this
            map.onPoiSelectedListener = this
        }
    }

    private fun initializeViewListeners() {
        infoMapView?.onInfoWindowClickListener = this
        levelView?.onLevelSelectedListener = this
        (parentFragment as? PoiContainer)?.addOnPoisFilteredListener(this)
    }

    /**
     * On error, the page falls back to selecting the current level. On success, it shows the
     * single POI with searching set to true, so the map switches to that POI's level and opens its
     * info window.
     */
    private fun loadPoiDetailAndShow(poiId: String) = poiPresenter.loadPoiDetail(poiId) { response ->
        when (response) {
            is Response.Error -> onSelected(LevelView.currentLevel)
            is Response.Success -> {
                val poi = response.data
                showPois(listOf(poi), true)
            }
        }
    }

    /**
     * onResult runs after success and after error alike, so the follow-up from onMapReady always
     * happens, whether or not location is available.
     */
    private fun startLocationService(onResult: () -> Unit = {}) {
        mapView?.startLocationService { response ->
            when (response) {
                is Response.Error -> {
                    mapView?.hideMyLocationButton()
                    levelView?.setLevelAttributes(LevelView.currentLevel)
                }
                is Response.Success -> {
                    mapView?.showMyLocationButton()
                    levelView?.setLevelAttributes(LevelView.currentLevel)
                }
            }
            onResult.invoke()
        }
    }

    /**
     * The page detaches from the parent before releasing its views, so the parent no longer calls
     * back into nulled fields.
     */
    override fun releaseViewComponents() {
        (parentFragment as? PoiFragmentContainer)?.apply {
            removeOnBottomActionBarClickListener()
            removeOnPoisFilteredListener(this@PoisMapFragmentPage)
        }
        levelView?.release()
        levelView = null
        mapView?.release()
        mapView = null
        infoMapView?.release()
        infoMapView = null
        super.releaseViewComponents()
    }

    override fun onResume() {
        super.onResume()

        (parentFragment as? PoiFragmentContainer)?.apply {
            addOnBottomActionBarClickListener(this@PoisMapFragmentPage)
            addOnSearchClickListener(this@PoisMapFragmentPage)
        }
        // The level selector is shown only when the info panel is not visible.
        determineLevelViewVisibility()
    }

    private fun determineLevelViewVisibility() {
        if(infoMapView?.isInfoVisible == true) levelView?.hide() else levelView?.show()
    }

    override fun onPause() {
        (parentFragment as? PoiFragmentContainer)?.apply {
            removeOnBottomActionBarClickListener()
            removeOnSearchClickListener()
        }
        // Polling stops on pause; only onLocationActivated starts it again.
        poiPresenter.stopUpdatingPoisState()
        infoMapView?.hide()
        levelView?.hide()
        super.onPause()
    }

    override fun onSearchClick() {
        infoMapView?.hide()
    }

    override fun onMapReady() {
        (parentFragment as? PoiContainer)?.arguments?.getString("ITEM_ID")?.let { poiId ->
            // The requested poi is consumed once so it is not shown again
            (parentFragment as? PoiContainer)?.arguments?.remove("ITEM_ID")
            // The ID is removed from the arguments before loading, so a later onMapReady falls
            // through to selecting the current level.
            startLocationService { loadPoiDetailAndShow(poiId) }
        } ?: startLocationService { onSelected(LevelView.currentLevel) }
    }

    override fun onMapClick(latitude: Double, longitude: Double) {
        // The level selector reappears only after the panel's hide animation ends.
        infoMapView?.hide(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                levelView?.show()
            }
        })
        bottomActionBar?.apply {
            if(isMenuVisible) changeMenuVisibility()
        }
    }

    override fun onMapZoomChanged(latitude: Double, longitude: Double, zoom: Double) {
        // Every zoom change saves the camera position through mapPresenter.
        mapPresenter.saveMapPosition(latitude, longitude, zoom)
    }

    override fun onWindowInfoClick(poi: PoiClusterItem) {
        onSelected(poi)
    }

    override fun onLocationActivated(location: LatLng) {
        startUpdatingWaitingTimesIfUserWithinThePark(location)
    }

    private fun startUpdatingWaitingTimesIfUserWithinThePark(location: LatLng) {
        if(isUserWithinThePark(location)) {
            poiPresenter.startUpdatingPoisState { response ->
                if(lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && isUserWithinThePark(location)) {
                    when(response) {
                        is Response.Error -> {}
                        is Response.Success -> mapView?.updatePoiStates(response.data)
                    }
                } else mapView?.resetWaitingTimes()
            }
        } else {
            mapView?.resetWaitingTimes()
            if(!hasBeenShown.getAndSet(true)) messageView?.showSnackbarMessage(R.string.updating_times_message)
        }
    }

    /**
     * If the action bar menu is open, it is closed first and the info window appears when that
     * animation ends. With no action bar, the window is shown at once.
     */
    override fun onSelected(poi: PoiClusterItem) {
        bottomActionBar?.let { actionBar ->
            if(actionBar.isMenuVisible) {
                actionBar.changeMenuVisibility(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        showInfoWindow(poi)
                    }
                })
            } else showInfoWindow(poi)
        } ?: showInfoWindow(poi)
    }

    private fun showInfoWindow(poi: PoiClusterItem) {
        infoMapView?.let { infoMap ->
            levelView?.hide()
            // A panel that is already visible is hidden first, so the new POI appears only after
            // the hide animation finishes.
            if(infoMap.isInfoVisible) infoMap.hide(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    infoMap.showPoi(poi)
                }
            }) else infoMap.showPoi(poi)
        }
    }

    override fun onClick(poi: Poi) {
        // The info panel view is passed as the shared element "root" for the transition to the
        // detail screen. Nothing opens when infoMapView is null, but the action bar is hidden
        // either way.
        infoMapView?.let { infoMap ->
            navigator.openFragment(
                DetailFragmentFactory(PoiDetailFragment::class.java, poi.id,
                    sharedElements = mapOf("root" to infoMap.view!!))
            )
        }
        bottomActionBar?.hide()
    }

    override fun onClick(view: View, element: Int) {
        // -2 identifies the main button of the bottom action bar
        if(element == -2) changeBottomActionBarMainButton()
    }

    /**
     * Hides the info panel, then toggles the menu, showing the level selector if the menu was
     * closed beforehand. Without infoMapView, only the menu toggles.
     */
    private fun changeBottomActionBarMainButton() {
        infoMapView?.let {
            it.hide(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    bottomActionBar?.apply {
                        if(!isMenuVisible) {
                            levelView?.show()
                        }
                        changeMenuVisibility()
                    }
                }
            })
        } ?: bottomActionBar?.changeMenuVisibility()
    }

    override fun showPois(pois: List<Poi>, searching: Boolean) {
        mapView?.showPois(pois)
        updateMapIfRequired(pois, searching)
    }

    /**
     * Example: one POI on level 2 gives level 2, a hidden selector and an open info window. Three
     * search results give level -1, a selector shown if the fragment is resumed, and a hidden
     * panel. Three non-search results give -9, so the map level stays unchanged.
     */
    private fun updateMapIfRequired(pois: List<Poi>, searching: Boolean) {
        setupMapLevel(determineMapLevel(pois, searching))
        setupLevelViewVisibility(pois)
        updatePoiInfoView(pois)
    }

    // -9 leaves the current map level untouched
    private fun determineMapLevel(pois: List<Poi>, searching: Boolean) =
        if(pois.size == 1) pois.first().data.level
        else if(searching) -1 else -9

    private fun setupMapLevel(level: Int) {
        if(level != -9) {
            // The map gets the level converted by Data.getMapLevel, while the selector gets the
            // raw value.
            mapView?.setCurrentLevel(Data.getMapLevel(level))
            levelView?.setLevelAttributes(level)
        }
    }

    private fun updatePoiInfoView(pois: List<Poi>) {
        // A single POI opens its info window through the map view; any other count, including
        // zero, hides the info panel.
        if(pois.size == 1) mapView?.showInfoWindow(pois.first())
        else infoMapView?.hide()
    }

    private fun setupLevelViewVisibility(pois: List<Poi>) {
        // The selector is shown only while the fragment is resumed, so results that arrive while
        // paused leave it hidden.
        if(pois.size > 1 && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) levelView?.show()
        else levelView?.hide()
    }

    override fun onSelected(level: Int) {
        // After switching the map level, the page asks the parent to filter again.
        mapView?.setCurrentLevel(Data.getMapLevel(level))
        (parentFragment as? PoiFragmentContainer)?.filter()
    }
}
