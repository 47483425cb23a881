/*
 * Mutable latitude, longitude and altitude, all defaulting to 0.0; EMPTY is one shared instance.
 */
package cat.bcn.tibidabo.pois.domain.model

data class Coordinates(var latitude: Double = 0.0,
                       var longitude: Double = 0.0,
                       var altitude: Double = 0.0) {
    companion object {
        val EMPTY = Coordinates()
    }
}
