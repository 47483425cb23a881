/*
 * Hosts the main screen and picks its starting fragments from the launching intent, always opening
 * the home fragment first so that a deep-linked POI, settings, poll or push-message screen sits
 * above it. When the views are built, it wires the lateral menu and starts location updates; once
 * they succeed, it feeds them to the POI cache and starts geofencing. Synchronization runs only
 * between onStart and onStop. A back press passes through the menu, an optional registered
 * listener and two overlay views before the navigator closes a fragment.
 */
package cat.bcn.tibidabo.base.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.hideKeyboard
import cat.bcn.tibidabo.base.presentation.navigator.DefaultFragmentFactory
import cat.bcn.tibidabo.base.presentation.navigator.DetailFragmentFactory
import cat.bcn.tibidabo.base.presentation.navigator.ExtrasFragmentFactory
import cat.bcn.tibidabo.base.presentation.services.LocationProvider
import cat.bcn.tibidabo.base.presentation.views.LateralMenuView
import cat.bcn.tibidabo.configuration.presentation.fragments.ConfigurationFragment
import cat.bcn.tibidabo.geofencing.service.GeofenceService
import cat.bcn.tibidabo.home.presentation.fragments.HomeFragment
import cat.bcn.tibidabo.message.presentation.fragments.MessageDetailFragment
import cat.bcn.tibidabo.pois.data.datasources.CachePoiDataSource
import cat.bcn.tibidabo.pois.presentation.fragments.PoiDetailFragment
import cat.bcn.tibidabo.poll.presentation.fragments.PollFragment
import cat.bcn.tibidabo.synchronization.service.TibidaboSynchronization

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melbebex.hestia.HermesLateralMenu

import org.kodein.di.generic.instance

class MainActivity : BaseActivity() {

    private val synchronization: TibidaboSynchronization by instance()
    /**
     * Created on first use, which is initializeViewComponents, with this activity as its argument;
     * onDestroy detaches and stops this same instance.
     */
    private val locationProvider: LocationProvider by lazy { LocationProvider(this) }
    private val geofenceService: GeofenceService by instance()

    /**
     * Holds at most one listener, so a later addOnBackPressedListener call replaces the earlier
     * one.
     */
    private var onBackPressedListener: OnBackPressedListener? = null

    /**
     * Stays null until initializeViewComponents runs, which is why onBackPressed reaches it only
     * through safe calls.
     */
    var lateralMenu: LateralMenuView? = null

    override fun getMainView(): Int = R.layout.activity_main

    override fun loadInitialData(savedInstanceState: Bundle?) {

        // A recreated activity with saved state skips this, so the initial fragments are not
        // opened a second time.
        if (savedInstanceState == null) loadInitialFragment(intent)
    }

    override fun onNewIntent(intent: Intent?) {

        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new intent instead of the one that
        // first launched the activity.
        setIntent(intent)
        loadInitialFragment(intent)
    }

    override fun initializeViewComponents() {

        val hestiaLateralMenu = findViewById<HermesLateralMenu>(R.id.lateral_menu)
        val mainLayout = findViewById<DrawerLayout>(R.id.main_container)

        lateralMenu = LateralMenuView(this, getNavigator(), hestiaLateralMenu, mainLayout)

        // Only a Response.Success result attaches the POI cache as a location listener and starts
        // geofencing; any other result leaves both off.
        locationProvider.startLocationService {

            when (it) {
                is Response.Success -> {

                    locationProvider.addOnLocationChangedListener(CachePoiDataSource)
                    geofenceService.start()
                }
                else -> {}
            }
        }

        FirebaseApp.initializeApp(applicationContext)
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {  // API level 33
            if (checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                // Solicitar permiso POST_NOTIFICATIONS
                requestPermissions(
                    arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                    1001 // Código de solicitud
                )
            }
        }
    }

    override fun releaseInstance(): Boolean {

        // The result of the base release is returned.
        return super.releaseInstance()
    }

    override fun onDestroy() {

        // The listener is removed before the service stops.
        with(locationProvider) {

            removeOnLocationChangedListener()
            stopLocationService()
        }
        super.onDestroy()
    }

    override fun onStart() {

        super.onStart()
        // Pairs with stopSynchronization in onStop, so syncing runs only while the activity is
        // started.
        synchronization.startSynchronization()
    }

