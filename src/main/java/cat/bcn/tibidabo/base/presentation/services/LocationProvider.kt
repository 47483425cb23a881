/*
 * Starts and stops fused location updates for one activity and passes each result's last location
 * to a single registered listener. Starting may first show an info dialog and run the permission
 * wizard. Both wizard outcomes then reach the same routine, which checks fine location permission
 * again and reports Success or Error to the caller. An atomic flag keeps the callback from being
 * registered twice. stopLocationService or release unregisters it.
 */
package cat.bcn.tibidabo.base.presentation.services

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource
import cat.bcn.tibidabo.configuration.data.datasources.LocalConfigurationDataSource
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.melbebex.cerbero.Permission
import com.melbebex.cerbero.PermissionsWizard
import java.util.concurrent.atomic.AtomicBoolean

class LocationProvider(private val activity: Activity) : LocationCallback() {

    private var locationProviderClient: FusedLocationProviderClient? = null
    private var permissionsWizard: PermissionsWizard = PermissionsWizard(activity)

    private var onLocationChanged: OnLocationChanged? = null
    private var requestingLocationUpdates = AtomicBoolean(false)
    private var configurationDataSource: ConfigurationDataSource = LocalConfigurationDataSource(activity)

    /**
     * The onResult callback is called exactly once in every branch, because the wizard's granted
     * and denied callbacks both go to initializeRequestLocationUpdate.
     */
    fun startLocationService(onResult: (Response<Unit>) -> Unit = {}) {
        if (shouldTryToRequest()) {
            showInfoMessageIfRequired {
                permissionsWizard.withPermissions(*getRequiredPermissions().toTypedArray())
                    .check({ initializeRequestLocationUpdate(onResult) }, { initializeRequestLocationUpdate(onResult) })
            }
        } else initializeRequestLocationUpdate(onResult)
    }

    // The first-launch flag is always read, even when the permission check already decides the result
    private fun shouldTryToRequest(): Boolean = (
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED)
                    or configurationDataSource.isFirstLaunch()
            )

    /**
     * On the path from startLocationService, shouldTryToRequest has just returned true for the
     * same condition, so the dialog is shown there unless the permission or first-launch state
     * changes between the two checks.
     */
    private fun showInfoMessageIfRequired(onFinished: () -> Unit) {
        val shouldShowMessage = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED)
                or configurationDataSource.isFirstLaunch())
        // The flag is read above before this update, so shouldShowMessage reflects the state from
        // before this call.
        configurationDataSource.changeFirstLaunchStatus()

        if (!shouldShowMessage) onFinished()
        else showInfoMessage(onFinished)
    }

    private fun showInfoMessage(onFinished: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.permission_required)
            .setMessage(R.string.background_location_permission_request)
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .setOnDismissListener {
                // Dismissal covers the OK button and any other way the dialog closes, so the
                // permission step runs whatever the user does.
                onFinished()
            }
            .show()
    }

    @SuppressLint("MissingPermission")
    internal fun initializeRequestLocationUpdate(onResult: (Response<Unit>) -> Unit) {
        // Only fine location counts here. If only coarse location is granted, this reports Error
        // even though the wizard asks for both permissions.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED) {

            // If updates are already active, nothing is registered again and the caller still gets
            // Success.
            if (!requestingLocationUpdates.get()) {
                locationProviderClient = LocationServices.getFusedLocationProviderClient(activity)

                // Updates arrive on the calling thread's Looper. If that thread has no Looper, no
                // request is made.
                Looper.myLooper()?.let {
                    locationProviderClient?.requestLocationUpdates(
                        buildLocationRequest(), this, it
                    )
                }

                requestingLocationUpdates.getAndSet(true)
            }
            onResult(Response.Success(Unit))

        } else {
            onResult(Response.Error("Missing permissions"))
        }
    }

    fun stopLocationService() {
        // The client is unregistered and the wizard released only while updates are flagged as
        // active.
        if (requestingLocationUpdates.get()) {
            locationProviderClient?.removeLocationUpdates(this)
            requestingLocationUpdates.getAndSet(false)
            permissionsWizard.release()
        }
    }

    /**
     * There is a single slot, so a new listener replaces any earlier one.
     */
    fun addOnLocationChangedListener(onLocationChanged: OnLocationChanged) {
        this.onLocationChanged = onLocationChanged
    }

    fun removeOnLocationChangedListener() {
        onLocationChanged = null
    }

    private fun buildLocationRequest(): LocationRequest = LocationRequest()
        .apply {
            // With both intervals at 20,000 ms, updates are requested every 20 seconds and
            // accepted no faster than that.
            interval = 20_000
            fastestInterval = 20_000
            priority = LocationRequest.PRIORITY_LOW_POWER
        }

    fun release() {
        // When updates are active, stopLocationService already releases the wizard. The second
        // release below covers the case where they were not active.
        stopLocationService()
        permissionsWizard.release()
        // initializeRequestLocationUpdate obtains a new client, so the provider can be started
        // again after this.
        locationProviderClient = null
        onLocationChanged = null
    }

    override fun onLocationResult(locationResult: LocationResult) {
        // If no listener is set, the location is dropped.
        onLocationChanged?.onLocationChanged(locationResult.lastLocation)
    }

    private fun getRequiredPermissions(): MutableList<Permission> = mutableListOf<Permission>().apply {
        add(Permission(Manifest.permission.ACCESS_FINE_LOCATION))
        add(Permission(Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    interface OnLocationChanged {
        fun onLocationChanged(location: Location)
    }
}
