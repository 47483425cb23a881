/*
 * Keeps the geofence active flag as one boolean in a private SharedPreferences file. A read maps
 * true to Success and false to Error, and a write reports Success unless storing throws.
 */
package cat.bcn.tibidabo.geofencing.data.datasources

import android.content.Context
import android.content.SharedPreferences

import cat.bcn.tibidabo.base.domain.Response

class LocalGeofenceDataSource(context: Context) : GeofenceDataSource {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(GEOFENCES_PREFERENCES, Context.MODE_PRIVATE)

    override fun isGeofenceActive(onResult: (Response<Unit>) -> Unit) {
        // An unwritten flag reads as false, so before the first save this reports the loading
        // error.
        when (isActive) {
            true -> onResult(Response.Success(Unit))
            false -> onResult(Response.Error(GeofenceDataSource.ERROR_LOADING_GEOFENCE_STATE))
        }
    }

    override fun setGeofenceActive(isActive: Boolean, onResult: (Response<Unit>) -> Unit) {
        try {
            this.isActive = isActive
            onResult.invoke(Response.Success(Unit))
        } catch (exception: Exception) {
            exception.printStackTrace()
            onResult.invoke(Response.Error(GeofenceDataSource.ERROR_SAVING_GEOFENCE_STATE))
        }
    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background.
     */
    private var isActive: Boolean
        get() = preferences.getBoolean(IS_ACTIVE, false)
        set(value) = preferences.edit().putBoolean(IS_ACTIVE, value).apply()

    companion object {
        private const val GEOFENCES_PREFERENCES = "cat.bcn.tibidabo.geofencing"
        private const val IS_ACTIVE = "isActive"
    }
}
