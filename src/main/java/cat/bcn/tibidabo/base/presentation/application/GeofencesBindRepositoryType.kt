/*
 * Captures GeofenceRepository as a TypeReference for building Kodein type tokens with TT.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.geofencing.data.repository.GeofenceRepository
import org.kodein.di.TypeReference

class GeofencesBindRepositoryType : TypeReference<GeofenceRepository>()