    override fun onStop() {

        synchronization.stopSynchronization()
        super.onStop()
    }

    override fun onBackPressed() {

        findViewById<View>(R.id.main_container).hideKeyboard()

        // An open lateral menu is closed first.
        if (lateralMenu?.isVisible() == true) {
            lateralMenu?.hide()
            return
        }

        // The listener's result is a nullable Boolean here, so having no listener (null) and a
        // false result both fall to the else branch.
        when (onBackPressedListener?.onBackPressed()) {

            true -> {
                return
            }
            else -> {
                // Each press hides one overlay, checked in order: first the loading view, then the
                // info message. The current fragment is closed only when neither is visible.
                if (findViewById<View>(R.id.activity_loading)?.isVisible == true) {
                    findViewById<View>(R.id.activity_loading)?.visibility = View.GONE
                } else if (findViewById<View>(R.id.info_message)?.isVisible == true) {
                    findViewById<View>(R.id.info_message)?.visibility = View.GONE
                } else {
                    getNavigator().closeCurrentFragment()
                }
            }
        }
    }

    fun addOnBackPressedListener(onBackPressedListener: OnBackPressedListener) {

        this.onBackPressedListener = onBackPressedListener
    }

    fun removeOnBackPressedListener() {

        onBackPressedListener = null
    }

    private fun loadInitialFragment(intent: Intent?) {

        // For a view intent, the data string is treated as a POI id, and its detail is opened
        // above home. If the intent has no data, only home opens.
        when (intent?.action == Intent.ACTION_VIEW) {
            true -> {
                val id = intent?.dataString
                getNavigator().openFragment(fragment = DefaultFragmentFactory(HomeFragment::class.java))

                if (id != null) {
                    getNavigator().openFragment(fragment = DetailFragmentFactory(PoiDetailFragment::class.java, id))
                }
            }
            else -> {
                if (intent?.getBooleanExtra("settings", false) == true) {
                    getNavigator().openFragment(fragment = DefaultFragmentFactory(HomeFragment::class.java))
                    getNavigator().openFragment(fragment = DefaultFragmentFactory(ConfigurationFragment::class.java))
                    // Removing the extra means a later run of this method on the same intent opens
                    // only the home fragment.
                    intent.removeExtra("settings")
                } else if (intent?.getBooleanExtra("pollRequest", false) == true){
                    getNavigator().openFragment(fragment = DefaultFragmentFactory(HomeFragment::class.java))
                    getNavigator().openFragment(fragment = DefaultFragmentFactory(PollFragment::class.java))
                    intent.removeExtra("pollRequest")
                } else if (intent?.getStringExtra("google.message_id") != null) {
                    // The empty-string fallback on the id cannot be reached after the non-null
                    // check above; title and body default to empty when absent.
                    val messageId = intent.getStringExtra("google.message_id") ?: ""
                    val title = intent.getStringExtra("title") ?: ""
                    val body = intent.getStringExtra("body") ?: ""

                    
                    getNavigator().openFragment(fragment = DefaultFragmentFactory(HomeFragment::class.java))
                    openMessageFragment(messageId, title, body)
                    intent.removeExtra("google.message_id")
                } else getNavigator().openFragment(fragment = DefaultFragmentFactory(HomeFragment::class.java))
            }
        }
    }

    /**
     * The three values travel in the bundle under the ITEM_ID, ITEM_TITLE and ITEM_MESSAGE keys
     * for MessageDetailFragment to read.
     */
    private fun openMessageFragment(messageId: String, messageTitle: String, mesageContent: String = "") {

        getNavigator().openFragment(fragment = ExtrasFragmentFactory(MessageDetailFragment::class.java, Bundle().apply {

            putString("ITEM_ID", messageId)
            putString("ITEM_TITLE", messageTitle)
            putString("ITEM_MESSAGE", mesageContent)
        }))
    }

    /**
     * Returning true consumes the back press, so MainActivity does nothing further with it.
     */
    interface OnBackPressedListener {

        fun onBackPressed(): Boolean
    }

    companion object {

        /**
         * These hold the same key strings that loadInitialFragment reads as literals.
         */
        const val FIREBASE_MESSAGE_ID = "google.message_id"
        const val FIREBASE_TITLE = "title"
        const val FIREBASE_BODY = "body"
    }
}
