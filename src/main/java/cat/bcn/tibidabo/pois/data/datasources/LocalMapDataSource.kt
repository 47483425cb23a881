/*
 * Persists the map camera position in a private SharedPreferences file and reads it back as
 * Coordinates, with the zoom carried in the altitude slot. Values are stored as floats, so a saved
 * double returns rounded to about seven significant digits.
 */
package cat.bcn.tibidabo.pois.data.datasources

import android.content.Context
import android.content.SharedPreferences

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.pois.domain.model.Coordinates

class LocalMapDataSource(context: Context) : MapDataSource {

    companion object {
        private const val FILTER_PREFERENCES = "cat.bcn.tibidabo.map"
        private const val LATITUDE = "latitude"
        private const val LONGITUDE = "longitude"
        private const val ZOOM = "zoom"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE)

    override fun saveMapPosition(coordinates: Coordinates, onResult: (Response<Unit>) -> Unit) {
        try {
            // Each key goes through its own editor and apply, so the three values are not written
            // as one atomic edit.
            preferences.edit().putFloat(LATITUDE, coordinates.latitude.toFloat()).apply()
            preferences.edit().putFloat(LONGITUDE, coordinates.longitude.toFloat()).apply()
            // The zoom level is kept in the altitude field
            preferences.edit().putFloat(ZOOM, coordinates.altitude.toFloat()).apply()
            onResult(Response.Success(Unit))
        } catch (e: Exception) {
            onResult(Response.Error())
        }
    }

    override fun loadMapPosition(onResult: (Response<Coordinates>) -> Unit) {
        // Missing keys read as 0f, so a position that was never saved loads as all-zero
        // coordinates.
        val latitude = preferences.getFloat(LATITUDE, 0f)
        val longitude = preferences.getFloat(LONGITUDE, 0f)
        val zoom = preferences.getFloat(ZOOM, 0f)

        val coordinates = Coordinates(latitude.toDouble(), longitude.toDouble(), zoom.toDouble())
        when {
            // Loaded values equal to Coordinates.EMPTY are reported as Error instead of as a
            // position.
            coordinates == Coordinates.EMPTY -> onResult(Response.Error())
            else -> onResult(Response.Success(coordinates))
        }
    }

}
